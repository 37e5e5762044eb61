package mobius.entitystacking.mixin;

import java.util.List;

import mobius.entitystacking.compat.ConfigScreens;

import net.minecraft.client.Options;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import net.minecraft.client.gui.screens.options.VideoSettingsScreen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(VideoSettingsScreen.class)
public abstract class VideoOptionsScreenMixin extends OptionsSubScreen {
    /**
     * Only satisfies the compiler for extending OptionsSubScreen; Mixin merges this class into
     * VideoSettingsScreen, so this constructor is never run.
     */
    private VideoOptionsScreenMixin(Screen parent, Options gameOptions, Component title) {
        super(parent, gameOptions, title);
    }

    /**
     * TAIL runs after the original body, so the button comes after the entries it already added.
     */
    @Inject(method = "addOptions", at = @At("TAIL"))
    private void entitystacking$addSettingsButton(CallbackInfo ci) {
        // Skip adding the button while list is null rather than throw.
        if (this.list == null) {
            return;
        }

        AbstractWidget button = Button.builder(
                Component.translatable("entitystacking.config.button"),
                ignored -> {
            // The click does nothing if minecraft is null.
            if (this.minecraft != null) {
                this.minecraft.gui.setScreen(ConfigScreens.create(this));
            }
        }).build();

        this.list.addSmall(List.of(button));
    }
}
