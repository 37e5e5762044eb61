// Stand-in for Minecraft's Style: colour and bold, each unset until given, and then inherited by siblings.
package net.minecraft.network.chat;

public record Style(Integer color, Boolean bold) {
	public static final Style EMPTY = new Style(null, null);

	public Style withColor(int color) {
		return new Style(color, bold);
	}

	public Style withBold(Boolean bold) {
		return new Style(color, bold);
	}

	public boolean isBold() {
		return Boolean.TRUE.equals(bold);
	}

	public Style applyTo(Style parent) {
		return new Style(color != null ? color : parent.color, bold != null ? bold : parent.bold);
	}
}
