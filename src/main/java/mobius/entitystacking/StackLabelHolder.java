package mobius.entitystacking;

/**
 * Carries the stack data for a rendered entity on its {@link net.minecraft.client.renderer.entity.state.EntityRenderState}.
 *
 * <p>Holds how large the entity's stack is and whether it is being looked at, without the renderer needing to know the concrete
 * render state subtype.
 */
public interface StackLabelHolder {
	/**
	 * A count of 0 marks a render state that has no stack; the renderer draws nothing below 2.
	 */
	void entitystacking$setStackCount(int count);
	int entitystacking$getStackCount();

	void entitystacking$setLookedAt(boolean lookedAt);
	boolean entitystacking$isLookedAt();
}
