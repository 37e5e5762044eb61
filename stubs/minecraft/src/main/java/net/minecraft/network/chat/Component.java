// Stand-in for Minecraft's Component: styled text, literal or translated, with appended siblings.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.FormattedCharSequence;

public interface Component {
	static MutableComponent literal(String text) {
		return new MutableComponent(text, null);
	}

	static MutableComponent translatable(String key, Object... args) {
		return new MutableComponent(key, args);
	}

	static MutableComponent empty() {
		return literal("");
	}

	Style getStyle();

	MutableComponent copy();

	/** Appends this text to {@code out}, one style per character, under the style of its parent. */
	void visit(Style parent, StringBuilder out, List<Style> styles);

	default String getString() {
		return getVisualOrderText().text();
	}

	default FormattedCharSequence getVisualOrderText() {
		StringBuilder out = new StringBuilder();
		List<Style> styles = new ArrayList<>();
		visit(Style.EMPTY, out, styles);
		return new FormattedCharSequence(out.toString(), styles);
	}
}
