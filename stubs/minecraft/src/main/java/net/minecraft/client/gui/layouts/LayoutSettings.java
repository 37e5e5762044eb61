// Stand-in for Minecraft's LayoutSettings: where a child sits in its layout.
package net.minecraft.client.gui.layouts;

public class LayoutSettings {
	private float xAlignment;

	public LayoutSettings alignHorizontallyCenter() {
		xAlignment = 0.5F;
		return this;
	}
}
