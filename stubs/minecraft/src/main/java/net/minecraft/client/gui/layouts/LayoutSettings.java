// Stand-in for Minecraft's LayoutSettings: where a child sits in its layout; nothing is drawn, so nothing is kept.
package net.minecraft.client.gui.layouts;

public class LayoutSettings {
	public LayoutSettings alignHorizontallyCenter() {
		return this;
	}
}
