// Stand-in for Minecraft's Entity: a type, a position, a bounding box sized by the type and an optional name.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
	private final EntityType<?> type;
	private final UUID uuid = UUID.randomUUID();
	private double x;
	private double y;
	private double z;
	private Component customName;

	public Entity(EntityType<?> type) {
		this.type = type;
	}

	public EntityType<?> getType() {
		return type;
	}

	public UUID getUUID() {
		return uuid;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public void setPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** Nothing removes an entity from the stand-in level. */
	public boolean isRemoved() {
		return false;
	}

	public float getBbHeight() {
		return type.height;
	}

	public AABB getBoundingBox() {
		double half = type.width / 2.0;
		return new AABB(x - half, y, z - half, x + half, y + type.height, z + half);
	}

	public double distanceToSqr(Vec3 pos) {
		double dx = x - pos.x;
		double dy = y - pos.y;
		double dz = z - pos.z;
		return dx * dx + dy * dy + dz * dz;
	}

	public Component getCustomName() {
		return customName;
	}

	public void setCustomName(Component customName) {
		this.customName = customName;
	}
}
