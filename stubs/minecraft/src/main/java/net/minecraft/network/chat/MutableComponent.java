// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

import net.minecraft.locale.Language;

public class MutableComponent implements Component {
	/** The literal text, or the translation key when {@link #args} is not null. */
	private final String text;
	private final Object[] args;
	private final List<Component> siblings = new ArrayList<>();
	private Style style = Style.EMPTY;

	MutableComponent(String text, Object[] args) {
		this.text = text;
		this.args = args;
	}

	public MutableComponent append(Component sibling) {
		siblings.add(sibling);
		return this;
	}

	public MutableComponent withStyle(UnaryOperator<Style> change) {
		style = change.apply(style);
		return this;
	}

	@Override
	public Style getStyle() {
		return style;
	}

	@Override
	public MutableComponent copy() {
		MutableComponent copy = new MutableComponent(text, args);
		copy.style = style;
		copy.siblings.addAll(siblings);
		return copy;
	}

	@Override
	public void visit(Style parent, StringBuilder out, List<Style> styles) {
		Style own = style.applyTo(parent);
		// Here String.format throws on a bad pattern; Minecraft parses the pattern itself and
		// shows the raw text when the pattern is bad.
		String contents = args == null ? text : Language.translate(text, args);
		out.append(contents);
		for (int i = 0; i < contents.length(); i++) {
			styles.add(own);
		}
		siblings.forEach(sibling -> sibling.visit(own, out, styles));
	}
}
