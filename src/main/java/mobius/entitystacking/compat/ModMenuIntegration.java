package mobius.entitystacking.compat;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

/**
 * The "Config" button in Mod Menu. The screen itself is built lazily in {@link ConfigScreens#create}.
 */
public class ModMenuIntegration implements ModMenuApi {
	@Override
	public ConfigScreenFactory<?> getModConfigScreenFactory() {
		// The method reference defers building the screen until Mod Menu asks, and Mod Menu
		// supplies the parent screen.
		return ConfigScreens::create;
	}
}
