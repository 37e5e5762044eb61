// Stand-in for YACL's ConfigCategory: its options, those of its groups among them, in order; names are not drawn.
package dev.isxander.yacl3.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public record ConfigCategory(List<Option<?>> options) {
	public static Builder createBuilder() {
		return new Builder();
	}

	public static final class Builder {
		private final List<Option<?>> options = new ArrayList<>();

		public Builder name(Component name) {
			return this;
		}

		public Builder option(Option<?> option) {
			options.add(option);
			return this;
		}

		public Builder group(OptionGroup group) {
			options.addAll(group.options());
			return this;
		}

		public ConfigCategory build() {
			return new ConfigCategory(options);
		}
	}
}
