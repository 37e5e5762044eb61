// Stand-in for Minecraft's Video Settings screen, with two of its options.
package net.minecraft.client.gui.screens.options;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class VideoSettingsScreen extends OptionsSubScreen {
	public VideoSettingsScreen(Screen lastScreen, Minecraft minecraft, Options options) {
		super(lastScreen, options, Component.translatable("options.videoTitle"));
	}

	@Override
	protected void addOptions() {
		// Each button only sets a plain field; Minecraft's video options are OptionInstance
		// values, and changing vsync also updates the window.
		list.addSmall(List.of(
				CycleButton.onOffBuilder(options.enableVsync).create(Component.translatable("options.vsync"), (button, on) -> options.enableVsync = on),
				CycleButton.onOffBuilder(options.entityShadows).create(Component.translatable("options.entityShadows"), (button, on) -> options.entityShadows = on)));
	}
}
