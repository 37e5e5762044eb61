package mobius.entitystacking;

import com.mojang.blaze3d.vertex.PoseStack;

import mobius.entitystacking.config.StackingConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.OrderedSubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.ARGB;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/**
 * The rendering half: carry per-entity stack data onto its {@code EntityRenderState}, then draw the {@code × N} count above the
 * entity, like a nametag.
 */
public final class StackLabelRenderer {

	private static final float BASE_SCALE = 0.025F;
	/**
	 * Pushes the count up above an entity's own nametag when it has one.
	 */
	private static final int SECOND_LINE = -10;
	/** Fraction of the label colour's alpha used for the faded text passes. */
	private static final float SEE_THROUGH_ALPHA = 0.56078434F;

	private StackLabelRenderer() {}

	/**
	 * Copy stack membership from the detector onto the entity's render state. Non-representatives and the disabled state are
	 * cleared.
	 */
	public static void carryStackData(Entity entity, EntityRenderState state) {
		// The cast requires every render state passed here to implement StackLabelHolder; any
		// other state throws ClassCastException.
		StackLabelHolder holder = (StackLabelHolder) state;
		StackingConfig cfg = StackingConfig.get();
		// Both fields are reset so that submit sees a count of 0 and draws nothing for this
		// entity.
		if (!cfg.modEnabled || !EntityStackDetector.INSTANCE.isRepresentative(entity.getUUID())) {
			holder.entitystacking$setStackCount(0);
			holder.entitystacking$setLookedAt(false);
			return;
		}

		int count = EntityStackDetector.INSTANCE.getStackCount(entity.getUUID());
		holder.entitystacking$setStackCount(count);
		Minecraft mc = Minecraft.getInstance();
		// Looked at means the entity is the one under the crosshair.
		holder.entitystacking$setLookedAt(mc.crosshairPickEntity == entity);
	}

	public static void submit(EntityRenderState renderState, PoseStack poseStack, OrderedSubmitNodeCollector submitNodeCollector, CameraRenderState cameraState) {
		StackLabelHolder holder = (StackLabelHolder) renderState;
		int count = holder.entitystacking$getStackCount();
		// Counts below 2, including the 0 set for non-representatives, are not a stack and get no
		// label.
		if (count < 2) {
			return;
		}

		StackingConfig cfg = StackingConfig.get();
		if (!cfg.modEnabled) {
			return;
		}
		if (cfg.onlyWhenLookedAt && !holder.entitystacking$isLookedAt()) {
			return;
		}
		// Labels stop beyond 64 blocks; comparing squared distances avoids a square root.
		if (renderState.distanceToCameraSq > EntityStackDetector.MAX_LABEL_DIST_SQ) {
			return;
		}
		// At alpha 0 the label would be invisible, so nothing is submitted.
		if (cfg.alpha <= 0) {
			return;
		}

		Minecraft mc = Minecraft.getInstance();
		Font font = mc.font;

		// Build the label: "×N", bold. Optionally follow it with the entity's name.
		MutableComponent line = Component.literal("×" + count);
		if (cfg.showEntityName && renderState.entityType != null) {
			line.append(Component.literal(" ")).append(renderState.entityType.getDescription().copy());
		}
		line.withStyle(style -> style.withBold(true));
		FormattedCharSequence text = line.getVisualOrderText();

		// Negative half the width centres the text on the attachment point. For example, a
		// 30-pixel label starts at -15.
		float halfWidth = -font.width(line) / 2.0F;
		// The y axis is flipped by the scale below, so -10 moves the count up, above the entity's
		// own nametag.
		float yOffset = renderState.nameTag != null ? SECOND_LINE : 0.0F;
		// Without a nametag attachment, the label sits at the top of the bounding box.
		Vec3 attachment = renderState.nameTagAttachment != null
				? renderState.nameTagAttachment
				: new Vec3(0.0, renderState.boundingBoxHeight, 0.0);

		// At 100% the scale is 0.025; at 50% it is 0.0125.
		float scale = BASE_SCALE * cfg.scaleFactor();
		int lightCoords = 15728880;
		int textColour = cfg.labelColor();
		// With a label alpha of 255, the faded passes use round(255 × 0.5608) = 143.
		int ghostColour = ARGB.color(Math.round(ARGB.alpha(textColour) * SEE_THROUGH_ALPHA), textColour);
		int backgroundColour = ARGB.color(mc.options.getBackgroundOpacity(0.25F), 0xFF000000);

		// This push must pair with the pop below so the translate, rotate and scale do not leak
		// into later rendering.
		poseStack.pushPose();
		// The extra 0.5 lifts the label clear of the attachment point.
		poseStack.translate(attachment.x, attachment.y + 0.5, attachment.z);
		poseStack.rotate(cameraState.orientation);
		// Model space is y-up, but text only reads upright after being mirrored into screen space (y-down).
		poseStack.scale(scale, -scale, scale);

		if (!cfg.renderThroughWalls) {
			// Single pass: depth-tested faded text on a background. It vanishes behind walls.
			submitNodeCollector.submitText(poseStack, halfWidth, yOffset, text, false, Font.DisplayMode.NORMAL, lightCoords, ghostColour, backgroundColour, 0);
		} else {
			// Two passes, like a nametag: full-colour depth-tested text, plus a faded see-through pass with a background that
			// stays visible behind terrain.
			submitNodeCollector.submitText(poseStack, halfWidth, yOffset, text, false, Font.DisplayMode.NORMAL, lightCoords, textColour, 0, 0);
			submitNodeCollector.submitText(poseStack, halfWidth, yOffset, text, false, Font.DisplayMode.SEE_THROUGH, lightCoords, ghostColour, backgroundColour, 0);
		}

		poseStack.popPose();
	}
}
