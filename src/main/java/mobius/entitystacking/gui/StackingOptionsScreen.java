package mobius.entitystacking.gui;

import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;
import java.util.function.IntConsumer;

import mobius.entitystacking.config.StackingConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import net.minecraft.network.chat.Component;

/**
 * The vanilla-style settings page for Entity Stacking, built on {@link OptionsSubScreen}.
 *
 * <p>All value widgets carry their own label baked into the widget text (e.g. {@code Scale: 85%}). Callbacks write straight into
 * {@link StackingConfig#get()}.
 *
 * <p>We only fill the list and keep a live reference to the preview {@link StringWidget} so its colour can be updated in place
 * without rebuilding the widget tree mid-drag.
 */
public class StackingOptionsScreen extends OptionsSubScreen {

	/**
	 * The config is captured at construction, and every callback writes to this instance.
	 */
	private final StackingConfig config = StackingConfig.get();

	private StringWidget preview;
	private Button filterModeButton;
	private Button editEntitiesButton;

	public StackingOptionsScreen(Screen parent) {
		super(parent, Minecraft.getInstance().options, Component.translatable("entitystacking.config.title"));
	}

	@Override
	protected void addOptions() {
		// The preview is created before the colour sliders so that their callbacks have a widget
		// to refresh.
		this.preview = new StringWidget(this.previewText(), this.font);

		this.filterModeButton = Button.builder(this.filterModeText(), button -> {
			this.config.filterMode = nextMode(this.config.filterMode);
			// The mode switch is not written to disk until the screen closes.
			this.config.markChanged();
			button.setMessage(this.filterModeText());
			// editEntitiesButton is assigned below before any click can run this lambda, so it is
			// set by then.
			this.editEntitiesButton.active = this.config.filterMode != StackingConfig.FilterMode.OFF;
		}).build();

		this.editEntitiesButton = Button.builder(Component.translatable("entitystacking.config.edit_entities"), button -> {
			if (this.minecraft != null) {
				this.minecraft.gui.setScreen(new EntityFilterScreen(this));
			}
		}).build();
		// In OFF mode no list applies, so editing entities is disabled.
		this.editEntitiesButton.active = this.config.filterMode != StackingConfig.FilterMode.OFF;

		// Widgets are laid out two per row, in this order.
		this.list.addSmall(List.of(
				this.onOff("entitystacking.config.enabled", this.config.modEnabled, value -> this.config.modEnabled = value),
				this.onOff("entitystacking.config.through_walls", this.config.renderThroughWalls, value -> this.config.renderThroughWalls = value),
				this.onOff("entitystacking.config.only_looked_at", this.config.onlyWhenLookedAt, value -> this.config.onlyWhenLookedAt = value),
				this.onOff("entitystacking.config.show_name", this.config.showEntityName, value -> this.config.showEntityName = value),
				new IntSlider("entitystacking.config.scale", StackingConfig.MIN_SCALE, StackingConfig.MAX_SCALE, this.config.labelScale, "%", value -> this.config.labelScale = value),
				this.preview,
				this.colourSlider("entitystacking.config.red", this.config.red, value -> this.config.red = value),
				this.colourSlider("entitystacking.config.green", this.config.green, value -> this.config.green = value),
				this.colourSlider("entitystacking.config.blue", this.config.blue, value -> this.config.blue = value),
				this.colourSlider("entitystacking.config.opacity", this.config.alpha, value -> this.config.alpha = value),
				this.filterModeButton,
				this.editEntitiesButton));
	}

	/** Writes the edited config to disk when the screen closes. */
	@Override
	public void onClose() {
		this.config.save();
		super.onClose();
	}

	private AbstractWidget onOff(String key, boolean initial, Consumer<Boolean> onChange) {
		return CycleButton.onOffBuilder(initial).create(Component.translatable(key), (button, value) -> onChange.accept(value));
	}

	private AbstractWidget colourSlider(String key, int initial, IntConsumer onChange) {
		// On change writes the config value and immediately refreshes the preview.
		return new IntSlider(key, 0, 255, initial, "", value -> {
			onChange.accept(value);
			this.refreshPreview();
		});
	}

	/** Update the preview's text/colour in place (cheap; no widget rebuild, so sliders keep their drag state). */
	private void refreshPreview() {
		// The preview is null until addOptions has run.
		if (this.preview != null) {
			this.preview.setMessage(this.previewText());
		}
	}

	/**
	 * packedColor drops alpha, so the opacity slider does not change the preview.
	 */
	private Component previewText() {
		return Component.literal("×12")
				.withStyle(style -> style.withColor(this.config.packedColor()).withBold(true));
	}

	private Component filterModeText() {
		return Component.translatable("entitystacking.config.filter_mode").append(Component.literal(": "))
				.append(Component.translatable("entitystacking.config.filter_mode." + this.config.filterMode.name().toLowerCase(Locale.ROOT)));
	}

	/** Cycle filter mode: OFF → BLACKLIST → WHITELIST → OFF. */
	private static StackingConfig.FilterMode nextMode(StackingConfig.FilterMode current) {
		StackingConfig.FilterMode[] modes = StackingConfig.FilterMode.values();
		// Cycling wraps back to the start and follows the enum's declaration order.
		return modes[(current.ordinal() + 1) % modes.length];
	}

	/** An integer slider bound to [min, max], with a translatable label and optional suffix shown as `Label: value`. */
	private static class IntSlider extends AbstractSliderButton {

		private final String translationKey;
		private final String suffix;
		private final int min;
		private final int max;
		private final IntConsumer onChange;

		IntSlider(String translationKey, int min, int max, int initial, String suffix, IntConsumer onChange) {
			// The start fraction is (initial - min) / (max - min). For example, a scale of 100 in
			// 1..200 gives 99/199 ≈ 0.497. min must differ from max.
			super(0, 0, 150, 20, Component.empty(), (initial - min) / (double) (max - min));

			this.translationKey = translationKey;
			this.suffix = suffix;
			this.min = min;
			this.max = max;
			this.onChange = onChange;
			this.updateMessage();
		}

		private int currentValue() {
			return this.min + (int) Math.round(this.value * (this.max - this.min));
		}

		@Override
		protected void updateMessage() {
			this.setMessage(Component.translatable(this.translationKey).append(Component.literal(": " + this.currentValue() + this.suffix)));
		}

		@Override
		protected void applyValue() {
			// The value is not clamped here; its range comes only from the slider's min and max.
			this.onChange.accept(this.currentValue());
		}
	}
}
