// Stand-in for Minecraft's Frustum: the stand-in camera sees every entity.
package net.minecraft.client.renderer.culling;

public class Frustum {}
