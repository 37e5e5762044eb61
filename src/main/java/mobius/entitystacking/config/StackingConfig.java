package mobius.entitystacking.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mobius.entitystacking.EntityStackingMod;

import net.fabricmc.loader.api.FabricLoader;

/**
 * All of the mod's options, held as plain public fields and persisted as JSON.
 *
 * <p>The GUIs write straight to this object as the user adjusts widgets, so saving is simply "serialise this object". Loading
 * is tolerant: if the file is missing or unreadable we keep the defaults, and any field Gson can't populate falls back to its
 * default initialiser.
 */
public class StackingConfig {

	/** Smallest allowed label scale, in percent. */
	public static final int MIN_SCALE = 1;
	/** Largest allowed label scale, in percent. */
	public static final int MAX_SCALE = 200;

	/** Smallest per-entity-type stack threshold. */
	public static final int MIN_THRESHOLD = 2;
	/** Largest per-entity-type stack threshold. */
	public static final int MAX_THRESHOLD = 24;
	/**
	 * Equal to MIN_THRESHOLD. It is used outside whitelist mode, for newly listed types, and for
	 * null entries.
	 */
	public static final int DEFAULT_THRESHOLD = MIN_THRESHOLD;

	/** How entity types are filtered for stacking. */
	public enum FilterMode {
		/** No filtering. All entity types are stack-eligible. */
		OFF,
		/** Listed types are excluded; unlisted types are stacked. */
		BLACKLIST,
		/** Listed types are stacked with a per-type threshold; unlisted types are excluded. */
		WHITELIST
	}

	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	private static final Path PATH = FabricLoader.getInstance().getConfigDir().resolve("entitystacking.json");

	/**
	 * Starts as defaults so that get() is never null, even before load() runs.
	 */
	private static StackingConfig instance = new StackingConfig();

	/** Master switch for the whole mod (detection and rendering). */
	public boolean modEnabled = true;

	/** Whether labels render through walls (dimmed where hidden — see {@code StackLabelRenderer}) or only when in line of sight. */
	public boolean renderThroughWalls = true;

	/** Whether labels only show on the entity under the crosshair, rather than on every stack in view. */
	public boolean onlyWhenLookedAt = false;

	/** Whether the labelled entity's own name is drawn after the count (e.g. `×64 Sheep`). */
	public boolean showEntityName = false;

	/** Label scale, in percent (100 == 100%). */
	public int labelScale = 100;

	/** Red / green / blue components (0–255) of the label colour. */
	public int red = 255;
	public int green = 255;
	public int blue = 85; // a vanilla-yellow tint

	/** Alpha (0–255) of the label. */
	public int alpha = 255;

	/** The active entity-type filter mode. */
	public FilterMode filterMode = FilterMode.OFF;

	/** Blacklisted entity-type IDs (e.g. {@code minecraft:item}). Used when {@link #filterMode} is {@link FilterMode#BLACKLIST}. */
	public List<String> blacklist = new ArrayList<>();

	/** Whitelisted entity-type IDs mapped to their per-type stack threshold. Used when {@link #filterMode} is {@link FilterMode#WHITELIST}. */
	public Map<String, Integer> whitelist = new LinkedHashMap<>();

	/**
	 * Bumped by any in-game change: {@link #save()} and the editor's list and threshold changes (see {@link #markChanged}).
	 *
	 * <p>Transient on purpose: it is bookkeeping, not configuration, and must never appear in the JSON.
	 */
	public transient int revision;

	/**
	 * load() can replace the instance, so a reference kept from an earlier call may point at a
	 * stale object.
	 */
	public static StackingConfig get() {
		return instance;
	}

	/**
	 * Load the config from disk, or write out defaults if it doesn't exist yet.
	 */
	public static void load() {
		if (Files.exists(PATH)) {
			try (Reader reader = Files.newBufferedReader(PATH)) {
				StackingConfig loaded = GSON.fromJson(reader, StackingConfig.class);
				// Gson returns null for an empty file, in which case the current instance is kept.
				if (loaded != null) {
					instance = loaded;
				}
			} catch (Exception e) {
				// Any failure here, including malformed JSON, discards the partly read state and
				// starts over from defaults.
				EntityStackingMod.LOGGER.warn("Could not read {}, falling back to defaults", PATH, e);
				instance = new StackingConfig();
			}
		}
		// Clamping before the save means repaired values are written back. This also creates the
		// file with defaults when it is missing.
		instance.clamp();
		instance.save();
	}

	public void save() {
		// Clamping first ensures out-of-range values never reach disk.
		clamp();
		// The revision is bumped even if the write below fails.
		markChanged();
		try {
			Files.createDirectories(PATH.getParent());
			try (Writer writer = Files.newBufferedWriter(PATH)) {
				GSON.toJson(this, writer);
			}
		} catch (IOException e) {
			EntityStackingMod.LOGGER.error("Could not write {}", PATH, e);
		}
	}

	/** Announce an in-game change by bumping {@link #revision}; {@link #save()} counts as a change on its own. */
	public void markChanged() {
		revision++;
	}

	/** Force every value back into its valid range (also repairs corrupted files). */
	public void clamp() {
		labelScale = clampInt(labelScale, MIN_SCALE, MAX_SCALE);
		red = clampInt(red, 0, 255);
		green = clampInt(green, 0, 255);
		blue = clampInt(blue, 0, 255);
		alpha = clampInt(alpha, 0, 255);

		// Defend against hand-edited or older config files that lack these keys (null after Gson deserialisation).
		if (filterMode == null) filterMode = FilterMode.OFF;
		if (blacklist == null) blacklist = new ArrayList<>();
		if (whitelist == null) whitelist = new LinkedHashMap<>();

		// Clamp every per-type threshold (a null value after hand-editing falls back to the default of 2).
		whitelist.replaceAll((id, t) -> clampInt(t == null ? DEFAULT_THRESHOLD : t, MIN_THRESHOLD, MAX_THRESHOLD));
	}

	/**
	 * Return whether an entity type (by ID) is currently eligible for stacking, based on the active {@link FilterMode}.
	 *
	 * @param entityId the namespaced entity-type ID (e.g. {@code minecraft:item})
	 * @return {@code true} if the type is allowed by the filter mode
	 */
	public boolean isTypeAllowed(String entityId) {
		// filterMode must be non-null here; a null value makes the switch throw
		// NullPointerException. clamp() guarantees this after load.
		return switch (filterMode) {
			case OFF -> true;
			case BLACKLIST -> !blacklist.contains(entityId);
			case WHITELIST -> whitelist.containsKey(entityId);
		};
	}

	/**
	 * Return the minimum crowd size required to form a stack of the given type.
	 * Uses the per-type whitelist threshold in {@link FilterMode#WHITELIST}; otherwise the flat {@link #DEFAULT_THRESHOLD}.
	 *
	 * @param entityId the namespaced entity-type ID
	 * @return the minimum stack threshold
	 */
	public int thresholdFor(String entityId) {
		if (filterMode != FilterMode.WHITELIST) {
			return DEFAULT_THRESHOLD;
		}
		Integer t = whitelist.get(entityId);
		// A type that is not on the whitelist still gets the default of 2.
		return t == null ? DEFAULT_THRESHOLD : t;
	}

	/**
	 * Return whether a type is currently "listed" by the active filter mode: whitelisted in {@link FilterMode#WHITELIST},
	 * otherwise blacklisted.
	 *
	 * @param entityId the namespaced entity-type ID
	 * @return whether the type is listed under the current mode
	 */
	public boolean isListed(String entityId) {
		// Both OFF and BLACKLIST read the blacklist.
		return filterMode == FilterMode.WHITELIST ? whitelist.containsKey(entityId) : blacklist.contains(entityId);
	}

	/**
	 * Add or remove a type from the list active under the current {@link FilterMode}, without touching the other mode's list.
	 *
	 * @param entityId  the namespaced entity-type ID
	 * @param listed    whether the type should end up in the active list
	 */
	public void setListed(String entityId, boolean listed) {
		if (filterMode == FilterMode.WHITELIST) {
			if (listed) {
				// putIfAbsent keeps any threshold that was already set.
				whitelist.putIfAbsent(entityId, DEFAULT_THRESHOLD);
			} else {
				whitelist.remove(entityId);
			}
		} else {
			if (listed) {
				// Checking first keeps the blacklist free of duplicates.
				if (!blacklist.contains(entityId)) {
					blacklist.add(entityId);
				}
			} else {
				blacklist.remove(entityId);
			}
		}
		markChanged();
	}

	/**
	 * Set the stack threshold for a whitelisted entity-type ID.
	 *
	 * @param entityId  the namespaced entity-type ID
	 * @param threshold the new threshold (clamped to the valid range)
	 */
	public void setThreshold(String entityId, int threshold) {
		// put also adds an unlisted type to the whitelist.
		whitelist.put(entityId, clampInt(threshold, MIN_THRESHOLD, MAX_THRESHOLD));
		markChanged();
	}

	/** The packed 0x00RRGGBB colour, without alpha (used to tint preview text). */
	public int packedColor() {
		// This assumes each component is in 0–255, as clamp() enforces. Otherwise bits spill into
		// the next channel. The defaults 255/255/85 give 0xFFFF55.
		return (red << 16) | (green << 8) | blue;
	}

	/**
	 * The packed 0xAARRGGBB colour used when rendering the label (alpha from {@link #alpha}).
	 */
	public int labelColor() {
		// With alpha 255 the top bit is set, so the int is negative. The defaults give 0xFFFFFF55.
		return (alpha << 24) | packedColor();
	}

	/**
	 * A fully opaque version of the label colour.
	 *
	 * <p>Packed 0xAARRGGBB colour with alpha forced to 255.
	 */
	public int previewColor() {
		return 0xFF000000 | packedColor();
	}

	/** The configured scale as a multiplier on the base label size. */
	public float scaleFactor() {
		// Example: 85 becomes 0.85.
		return labelScale / 100.0F;
	}

	private static int clampInt(int value, int min, int max) {
		return Math.max(min, Math.min(max, value));
	}
}
