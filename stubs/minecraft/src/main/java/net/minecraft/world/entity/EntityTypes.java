// Stand-in for Minecraft's EntityTypes: a handful of the game's types, with their sizes.
package net.minecraft.world.entity;

import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.vehicle.boat.AbstractBoat;
import net.minecraft.world.entity.vehicle.minecart.AbstractMinecart;

public final class EntityTypes {
	public static final EntityType<LivingEntity> PLAYER = new EntityType<>("player", LivingEntity::new, 0.6F, 1.8F);
	public static final EntityType<LivingEntity> SHEEP = new EntityType<>("sheep", LivingEntity::new, 0.9F, 1.3F);
	public static final EntityType<LivingEntity> COW = new EntityType<>("cow", LivingEntity::new, 0.9F, 1.4F);
	public static final EntityType<LivingEntity> PIG = new EntityType<>("pig", LivingEntity::new, 0.9F, 0.9F);
	public static final EntityType<ArmorStand> ARMOR_STAND = new EntityType<>("armor_stand", ArmorStand::new, 0.5F, 1.975F);
	/**
	 * Anonymous subclasses stand in for Minecraft's Minecart and Boat.
	 */
	public static final EntityType<AbstractMinecart> MINECART = new EntityType<>("minecart", type -> new AbstractMinecart(type) {}, 0.98F, 0.7F);
	public static final EntityType<AbstractBoat> OAK_BOAT = new EntityType<>("oak_boat", type -> new AbstractBoat(type) {}, 1.375F, 0.5625F);
	/**
	 * A plain Entity here; Minecraft's item type makes an ItemEntity.
	 */
	public static final EntityType<Entity> ITEM = new EntityType<>("item", Entity::new, 0.25F, 0.25F);

	private EntityTypes() {}
}
