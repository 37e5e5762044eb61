// Stand-in for Minecraft's Font: measures text, every glyph 5 pixels wide plus 1 of spacing, and 1 more in bold.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

public class Font {
	public int width(Component text) {
		return width(text.getVisualOrderText());
	}

	public int width(FormattedCharSequence text) {
		int width = 0;
		for (Style style : text.styles()) {
			width += style.isBold() ? 7 : 6;
		}
		return width;
	}

	public enum DisplayMode {
		NORMAL,
		SEE_THROUGH
	}
}
