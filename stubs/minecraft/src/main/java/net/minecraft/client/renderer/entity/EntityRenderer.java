// Stand-in for Minecraft's EntityRenderer: one renderer for every type, which fills the render state and draws the name tag.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class EntityRenderer<T extends Entity, S extends EntityRenderState> {
	private final CameraRenderState camera;

	public EntityRenderer(CameraRenderState camera) {
		this.camera = camera;
	}

	public boolean shouldRender(T entity, Frustum frustum, double camX, double camY, double camZ) {
		// Always true here; Minecraft skips entities outside the frustum or beyond their render
		// distance.
		return true;
	}

	public void extractRenderState(T entity, S state, float partialTick) {
		state.entityType = entity.getType();
		state.distanceToCameraSq = entity.distanceToSqr(camera.pos);
		state.boundingBoxHeight = entity.getBbHeight();
		// Every custom name is kept here; Minecraft gives a name tag only when the entity should
		// show its name and is near enough.
		state.nameTag = entity.getCustomName();
		state.nameTagAttachment = state.nameTag == null ? null : new Vec3(0.0, entity.getBbHeight(), 0.0);
	}

	public void submit(S state, PoseStack poseStack, SubmitNodeCollector submitNodeCollector, CameraRenderState cameraRenderState) {
		// One way out, so that what is added at the tail runs for every entity.
		if (state.nameTag != null) {
			Font font = Minecraft.getInstance().font;
			poseStack.pushPose();
			poseStack.translate(state.nameTagAttachment.x, state.nameTagAttachment.y + 0.5, state.nameTagAttachment.z);
			poseStack.rotate(cameraRenderState.orientation);
			poseStack.scale(0.025F, -0.025F, 0.025F);
			submitNodeCollector.submitText(poseStack, -font.width(state.nameTag) / 2.0F, 0.0F, state.nameTag.getVisualOrderText(), false,
					Font.DisplayMode.NORMAL, 15728880, 0xFFFFFFFF, 0, 0);
			poseStack.popPose();
		}
	}
}
