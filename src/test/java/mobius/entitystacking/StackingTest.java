/*
 * Spawns entities in the scripted client and reads the rendered frame. Each unindented draw line
 * is one entity drawn, and each text line is a submitted stack label, normally one NORMAL and one
 * SEE_THROUGH pass. The tests pin down which entities join a stack, how the settings change that,
 * and how the label's text, colour and visibility follow the config.
 */
package mobius.entitystacking;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.stream.Collectors;

import mobius.entitystacking.config.StackingConfig;

import org.junit.jupiter.api.Test;

class StackingTest extends Client {
	/**
	 * The see-through pass carries a lower alpha and a visible background, the same values the
	 * NORMAL pass alone takes once renderThroughWalls is off.
	 */
	private static final String LABEL = """
			text "×4" NORMAL colour ffffff55 background 00000000 at 0.22 65.80 0.40
			text "×4" SEE_THROUGH colour 8fffff55 background 3f000000 at 0.22 65.80 0.40""";

	/** Four sheep in one block, seeded by the first. */
	private void fourSheep() {
		// All four share block 0,64,0, and the first, at 0.2, is the one drawn and labelled.
		play("spawn minecraft:sheep 0.2 64 0.2", "spawn minecraft:sheep 0.4 64 0.4", "spawn minecraft:sheep 0.4 64 0.6", "spawn minecraft:sheep 0.6 64 0.4");
	}

	/** The texts of the next frame, one a line. */
	private String labels() {
		// Ticks, then renders, keeping only the label lines, trimmed and in order.
		return play("tick", "render").lines().map(String::trim).filter(line -> line.startsWith("text")).collect(Collectors.joining("\n"));
	}

	@Test
	void fourSheepInOneBlockAreDrawnAsOneWithTheCount() {
		fourSheep();
		// None of these joins the sheep: the cow is another type, the sheep at x 1.5 is in the
		// next block and the item is alone.
		play("spawn minecraft:cow 0.5 64 0.5", "spawn minecraft:sheep 1.5 64 0.5", "spawn minecraft:item 0.5 64 0.5");
		assertEquals("draw 2 minecraft:sheep\n  " + LABEL.replace("\n", "\n  ") + """

				draw 5 minecraft:cow
				draw 6 minecraft:sheep
				draw 7 minecraft:item
				""", play("tick", "render"));
	}

	@Test
	void onlyEligibleEntitiesCloseTogetherInOneBlockStack() {
		play("spawn minecraft:sheep 0.9 64 0.5", "spawn minecraft:sheep 1.1 64 0.5", // one block each, 0.2 apart
				"spawn minecraft:sheep 2.1 64 0.5", "spawn minecraft:sheep 2.7 64 0.5", // 0.6 apart
				"spawn minecraft:item 4.5 64 0.5", "spawn minecraft:item 4.5 64 0.5",
				"spawn minecraft:player 0.5 64 0.5", // beside the local player
				"spawn minecraft:minecart 5.1 64 0.5", "spawn minecraft:minecart 5.3 64 0.5", "spawn minecraft:minecart 5.6 64 0.5");
		// The seven draw lines skipped belong to the seven entities spawned before the minecarts,
		// so none of those stacked; the first minecart is drawn and its two companions are not.
		assertEquals("draw 9 minecraft:minecart", play("tick", "render").lines().filter(line -> !line.startsWith(" ")).skip(7).findFirst().orElseThrow());
		// Only the minecarts form a stack, so there is one label pair, reading ×3.
		assertEquals(2, labels().lines().count());
		assertEquals("text \"×3\" NORMAL", labels().substring(0, 16));
	}

	@Test
	void settingsDecideWhatStacks() {
		fourSheep();
		play("spawn minecraft:cow 0.5 64 0.5", "spawn minecraft:cow 0.5 64 0.5");
		StackingConfig cfg = StackingConfig.get();
		// A label pair for the sheep and one for the two cows.
		assertEquals(4, labels().lines().count());
		cfg.modEnabled = false;
		assertEquals("", labels());
		cfg.modEnabled = true;
		cfg.filterMode = StackingConfig.FilterMode.BLACKLIST;
		// Blacklisting sheep leaves only the cows' pair.
		cfg.setListed("minecraft:sheep", true);
		assertEquals(2, labels().lines().count());
		cfg.filterMode = StackingConfig.FilterMode.WHITELIST;
		// A threshold of 5 exceeds the four sheep, so nothing stacks; 4 is enough, and the
		// unlisted cows stay apart.
		cfg.setThreshold("minecraft:sheep", 5);
		assertEquals("", labels());
		cfg.setThreshold("minecraft:sheep", 4);
		assertEquals(LABEL, labels());
	}

	@Test
	void labelFollowsTheSettings() {
		fourSheep();
		StackingConfig cfg = StackingConfig.get();
		cfg.onlyWhenLookedAt = true;
		assertEquals("", labels());
		play("look 2");
		assertEquals(LABEL, labels());
		cfg.onlyWhenLookedAt = false;
		cfg.renderThroughWalls = false;
		// With renderThroughWalls off only the NORMAL pass remains, taking the see-through colour
		// and background.
		assertEquals("text \"×4\" NORMAL colour 8fffff55 background 3f000000 at 0.22 65.80 0.40", labels());
		cfg.showEntityName = true;
		cfg.red = 0;
		// showEntityName appends the type's name, and red 0 shows as 00 in the colour's second
		// byte.
		assertEquals("text \"×4 Sheep\" NORMAL colour 8f00ff55", labels().substring(0, 38));
		cfg.alpha = 0;
		// At alpha 0 no label is submitted at all.
		assertEquals("", labels());
		cfg.alpha = 255;
		// About 70 blocks away the label is no longer submitted.
		play("player 0.5 64 70");
		assertEquals("", labels());
	}
}
