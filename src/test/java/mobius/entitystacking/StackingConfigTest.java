/*
 * Checks StackingConfig.load: a deleted file is recreated with the defaults, a truncated one is
 * replaced by them in memory and on disk, and out-of-range or null values are clamped or defaulted
 * and written back.
 */
package mobius.entitystacking;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;

import mobius.entitystacking.config.StackingConfig;

import org.junit.jupiter.api.Test;

class StackingConfigTest extends Client {
	@Test
	void missingFileIsCreatedWithTheDefaults() throws IOException {
		Files.delete(CONFIG);
		StackingConfig.load();
		assertTrue(config().contains("\"modEnabled\": true"));
		assertTrue(config().contains("\"labelScale\": 100"));
		assertTrue(config().contains("\"filterMode\": \"OFF\""));
	}

	@Test
	void unreadableFileFallsBackToTheDefaults() throws IOException {
		// Moved off the default first, so that reading 255 afterwards proves the fallback.
		StackingConfig.get().red = 0;
		Files.writeString(CONFIG, "{\"red\": ");
		StackingConfig.load();
		assertEquals(255, StackingConfig.get().red);
		assertTrue(config().contains("\"red\": 255"));
	}

	@Test
	void loadedValuesAreClampedAndWrittenBack() throws IOException {
		Files.writeString(CONFIG, "{\"labelScale\": 500, \"red\": -5, \"alpha\": 300, \"filterMode\": null, \"blacklist\": null,"
				+ " \"whitelist\": {\"minecraft:sheep\": 99, \"minecraft:cow\": null, \"minecraft:pig\": 1}}");
		StackingConfig.load();
		StackingConfig cfg = StackingConfig.get();
		assertEquals(200, cfg.labelScale);
		assertEquals(0, cfg.red);
		// labelColor packs 0xAARRGGBB: alpha 300 clamps to FF and red -5 to 00, while green FF and
		// blue 55 keep their defaults.
		assertEquals(0xFF00FF55, cfg.labelColor());
		assertEquals(StackingConfig.FilterMode.OFF, cfg.filterMode);
		assertTrue(cfg.blacklist.isEmpty());
		// Thresholds clamp to 2..24, so 99 gives 24 and both null and 1 give 2; insertion order is
		// kept.
		assertEquals("{minecraft:sheep=24, minecraft:cow=2, minecraft:pig=2}", cfg.whitelist.toString());
		assertTrue(config().contains("\"labelScale\": 200"));
	}
}
