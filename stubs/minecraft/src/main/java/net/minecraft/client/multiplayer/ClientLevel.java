// Stand-in for Minecraft's ClientLevel: the entities the client knows of.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public class ClientLevel {
	private final List<Entity> entities = new ArrayList<>();

	public void addEntity(Entity entity) {
		entities.add(entity);
	}

	public List<Entity> entitiesForRendering() {
		return entities;
	}

	/** The entities of {@code type} whose boxes meet {@code box} and that pass {@code filter}. */
	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
		List<T> found = new ArrayList<>();
		for (Entity entity : entities) {
			if (type.isInstance(entity) && entity.getBoundingBox().intersects(box) && filter.test(type.cast(entity))) {
				found.add(type.cast(entity));
			}
		}
		return found;
	}
}
