// Stand-in for YACL's integer slider controller: a slider over the range, in steps.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

import java.util.function.Function;

import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public final class IntegerSliderControllerBuilder implements ControllerBuilder<Integer> {
	private final Option<Integer> option;
	private int min;
	private int max;
	private int step = 1;
	private Function<Integer, Component> formatter = value -> Component.literal(String.valueOf(value));

	private IntegerSliderControllerBuilder(Option<Integer> option) {
		this.option = option;
	}

	public static IntegerSliderControllerBuilder create(Option<Integer> option) {
		return new IntegerSliderControllerBuilder(option);
	}

	public IntegerSliderControllerBuilder range(Integer min, Integer max) {
		this.min = min;
		this.max = max;
		return this;
	}

	public IntegerSliderControllerBuilder step(Integer step) {
		this.step = step;
		return this;
	}

	public IntegerSliderControllerBuilder formatValue(Function<Integer, Component> formatter) {
		this.formatter = formatter;
		return this;
	}

	@Override
	public AbstractWidget widget() {
		// A vanilla slider stands in for YACL's own slider controller widget, so name and value
		// share one message.
		return new AbstractSliderButton(0, 0, 150, 20, Component.empty(), (option.pendingValue() - min) / (double) (max - min)) {
			{
				updateMessage();
			}

			@Override
			protected void updateMessage() {
				setMessage(option.name().copy().append(Component.literal(": ")).append(formatter.apply(current(value))));
			}

			@Override
			protected void applyValue() {
				option.requestSet(current(value));
			}
		};
	}

	private int current(double fraction) {
		return min + (int) Math.round(fraction * (max - min) / step) * step;
	}
}
