// Stand-in for Minecraft's Options: the text background opacity and two video options.
package net.minecraft.client;

public class Options {
	public boolean backgroundForChatOnly = true;
	public double textBackgroundOpacity = 0.5;
	public boolean enableVsync = true;
	public boolean entityShadows = true;

	public float getBackgroundOpacity(float chatOpacity) {
		return backgroundForChatOnly ? chatOpacity : (float) textBackgroundOpacity;
	}
}
