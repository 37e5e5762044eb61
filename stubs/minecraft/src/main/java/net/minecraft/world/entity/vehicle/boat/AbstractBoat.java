// Stand-in for Minecraft's AbstractBoat.
package net.minecraft.world.entity.vehicle.boat;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public abstract class AbstractBoat extends Entity {
	protected AbstractBoat(EntityType<?> type) {
		// Minecraft's constructor also takes the level.
		super(type);
	}
}
