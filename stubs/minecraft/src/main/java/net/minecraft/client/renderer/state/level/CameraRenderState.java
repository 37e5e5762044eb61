// Stand-in for Minecraft's CameraRenderState.
package net.minecraft.client.renderer.state.level;

import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;

public class CameraRenderState {
	/**
	 * Only these two fields; Minecraft's camera state holds more.
	 */
	public Vec3 pos = new Vec3(0.0, 0.0, 0.0);
	public final Quaternionf orientation = new Quaternionf();
}
