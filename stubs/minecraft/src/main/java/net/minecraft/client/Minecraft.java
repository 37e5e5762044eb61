// Stand-in for Minecraft's client: the level, the player, the font, the options and the screen.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();

	public final Font font = new Font();
	public final Options options = new Options();
	public final Gui gui = new Gui(this);
	public ClientLevel level;
	public LocalPlayer player;
	/** The entity under the crosshair, if any. */
	public Entity crosshairPickEntity;

	public static Minecraft getInstance() {
		return INSTANCE;
	}
}
