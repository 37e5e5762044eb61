// Stand-in for YACL's screen: a widget per option and a Save button; closing returns to the screen it was opened from.
package dev.isxander.yacl3.gui;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.YetAnotherConfigLib;

import java.util.List;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class YACLScreen extends Screen {
	private final YetAnotherConfigLib config;
	private final Screen parent;

	public YACLScreen(YetAnotherConfigLib config, Screen parent) {
		super(config.title());
		this.config = config;
		this.parent = parent;
	}

	@Override
	protected void init() {
		List<Option<?>> options = config.categories().stream().map(ConfigCategory::options).flatMap(List::stream).toList();
		options.forEach(option -> addRenderableWidget(option.widget(this)));
		// Only Save is offered; YACL also has cancel and reset buttons.
		addRenderableWidget(Button.builder(Component.literal("Save Changes"), button -> {
			options.forEach(Option::applyValue);
			config.saveFunction().run();
		}).build());
	}

	@Override
	public void onClose() {
		minecraft.gui.setScreen(parent);
	}
}
