// Stand-in for YACL's ButtonOption: a button whose action gets the screen it is on.
package dev.isxander.yacl3.api;

import dev.isxander.yacl3.gui.YACLScreen;

import java.util.function.BiConsumer;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class ButtonOption implements Option<BiConsumer<YACLScreen, ButtonOption>> {
	private final Component name;
	private final Component text;
	private final BiConsumer<YACLScreen, ButtonOption> action;

	private ButtonOption(Component name, Component text, BiConsumer<YACLScreen, ButtonOption> action) {
		this.name = name;
		this.text = text;
		this.action = action;
	}

	public static Builder createBuilder() {
		return new Builder();
	}

	@Override
	public Component name() {
		return name;
	}

	@Override
	public BiConsumer<YACLScreen, ButtonOption> pendingValue() {
		return action;
	}

	/** A button has no value to edit or save. */
	@Override
	public void requestSet(BiConsumer<YACLScreen, ButtonOption> value) {}

	@Override
	public void applyValue() {}

	@Override
	public AbstractWidget widget(YACLScreen screen) {
		return Button.builder(name.copy().append(Component.literal(": ")).append(text), button -> action.accept(screen, this)).build();
	}

	public static final class Builder {
		private Component name;
		private Component text;
		private BiConsumer<YACLScreen, ButtonOption> action;

		public Builder name(Component name) {
			this.name = name;
			return this;
		}

		/**
		 * The description is dropped here; YACL shows it beside the hovered button.
		 */
		public Builder description(OptionDescription description) {
			return this;
		}

		public Builder text(Component text) {
			this.text = text;
			return this;
		}

		public Builder action(BiConsumer<YACLScreen, ButtonOption> action) {
			this.action = action;
			return this;
		}

		public ButtonOption build() {
			return new ButtonOption(name, text, action);
		}
	}
}
