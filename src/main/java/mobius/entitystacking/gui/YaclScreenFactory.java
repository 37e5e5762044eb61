/*
 * Builds the YACL settings screen for entity stacking, bound directly to the shared StackingConfig
 * instance. Each option's getter and setter lambdas read and write fields on that shared object,
 * and a freshly built StackingConfig supplies the values the reset buttons restore. The four
 * colour channels share the channel helper, and filter-mode labels come from filterModeName. YACL
 * calls config.save when it commits changes, and a button opens EntityFilterScreen on top of the
 * generated screen.
 */
package mobius.entitystacking.gui;

import dev.isxander.yacl3.api.ButtonOption;
import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionDescription;
import dev.isxander.yacl3.api.OptionGroup;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import dev.isxander.yacl3.api.controller.EnumControllerBuilder;
import dev.isxander.yacl3.api.controller.IntegerSliderControllerBuilder;
import dev.isxander.yacl3.api.controller.TickBoxControllerBuilder;

import java.util.Locale;
import java.util.function.Consumer;
import java.util.function.Supplier;

import mobius.entitystacking.config.StackingConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Builds the YACL config screen for the stacking settings. */
public final class YaclScreenFactory {
    /**
     * Private so the class cannot be instantiated; it only offers static factory methods.
     */
    private YaclScreenFactory() {}

    /**
     * The parent is passed to generateScreen, so YACL hands control back to it when the settings
     * screen closes; a new screen is built on every call.
     */
    public static Screen create(Screen parent) {
        // Bindings capture this instance, so slider and tick-box edits change the same object that
        // save later writes.
        StackingConfig config = StackingConfig.get();
        // A separate instance keeps the defaults fixed while the user edits; its field
        // initialisers are the values that reset restores, and it is never saved.
        StackingConfig defaults = new StackingConfig();

        // The result is one category: a top-level enable toggle, then label, colour and entity
        // groups, each group finished with its own build call before the next is added.
        return YetAnotherConfigLib.createBuilder()
            .title(Component.translatable("entitystacking.config.title"))
            .category(ConfigCategory.createBuilder()
                .name(Component.translatable("entitystacking.config.category"))

                .option(Option.<Boolean>createBuilder()
                    .name(Component.translatable("entitystacking.config.enabled"))
                    .description(OptionDescription.of(Component.translatable("entitystacking.config.enabled.desc")))
                    .binding(defaults.modEnabled, () -> config.modEnabled, value -> config.modEnabled = value)
                    .controller(TickBoxControllerBuilder::create)
                    .build())

                .group(OptionGroup.createBuilder()
                    .name(Component.translatable("entitystacking.config.group.label"))

                    .option(Option.<Boolean>createBuilder()
                        .name(Component.translatable("entitystacking.config.through_walls"))
                        .description(OptionDescription.of(Component.translatable("entitystacking.config.through_walls.desc")))
                        .binding(defaults.renderThroughWalls,
                            () -> config.renderThroughWalls, value -> config.renderThroughWalls = value)
                        .controller(TickBoxControllerBuilder::create)
                        .build())

                    .option(Option.<Boolean>createBuilder()
                        .name(Component.translatable("entitystacking.config.only_looked_at"))
                        .description(OptionDescription.of(Component.translatable("entitystacking.config.only_looked_at.desc")))
                        .binding(defaults.onlyWhenLookedAt,
                            () -> config.onlyWhenLookedAt, value -> config.onlyWhenLookedAt = value)
                        .controller(TickBoxControllerBuilder::create)
                        .build())

                    .option(Option.<Boolean>createBuilder()
                        .name(Component.translatable("entitystacking.config.show_name"))
                        .description(OptionDescription.of(Component.translatable("entitystacking.config.show_name.desc")))
                        .binding(defaults.showEntityName,
                            () -> config.showEntityName, value -> config.showEntityName = value)
                        .controller(TickBoxControllerBuilder::create)
                        .build())

                    .option(Option.<Integer>createBuilder()
                        .name(Component.translatable("entitystacking.config.scale"))
                        .description(OptionDescription.of(Component.translatable("entitystacking.config.scale.desc")))
                        .binding(defaults.labelScale, () -> config.labelScale, value -> config.labelScale = value)
                        .controller(option -> IntegerSliderControllerBuilder.create(option)
                            .range(StackingConfig.MIN_SCALE, StackingConfig.MAX_SCALE)
                            .step(1)
                            .formatValue(value -> Component.literal(value + "%")))
                        .build())
                    .build())

                .group(OptionGroup.createBuilder()
                    .name(Component.translatable("entitystacking.config.group.colour"))
                    .description(OptionDescription.of(Component.translatable("entitystacking.config.group.colour.desc")))

                    .option(channel("entitystacking.config.red", defaults.red, () -> config.red, value -> config.red = value))
                    .option(channel("entitystacking.config.green", defaults.green, () -> config.green, value -> config.green = value))
                    .option(channel("entitystacking.config.blue", defaults.blue, () -> config.blue, value -> config.blue = value))
                    .option(channel("entitystacking.config.opacity", defaults.alpha, () -> config.alpha, value -> config.alpha = value))
                    .build())

                .group(OptionGroup.createBuilder()
                    .name(Component.translatable("entitystacking.config.group.entities"))
                    .description(OptionDescription.of(Component.translatable("entitystacking.config.group.entities.desc")))

                    .option(Option.<StackingConfig.FilterMode>createBuilder()
                        .name(Component.translatable("entitystacking.config.filter_mode"))
                        .description(OptionDescription.of(Component.translatable("entitystacking.config.filter_mode.desc")))
                        .binding(defaults.filterMode, () -> config.filterMode, value -> {
                            // Unlike the other bindings, this setter does more than assign the
                            // field.
                            config.filterMode = value;
                            // No other binding on this screen calls markChanged, so any follow-up
                            // work that a filter-mode change needs must go through this call.
                            config.markChanged();
                        })
                        .controller(option -> EnumControllerBuilder.create(option)
                            .enumClass(StackingConfig.FilterMode.class)
                            .formatValue(YaclScreenFactory::filterModeName))
                        .build())

                    .option(ButtonOption.createBuilder()
                        .name(Component.translatable("entitystacking.config.edit_entities"))
                        .description(OptionDescription.of(Component.translatable("entitystacking.config.edit_entities.desc")))
                        .text(Component.translatable("entitystacking.config.edit_entities.action"))
                        .action((screen, option) ->
                            Minecraft.getInstance().gui.setScreen(new EntityFilterScreen(screen)))
                        .build())
                    .build())
                .build())

            .save(config::save)
            .build()
            .generateScreen(parent);
    }

    /**
     * Builds the translation key from the lower-cased constant name, so a constant named FOO_BAR
     * maps to entitystacking.config.filter_mode.foo_bar. Locale.ROOT stops locale-specific case
     * rules, such as the Turkish dotless i, from producing keys that the language file lacks.
     * Adding an enum constant therefore needs a matching key.
     */
    static Component filterModeName(StackingConfig.FilterMode mode) {
        return Component.translatable("entitystacking.config.filter_mode." + mode.name().toLowerCase(Locale.ROOT));
    }

    /**
     * Shared builder for the red, green, blue and opacity sliders. Each slider covers 0 to 255 in
     * steps of 1, which is one byte per colour channel. Unlike the other options, these sliders
     * have no per-option description; only the enclosing group has one.
     */
    private static Option<Integer> channel(String translationKey, int defaultValue,
            Supplier<Integer> getter, Consumer<Integer> setter) {
        return Option.<Integer>createBuilder()
            .name(Component.translatable(translationKey))
            .binding(defaultValue, getter, setter)
            .controller(option -> IntegerSliderControllerBuilder.create(option)
                .range(0, 255)
                .step(1))
            .build();
    }
}
