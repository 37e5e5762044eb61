/*
 * Adds a stack count and a looked-at flag to each entity render state and exposes them through
 * StackLabelHolder. Code holding a render state can then cast it to set and read these values.
 * Until they are set, they keep Java defaults of 0 and false.
 */
package mobius.entitystacking.mixin;

import mobius.entitystacking.StackLabelHolder;

import net.minecraft.client.renderer.entity.state.EntityRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/** Stores the stack count and looked-at state on each entity render state. */
@Mixin(EntityRenderState.class)
public class EntityRenderStateMixin implements StackLabelHolder {
    @Unique
    private int entitystacking$stackCount;

    @Unique
    private boolean entitystacking$lookedAt;

    @Override
    public void entitystacking$setStackCount(int count) {
        entitystacking$stackCount = count;
    }

    @Override
    public int entitystacking$getStackCount() {
        return entitystacking$stackCount;
    }

    @Override
    public void entitystacking$setLookedAt(boolean lookedAt) {
        entitystacking$lookedAt = lookedAt;
    }

    @Override
    public boolean entitystacking$isLookedAt() {
        return entitystacking$lookedAt;
    }
}
