// Stand-in for YACL's Option: a pending value, edited through its controller's widget, that Save writes through the binding.
package dev.isxander.yacl3.api;

import dev.isxander.yacl3.api.controller.ControllerBuilder;
import dev.isxander.yacl3.gui.YACLScreen;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public interface Option<T> {
	static <T> Builder<T> createBuilder() {
		return new Builder<>();
	}

	Component name();

	T pendingValue();

	void requestSet(T value);

	/** Writes the pending value through the binding, when it differs from the bound one. */
	void applyValue();

	AbstractWidget widget(YACLScreen screen);

	final class Builder<T> {
		private Component name;
		private Supplier<T> getter;
		private Consumer<T> setter;
		private Function<Option<T>, ControllerBuilder<T>> controller;

		public Builder<T> name(Component name) {
			this.name = name;
			return this;
		}

		public Builder<T> description(OptionDescription description) {
			return this;
		}

		/** The default is what YACL's reset button restores; the stand-in has none. */
		public Builder<T> binding(T defaultValue, Supplier<T> getter, Consumer<T> setter) {
			this.getter = getter;
			this.setter = setter;
			return this;
		}

		public Builder<T> controller(Function<Option<T>, ControllerBuilder<T>> controller) {
			this.controller = controller;
			return this;
		}

		public Option<T> build() {
			return new BoundOption<>(name, getter, setter, controller);
		}
	}
}
