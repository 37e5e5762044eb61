// Stand-in for Minecraft's AbstractMinecart.
package net.minecraft.world.entity.vehicle.minecart;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public abstract class AbstractMinecart extends Entity {
	protected AbstractMinecart(EntityType<?> type) {
		super(type);
	}
}
