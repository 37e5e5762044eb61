// Stand-in for Minecraft's EntityType: an id, a size and how to make one.
package net.minecraft.world.entity;

import java.util.function.Function;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class EntityType<T extends Entity> {
	private final String path;
	private final Function<EntityType<T>, T> factory;
	final float width;
	final float height;

	EntityType(String path, Function<EntityType<T>, T> factory, float width, float height) {
		this.path = path;
		this.factory = factory;
		this.width = width;
		this.height = height;
	}

	public static Identifier getKey(EntityType<?> type) {
		// Always minecraft here; Minecraft reads the key from the registry.
		return new Identifier("minecraft", type.path);
	}

	public Component getDescription() {
		return Component.translatable("entity.minecraft." + path);
	}

	public T create() {
		return factory.apply(this);
	}
}
