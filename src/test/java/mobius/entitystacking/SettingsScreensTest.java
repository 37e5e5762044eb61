/*
 * Drives the settings screens through the scripted client with YACL present, starting from the
 * defaults that Client writes before each test. The video-settings button and Mod Menu both open
 * the YACL screen, and edits reach the file only on Save Changes. The entity-type screen lists and
 * searches types, and writes the blacklist or whitelist when it closes.
 */
package mobius.entitystacking;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import mobius.entitystacking.config.StackingConfig;

import org.junit.jupiter.api.Test;

/** With YACL loaded. */
class SettingsScreensTest extends Client {
	@Test
	void videoSettingsButtonOpensYaclScreenWhoseSaveWritesTheSettings() throws IOException {
		assertTrue(play("video", "show").contains("  Entity Shadows: ON\n  Entity Stacking...\n"));
		// Stacking turns modEnabled off, Scale at the right end gives 200, Filter moves from Off
		// to Blacklist and Red at the left end gives 0; none of this is written yet.
		play("click Entity Stacking", "click Stacking", "slide Scale 1", "click Filter", "slide Red 0");
		assertTrue(config().contains("\"modEnabled\": true"));
		play("click Save Changes");
		assertTrue(config().contains("\"modEnabled\": false"));
		assertTrue(config().contains("\"labelScale\": 200"));
		assertTrue(config().contains("\"red\": 0"));
		assertTrue(config().contains("\"filterMode\": \"BLACKLIST\""));
		assertTrue(play("esc", "show").startsWith("Video Settings\n"));
	}

	@Test
	void modMenuOpensYaclScreenWhoseEditEntityTypesOpensTheFilterScreen() {
		assertTrue(play("mods entitystacking", "show").startsWith("Entity Stacking\n  Stacking: ON\n"));
		// The entity-type screen opens even while the filter is Off, which its first row shows.
		assertTrue(play("click Edit Entity Types", "show").startsWith("Entity Types\n  Entity Types: Off\n"));
		assertTrue(play("esc", "show").contains("Save Changes"));
	}

	@Test
	void filterScreenListsTypesByNameAndSearchesNamesAndIds() throws IOException {
		// Set on the loaded config, so the screen opens in Blacklist mode without clicking through
		// the cycle.
		StackingConfig.get().filterMode = StackingConfig.FilterMode.BLACKLIST;
		play("mods entitystacking", "click Edit Entity Types", "click Cow");
		assertEquals("""
				Entity Types
				  Entity Types: Blacklist
				  Search []
				  Armor Stand: OFF
				  Cow: ON
				  Item: OFF
				  Minecart: OFF
				  Oak Boat: OFF
				  Pig: OFF
				  Sheep: OFF
				  Done
				""", play("show"));
		// The search applies on the tick after typing, and "_" matches ids, so only armor_stand
		// and oak_boat remain although their names have no underscore.
		assertTrue(play("type _", "tick", "show").contains("[_]\n  Armor Stand: OFF\n  Oak Boat: OFF\n  Done"));
		// "_x" matches nothing, which leaves an inactive placeholder row.
		assertTrue(play("type x", "tick", "show").contains("[_x]\n  No entity type matches (inactive)\n  Done"));
		// Closing the screen writes the list, which holds only the clicked Cow.
		assertTrue(play("esc", "config").contains("\"blacklist\": [\n    \"minecraft:cow\"\n  ]"));
	}

	@Test
	void whitelistToggleListsTheTypeAndEnablesItsThreshold() throws IOException {
		StackingConfig.get().filterMode = StackingConfig.FilterMode.WHITELIST;
		play("mods entitystacking", "click Edit Entity Types", "type sheep", "tick");
		// In Whitelist mode an unlisted type shows its threshold inactive, at the default 2.
		assertTrue(play("show").contains("Sheep: OFF\n  Threshold: 2 (inactive)\n"));
		// Listing Sheep activates its threshold; the slider's right end gives 24.
		assertTrue(play("click Sheep", "slide Threshold 1", "show").contains("Sheep: ON\n  Threshold: 24\n"));
		play("esc");
		assertTrue(config().contains("\"minecraft:sheep\": 24"));
	}
}
