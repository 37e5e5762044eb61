/*
 * Makes stacked entities render as one by hooking three EntityRenderer methods. shouldRender
 * answers false for any entity whose UUID the EntityStackDetector singleton reports as suppressed.
 * extractRenderState copies the entity's stack data into its render state through
 * StackLabelRenderer. submit then passes that state to StackLabelRenderer, so the copy must happen
 * first: submit is given only the state, never the entity.
 */
package mobius.entitystacking.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import mobius.entitystacking.EntityStackDetector;
import mobius.entitystacking.StackLabelRenderer;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Hides the members of a stack and draws the count over its representative. */
@Mixin(EntityRenderer.class)
public abstract class EntityRendererMixin {
	/**
	 * A HEAD injection: setting a return value on the cancellable callback returns false before
	 * any of the renderer's own culling runs.
	 */
	@Inject(method = "shouldRender", at = @At("HEAD"), cancellable = true)
	private void entitystacking$hideSuppressed(Entity entity, Frustum frustum, double camX, double camY, double camZ, CallbackInfoReturnable<Boolean> cir) {
		if (EntityStackDetector.INSTANCE.isSuppressed(entity.getUUID())) {
			cir.setReturnValue(false);
		}
	}

	/**
	 * TAIL, so the renderer has filled the state before stack data is added to it.
	 */
	@Inject(method = "extractRenderState", at = @At("TAIL"))
	private void entitystacking$carryStackData(Entity entity, EntityRenderState state, float partialTick, CallbackInfo ci) {
		StackLabelRenderer.carryStackData(entity, state);
	}

	/**
	 * TAIL, so the label is submitted after the renderer's own submission for the entity.
	 */
	@Inject(method = "submit", at = @At("TAIL"))
	private void entitystacking$submitLabel(EntityRenderState state, PoseStack poseStack, SubmitNodeCollector submitNodeCollector,
			CameraRenderState cameraRenderState, CallbackInfo ci) {
		StackLabelRenderer.submit(state, poseStack, submitNodeCollector, cameraRenderState);
	}
}
