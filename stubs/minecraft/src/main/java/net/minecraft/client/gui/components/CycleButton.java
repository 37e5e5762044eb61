// Stand-in for Minecraft's CycleButton: shows "Name: value", and a click moves to the next value and tells the listener.
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.Function;

import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractWidget {
	private final Component name;
	private final List<T> values;
	private final Function<T, Component> valueText;
	private final OnValueChange<T> onValueChange;
	private T value;

	private CycleButton(Component name, Builder<T> builder, OnValueChange<T> onValueChange) {
		super(0, 0, 150, 20, name);
		this.name = name;
		this.values = builder.values();
		this.valueText = builder.valueText();
		this.onValueChange = onValueChange;
		setValue(builder.initial());
	}

	public static Builder<Boolean> onOffBuilder(boolean initial) {
		return new Builder<>(List.of(true, false), on -> Component.translatable(on ? "options.on" : "options.off"), initial);
	}

	private void setValue(T value) {
		this.value = value;
		setMessage(name.copy().append(Component.literal(": ")).append(valueText.apply(value)));
	}

	@Override
	public void onClick() {
		// Always steps forward, wrapping to the first value; Minecraft's CycleButton steps back
		// when Shift is held.
		setValue(values.get((values.indexOf(value) + 1) % values.size()));
		onValueChange.onValueChange(this, value);
	}

	public interface OnValueChange<T> {
		void onValueChange(CycleButton<T> button, T value);
	}

	public record Builder<T>(List<T> values, Function<T, Component> valueText, T initial) {
		public CycleButton<T> create(Component name, OnValueChange<T> onValueChange) {
			return new CycleButton<>(name, this, onValueChange);
		}
	}
}
