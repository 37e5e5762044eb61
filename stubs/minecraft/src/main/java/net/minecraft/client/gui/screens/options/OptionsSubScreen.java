// Stand-in for Minecraft's OptionsSubScreen: the title, the options list and a Done button; closing returns to the last screen.
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.Options;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.OptionsList;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.layouts.HeaderAndFooterLayout;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public abstract class OptionsSubScreen extends Screen {
	protected final Screen lastScreen;
	protected final Options options;
	protected HeaderAndFooterLayout layout;
	protected OptionsList list;

	public OptionsSubScreen(Screen lastScreen, Options options, Component title) {
		super(title);
		this.lastScreen = lastScreen;
		this.options = options;
	}

	@Override
	protected void init() {
		layout = new HeaderAndFooterLayout();
		addTitle();
		list = layout.addToContents(new OptionsList());
		addOptions();
		layout.addToFooter(Button.builder(Component.translatable("gui.done"), button -> onClose()).build());
		layout.visitWidgets(this::addRenderableWidget);
	}

	protected void addTitle() {
		layout.addToHeader(new StringWidget(title, font));
	}

	protected abstract void addOptions();

	@Override
	public void onClose() {
		// Minecraft also saves the options to disk when an options screen is removed; this stub
		// writes nothing.
		minecraft.gui.setScreen(lastScreen);
	}
}
