// Stand-in for Minecraft's EditBox: a line of text that typing changes at the cursor, passed to the responder; the hint is not drawn.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
	private String value = "";
	private int cursor;
	private int maxLength = 32;
	private Consumer<String> responder;

	public EditBox(Font font, int width, int height, Component message) {
		super(0, 0, width, height, message);
	}

	public void setHint(Component hint) {}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	public void setResponder(Consumer<String> responder) {
		this.responder = responder;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String text) {
		value = text.substring(0, Math.min(text.length(), maxLength));
		cursor = value.length();
		changed();
	}

	public void moveCursorToEnd(boolean select) {
		cursor = value.length();
	}

	/** Typed text, as much of it as the length limit leaves room for. */
	public void insertText(String text) {
		String fits = text.substring(0, Math.min(text.length(), maxLength - value.length()));
		value = value.substring(0, cursor) + fits + value.substring(cursor);
		cursor += fits.length();
		changed();
	}

	private void changed() {
		if (responder != null) {
			responder.accept(value);
		}
	}
}
