// Stand-in for YACL's option implementation: the value bound to a getter and setter.
package dev.isxander.yacl3.api;

import dev.isxander.yacl3.api.controller.ControllerBuilder;
import dev.isxander.yacl3.gui.YACLScreen;

import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

final class BoundOption<T> implements Option<T> {
	private final Component name;
	private final Supplier<T> getter;
	private final Consumer<T> setter;
	private final ControllerBuilder<T> controller;
	private T pendingValue;

	BoundOption(Component name, Supplier<T> getter, Consumer<T> setter, Function<Option<T>, ControllerBuilder<T>> controller) {
		this.name = name;
		this.getter = getter;
		this.setter = setter;
		this.pendingValue = getter.get();
		this.controller = controller.apply(this);
	}

	@Override
	public Component name() {
		return name;
	}

	@Override
	public T pendingValue() {
		return pendingValue;
	}

	@Override
	public void requestSet(T value) {
		pendingValue = value;
	}

	@Override
	public void applyValue() {
		if (!Objects.equals(pendingValue, getter.get())) {
			setter.accept(pendingValue);
		}
	}

	@Override
	public AbstractWidget widget(YACLScreen screen) {
		// The screen is ignored; YACL's controllers also receive the screen and the widget's
		// bounds.
		return controller.widget();
	}
}
