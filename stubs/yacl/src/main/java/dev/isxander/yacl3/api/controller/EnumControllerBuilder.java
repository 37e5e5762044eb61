// Stand-in for YACL's enum controller: a click moves the option to the next constant.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

import java.util.List;
import java.util.function.Function;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.network.chat.Component;

public final class EnumControllerBuilder<E extends Enum<E>> implements ControllerBuilder<E> {
	private final Option<E> option;
	private Class<E> enumClass;
	private Function<E, Component> formatter = value -> Component.literal(value.name());

	private EnumControllerBuilder(Option<E> option) {
		this.option = option;
	}

	public static <E extends Enum<E>> EnumControllerBuilder<E> create(Option<E> option) {
		return new EnumControllerBuilder<>(option);
	}

	public EnumControllerBuilder<E> enumClass(Class<E> enumClass) {
		this.enumClass = enumClass;
		return this;
	}

	public EnumControllerBuilder<E> formatValue(Function<E, Component> formatter) {
		this.formatter = formatter;
		return this;
	}

	@Override
	public AbstractWidget widget() {
		// A vanilla CycleButton stands in for YACL's own cycling controller widget.
		return new CycleButton.Builder<>(List.of(enumClass.getEnumConstants()), formatter, option.pendingValue())
				.create(option.name(), (button, value) -> option.requestSet(value));
	}
}
