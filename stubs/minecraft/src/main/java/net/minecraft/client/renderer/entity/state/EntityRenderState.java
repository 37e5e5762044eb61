// Stand-in for Minecraft's EntityRenderState: what a renderer draws an entity from.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;

public class EntityRenderState {
	public EntityType<?> entityType;
	public double distanceToCameraSq;
	public float boundingBoxHeight;
	public Component nameTag;
	public Vec3 nameTagAttachment;
}
