// Stand-in for Minecraft's OrderedSubmitNodeCollector: takes what a renderer draws.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.util.FormattedCharSequence;

/**
 * Only text here; Minecraft's collector also takes models and shadows.
 */
public interface OrderedSubmitNodeCollector {
	void submitText(PoseStack poseStack, float x, float y, FormattedCharSequence text, boolean dropShadow, Font.DisplayMode displayMode,
			int lightCoords, int color, int backgroundColor, int outlineColor);
}
