package mobius.entitystacking.mixin;

import java.util.List;

import mobius.entitystacking.compat.ConfigScreens;

import net.minecraft.class_2561;
import net.minecraft.class_315;
import net.minecraft.class_339;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_446;
import net.minecraft.class_4667;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_446.class)
public abstract class VideoOptionsScreenMixin extends class_4667 {
    /**
     * Only satisfies the compiler for extending class_4667; Mixin merges this class into
     * class_446, so this constructor is never run.
     */
    private VideoOptionsScreenMixin(class_437 parent, class_315 gameOptions, class_2561 title) {
        super(parent, gameOptions, title);
    }

    /**
     * TAIL runs after the original body, so the button comes after the entries it already added.
     */
    @Inject(method = "method_60325", at = @At("TAIL"))
    private void entitystacking$addSettingsButton(CallbackInfo ci) {
        // Skip adding the button while field_51824 is null rather than throw.
        if (this.field_51824 == null) {
            return;
        }

        class_339 button = class_4185.method_46430(
                class_2561.method_43471("entitystacking.config.button"),
                ignored -> {
            // The click does nothing if field_22787 is null.
            if (this.field_22787 != null) {
                this.field_22787.method_1507(ConfigScreens.create(this));
            }
        }).method_46431();

        this.field_51824.method_58227(List.of(button));
    }
}
