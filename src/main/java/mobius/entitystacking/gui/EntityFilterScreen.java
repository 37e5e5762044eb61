package mobius.entitystacking.gui;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import mobius.entitystacking.config.StackingConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.layouts.LayoutSettings;
import net.minecraft.client.gui.layouts.LinearLayout;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;

/**
 * Full-screen entity-type picker with a search bar, opened from the "Edit Entity Types" button on {@link StackingOptionsScreen}.
 *
 * <p>Lists every entity type (excluding players) with an on/off toggle. In {@link StackingConfig.FilterMode#WHITELIST} each type
 * also carries a per-type threshold {@link ThresholdSlider}, active only while the type is listed; otherwise only the toggle
 * appears. The search box narrows the set to names or IDs containing the query (case-insensitive). Widgets are rebuilt on search.
 */
public class EntityFilterScreen extends OptionsSubScreen {

	/**
	 * The config is captured once at construction, so this screen edits whichever instance was
	 * current then.
	 */
	private final StackingConfig config = StackingConfig.get();
	private String appliedSearch = "";
	/**
	 * The responder only records the typed text; tick() applies it. This keeps the widgets from
	 * being rebuilt inside the search box's own callback.
	 */
	private String typedSearch = "";

	/** The search box, kept as a field so {@link #init()} can give it initial focus. */
	private EditBox searchBox;

	public EntityFilterScreen(Screen parent) {
		super(parent, Minecraft.getInstance().options, Component.translatable("entitystacking.config.entities.title"));
	}

	/**
	 * Builds the screen, then focuses the search box so the player can type right away.
	 */
	@Override
	protected void init() {
		super.init();
		// searchBox is created in addTitle, which runs inside super.init(), so focusing it must
		// come after that call.
		this.setInitialFocus(searchBox);
	}

	/**
	 * The header holds the title line and the search box below it, so it is taller than the default.
	 */
	@Override
	protected void addTitle() {
		layout.setHeaderHeight(HEADER_HEIGHT);

		LinearLayout header = LinearLayout.vertical().spacing(4);
		header.addChild(new StringWidget(this.headerTitle(), this.font), LayoutSettings::alignHorizontallyCenter);
		searchBox = new EditBox(this.font, SEARCH_WIDTH, WIDGET_HEIGHT, Component.translatable("entitystacking.config.search"));
		searchBox.setHint(Component.translatable("entitystacking.config.search"));
		searchBox.setMaxLength(64);
		// The box is recreated on every rebuild, so the applied query is restored into it and the
		// cursor moved to the end.
		searchBox.setValue(appliedSearch);
		searchBox.moveCursorToEnd(false);
		searchBox.setResponder(value -> typedSearch = value);
		header.addChild(searchBox, LayoutSettings::alignHorizontallyCenter);
		this.layout.addToHeader(header);
	}

	private static final int HEADER_HEIGHT = 60;
	private static final int SEARCH_WIDTH = 200;
	private static final int WIDGET_HEIGHT = 20;

	@Override
	protected void addOptions() {
		boolean whitelist = config.filterMode == StackingConfig.FilterMode.WHITELIST;
		// A query that is empty or only whitespace lists every type.
		String query = appliedSearch.trim().toLowerCase(Locale.ROOT);

		List<AbstractWidget> entries = new ArrayList<>();
		for (EntityType<?> type : sortedTypes()) {
			String id = EntityType.getKey(type).toString();
			String name = type.getDescription().getString();
			// A type is kept if either its display name or its ID contains the query.
			if (!query.isEmpty() && !name.toLowerCase(Locale.ROOT).contains(query) && !id.toLowerCase(Locale.ROOT).contains(query)) {
				continue;
			}

			if (whitelist) {
				// For unlisted types, thresholdFor returns 2, so their slider starts at the far
				// left.
				ThresholdSlider slider = new ThresholdSlider(id, config.thresholdFor(id));
				// The toggle below captures this slider and switches it on or off together with
				// the listing.
				slider.active = config.isListed(id);
				entries.add(CycleButton.onOffBuilder(config.isListed(id)).create(Component.literal(name), (btn, on) -> {
					config.setListed(id, on);
					slider.active = on;
				}));
				entries.add(slider);
			} else {
				entries.add(CycleButton.onOffBuilder(config.isListed(id)).create(Component.literal(name), (btn, on) -> config.setListed(id, on)));
			}
		}
		if (entries.isEmpty()) {
			// When nothing matches, a disabled placeholder stands in so the list is never empty.
			entries.add(this.disabledLabel("entitystacking.config.entities.none"));
		}

		// Laid out two per row.
		this.list.addSmall(entries);
	}

	@Override
	public void tick() {
		super.tick();
		// Apply the typed search on the next tick by rebuilding the list.
		if (!typedSearch.equals(appliedSearch)) {
			appliedSearch = typedSearch;
			rebuildWidgets();
		}
	}

	@Override
	public void onClose() {
		// Toggles and sliders only mark changes; the file is written here.
		config.save();
		super.onClose();
	}

	/** The header echoes the active filter mode beside the title. */
	private Component headerTitle() {
		return Component.translatable(
				"entitystacking.config.entities.header",
				Component.translatable("entitystacking.config.filter_mode." + config.filterMode.name().toLowerCase(Locale.ROOT)));
	}

	/** A greyed-out explanatory entry, for empty or informational states where there is nothing to interact with. */
	private AbstractWidget disabledLabel(String key) {
		StringWidget label = new StringWidget(Component.translatable(key), this.font);
		label.active = false;
		return label;
	}

	/**
	 * Every entity type registered in the game, excluding {@code minecraft:player}, sorted by display name case-insensitively.
	 * Reads the live {@code BuiltInRegistries} so modded types appear too.
	 */
	private static List<EntityType<?>> sortedTypes() {
		List<EntityType<?>> types = new ArrayList<>();
		for (EntityType<?> type : BuiltInRegistries.ENTITY_TYPE) {
			// Players are never offered as a choice.
			if (type == EntityTypes.PLAYER) {
				continue;
			}
			types.add(type);
		}
		types.sort(Comparator.comparing(t -> t.getDescription().getString(), String.CASE_INSENSITIVE_ORDER));
		return types;
	}

	/** A slider that sets a whitelisted entity type's stack threshold (2..{@link StackingConfig#MAX_THRESHOLD}). */
	private class ThresholdSlider extends AbstractSliderButton {

		private final String entityId;

		ThresholdSlider(String entityId, int initial) {
			// The start position maps 2..24 onto 0..1. For example, 2 → 0.0, 13 → 0.5, 24 → 1.0.
			super(0, 0, 150, WIDGET_HEIGHT, Component.empty(), (initial - StackingConfig.MIN_THRESHOLD) / (double) (StackingConfig.MAX_THRESHOLD - StackingConfig.MIN_THRESHOLD));

			this.entityId = entityId;
			this.updateMessage();
		}

		private int currentValue() {
			// Example: a slider value of 0.5 gives 2 + round(11.0) = 13.
			return StackingConfig.MIN_THRESHOLD + (int) Math.round(this.value * (StackingConfig.MAX_THRESHOLD - StackingConfig.MIN_THRESHOLD));
		}

		@Override
		protected void updateMessage() {
			this.setMessage(Component.translatable("entitystacking.config.threshold").append(Component.literal(": " + this.currentValue())));
		}

		@Override
		protected void applyValue() {
			// setThreshold clamps the value and, through put, also lists the type.
			config.setThreshold(this.entityId, this.currentValue());
		}
	}
}
