/*
 * Loads the stacking config once at client start, then reruns stack detection at the end of every
 * client tick.
 */
package mobius.entitystacking;

import mobius.entitystacking.config.StackingConfig;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class EntityStackingClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        StackingConfig.load();

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Skips ticks with no world or player loaded.
            if (client.level != null && client.player != null) {
                EntityStackDetector.INSTANCE.update(client.level, client.player);
            }
        });
    }
}
