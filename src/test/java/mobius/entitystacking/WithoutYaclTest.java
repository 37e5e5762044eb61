/*
 * Repeats the settings-screen checks without YACL, against the mod's own screen. Both entry points
 * open the same screen, edits are saved only when it closes, and the Filter button cycles Off,
 * Blacklist, Whitelist and enables Edit Entity Types only for a list. The colour preview takes the
 * colour sliders but not the opacity.
 */
package mobius.entitystacking;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;

import org.junit.jupiter.api.Test;

/** Run by its own Surefire execution, with YACL left off the class path. */
class WithoutYaclTest extends Client {
	@Test
	void videoSettingsAndModMenuOpenTheBuiltInScreen() {
		String screen = play("video", "click Entity Stacking", "show");
		assertTrue(screen.startsWith("Entity Stacking\n  Entity Stacking\n  Stacking: ON\n"));
		assertTrue(screen.endsWith("  Edit Entity Types (inactive)\n  Done\n"));
		// Two esc presses close the mod's screen and then Video Settings; Mod Menu must then give
		// the identical listing.
		assertEquals(screen, play("esc", "esc", "mods entitystacking", "show"));
	}

	@Test
	void builtInScreenSavesItsEditsWhenItCloses() throws IOException {
		// Scale at 1 is the maximum, 200, and Opacity at 0 gives alpha 0.
		play("mods entitystacking", "click Stacking", "click Only When Looked At", "slide Scale 1", "slide Opacity 0");
		assertTrue(config().contains("\"modEnabled\": true"));
		play("esc");
		assertTrue(config().contains("\"modEnabled\": false"));
		assertTrue(config().contains("\"onlyWhenLookedAt\": true"));
		assertTrue(config().contains("\"labelScale\": 200"));
		assertTrue(config().contains("\"alpha\": 0"));
	}

	@Test
	void filterModeCyclesAndEditEntityTypesWorksOnlyWithAList() {
		play("mods entitystacking");
		// With the filter Off the button is inactive, and clicking it through the scripted client
		// throws.
		assertThrows(IllegalStateException.class, () -> play("click Edit Entity Types"));
		assertTrue(play("click Filter", "show").contains("Filter: Blacklist\n  Edit Entity Types\n"));
		assertTrue(play("click Filter", "show").contains("Filter: Whitelist\n  Edit Entity Types\n"));
		assertTrue(play("click Filter", "show").contains("Filter: Off\n  Edit Entity Types (inactive)\n"));
		// A fourth click wraps from Off back to Blacklist, and the button then opens the
		// entity-type screen.
		assertTrue(play("click Filter", "click Edit Entity Types", "show").startsWith("Entity Types\n  Entity Types: Blacklist\n"));
	}

	@Test
	void previewFollowsTheColourSlidersButNotTheOpacity() {
		play("mods entitystacking", "slide Red 0", "slide Blue 1", "slide Opacity 0");
		// The preview widget is found by its text, the sample count ×12.
		AbstractWidget preview = Minecraft.getInstance().gui.screen.children().stream()
				.filter(widget -> widget.getMessage().getString().equals("×12")).findFirst().orElseThrow();
		// Red 0 and Blue 1 with green at its default 255 give 0x00FFFF; the colour holds no alpha,
		// so opacity 0 leaves it unchanged.
		assertEquals(0x00FFFF, preview.getMessage().getStyle().color());
	}
}
