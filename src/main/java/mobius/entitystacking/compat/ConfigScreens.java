package mobius.entitystacking.compat;

import mobius.entitystacking.EntityStackingMod;
import mobius.entitystacking.gui.StackingOptionsScreen;
import mobius.entitystacking.gui.YaclScreenFactory;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.screens.Screen;

/**
 * Decides which config screen opens: YACL's, when it's installed, otherwise the screen this mod draws itself.
 *
 * <p>All YACL-specific code lives in {@link YaclScreenFactory}, and this class only ever mentions that type.
 */
public final class ConfigScreens {

	private static final String YACL_MOD_ID = "yet_another_config_lib_v3";

	private ConfigScreens() {}

	/** Whether YACL is loaded in the running game. */
	public static boolean yaclAvailable() {
		return FabricLoader.getInstance().isModLoaded(YACL_MOD_ID);
	}

	/**
	 * A fresh config screen, built on every call.
	 */
	public static Screen create(Screen parent) {
		// This is checked on every call, so the choice always follows the mods that are actually
		// loaded.
		if (yaclAvailable()) {
			try {
				return YaclScreenFactory.create(parent);
			} catch (Throwable t) {
				// `Throwable`, not `Exception`: any failure while building YACL's screen falls back to our own screen.
				EntityStackingMod.LOGGER.warn("YACL is installed but its screen could not be built; using the built-in one", t);
			}
		}
		// Reached both when YACL is absent and when building its screen threw.
		return new StackingOptionsScreen(parent);
	}
}
