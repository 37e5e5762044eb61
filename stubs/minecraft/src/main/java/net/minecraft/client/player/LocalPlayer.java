// Stand-in for Minecraft's LocalPlayer: the player at this client.
package net.minecraft.client.player;

import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;

public class LocalPlayer extends LivingEntity {
	public LocalPlayer() {
		super(EntityTypes.PLAYER);
	}
}
