// Stand-in for YACL's tick box controller: a click flips the option.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.CycleButton;

public final class TickBoxControllerBuilder implements ControllerBuilder<Boolean> {
	private final Option<Boolean> option;

	private TickBoxControllerBuilder(Option<Boolean> option) {
		this.option = option;
	}

	public static TickBoxControllerBuilder create(Option<Boolean> option) {
		return new TickBoxControllerBuilder(option);
	}

	@Override
	public AbstractWidget widget() {
		// Drawn as an On/Off button, unlike YACL's tick box.
		return CycleButton.onOffBuilder(option.pendingValue()).create(option.name(), (button, value) -> option.requestSet(value));
	}
}
