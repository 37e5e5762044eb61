// Stand-in for Minecraft's BuiltInRegistries: the registered entity types.
package net.minecraft.core.registries;

import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;

public final class BuiltInRegistries {
	/**
	 * A list of eight, not Minecraft's full registry.
	 */
	public static final List<EntityType<?>> ENTITY_TYPE = List.of(EntityTypes.PLAYER, EntityTypes.SHEEP, EntityTypes.COW, EntityTypes.PIG,
			EntityTypes.ARMOR_STAND, EntityTypes.MINECART, EntityTypes.OAK_BOAT, EntityTypes.ITEM);

	private BuiltInRegistries() {}
}
