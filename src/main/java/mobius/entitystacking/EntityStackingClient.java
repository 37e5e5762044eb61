package mobius.entitystacking;

import com.mojang.blaze3d.vertex.PoseStack;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class EntityStackingClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Stacks are rebuilt once per tick, and only while both a level and a player exist.
        ClientTickEvents.END_CLIENT_TICK.register((ClientTickEvents.EndTick) client -> {
            if (client.level != null && client.player != null) {
                EntityStackDetector.INSTANCE.update(client.level, client.player);
            }
        });

        LevelRenderEvents.AFTER_SOLID_FEATURES.register((LevelRenderEvents.AfterSolidFeatures) context -> {
            Minecraft client = Minecraft.getInstance();
            ClientLevel world = client.level;
            if (world == null) return;

            SubmitNodeCollector queue = context.submitNodeCollector();
            if (queue == null) return;

            Vec3 camPos = context.levelState().cameraRenderState.pos;
            PoseStack matrices = context.poseStack();
            Font text = client.font;
            EntityStackDetector detector = EntityStackDetector.INSTANCE;

            for (Entity entity : world.entitiesForRendering()) {
                // Only representatives get a label, and the suppressed members of a stack get
                // none.
                if (!detector.isRepresentative(entity.getUUID())) continue;

                double dx = entity.getX() - camPos.x;
                double dy = entity.getY() - camPos.y;
                double dz = entity.getZ() - camPos.z;
                double distSq = dx * dx + dy * dy + dz * dz;

                // The distance is measured from the camera, not the player. It is compared squared
                // against 4096, which is 64 blocks.
                if (distSq > EntityStackDetector.MAX_LABEL_DIST_SQ) continue;

                int count = detector.getStackCount(entity.getUUID());
                Component label = Component.literal("×" + count)
                        .setStyle(Style.EMPTY.withColor(ChatFormatting.YELLOW).withBold(true));

                matrices.pushPose();
                // The offset is relative to the camera, and it places the label half a block above
                // the top of the entity's bounding box.
                matrices.translate(dx, dy + entity.getBbHeight() + 0.5, dz);
                // Turning with the camera rotation keeps the text facing the viewer.
                matrices.mulPose(client.gameRenderer.mainCamera().rotation());
                // The negative y flips glyphs upright, since text y grows downward.
                matrices.scale(0.025f, -0.025f, 0.025f);

                // Half the text width centres the label on the entity.
                float labelX = -text.width(label) / 2f;

                float bgOpacity = client.options.getBackgroundOpacity(0.25f);
                // The opacity goes into the alpha byte. For example, 0.25 gives 63, which is
                // 0x3F000000.
                int bgColor = (int) (bgOpacity * 255.0f) << 24;
                // Packed full block and sky light keeps the label from darkening in shadow.
                int fullLight = 0x00F000F0;

                // see-through pass (orange color, background)
                queue.submitText(
                        matrices, labelX, 0,
                        label.getVisualOrderText(), false,
                        Font.DisplayMode.SEE_THROUGH,
                        fullLight, 0xFFFFAA00, bgColor, 0
                );

                // normal pass (bright color)
                queue.submitText(
                        matrices, labelX, 0,
                        label.getVisualOrderText(), false,
                        Font.DisplayMode.NORMAL,
                        fullLight, 0xFFFFFF55, 0, 0
                );

                matrices.popPose();
            }
        });
    }
}
