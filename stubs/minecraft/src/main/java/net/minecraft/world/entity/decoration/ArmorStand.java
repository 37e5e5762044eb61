// Stand-in for Minecraft's ArmorStand.
package net.minecraft.world.entity.decoration;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class ArmorStand extends LivingEntity {
	/**
	 * Minecraft's constructor also takes the level.
	 */
	public ArmorStand(EntityType<?> type) {
		super(type);
	}
}
