// Stand-in for YACL's OptionGroup: its options in order; names and descriptions are not drawn.
package dev.isxander.yacl3.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public record OptionGroup(List<Option<?>> options) {
	public static Builder createBuilder() {
		return new Builder();
	}

	public static final class Builder {
		private final List<Option<?>> options = new ArrayList<>();

		public Builder name(Component name) {
			return this;
		}

		public Builder description(OptionDescription description) {
			return this;
		}

		public Builder option(Option<?> option) {
			options.add(option);
			return this;
		}

		public OptionGroup build() {
			return new OptionGroup(options);
		}
	}
}
