// Stand-in for Minecraft's ARGB: packed 0xAARRGGBB colours.
package net.minecraft.util;

public final class ARGB {
	private ARGB() {}

	public static int alpha(int color) {
		return color >>> 24;
	}

	public static int color(int alpha, int rgb) {
		return alpha << 24 | rgb & 0xFFFFFF;
	}

	public static int color(float alpha, int rgb) {
		return color((int) Math.floor(alpha * 255.0F), rgb);
	}
}
