// Stand-in for Minecraft's client: runs the mods' client entrypoints, then plays a player's actions read one a line from standard input.
package net.minecraft.client.main;

import com.mojang.blaze3d.vertex.PoseStack;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.VideoSettingsScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public final class Main {
	/** The Mod Menu entrypoints, by mod id: the Config button of each mod. */
	private static final Map<String, ModMenuApi> MOD_MENU = new HashMap<>();

	static {
		FabricLoader loader = FabricLoader.getInstance();
		loader.getEntrypointContainers("client", ClientModInitializer.class).forEach(container -> container.entrypoint().onInitializeClient());
		loader.getEntrypointContainers("modmenu", ModMenuApi.class).forEach(container -> MOD_MENU.put(container.modId(), container.entrypoint()));
	}

	private final Minecraft minecraft = Minecraft.getInstance();
	private final CameraRenderState camera = new CameraRenderState();
	private final EntityRenderer<Entity, EntityRenderState> renderer = new EntityRenderer<>(camera);
	private final PrintStream out;

	/** Joins a new level, alone, with no screen open. */
	public Main(PrintStream out) {
		this.out = out;
		minecraft.gui.setScreen(null);
		minecraft.crosshairPickEntity = null;
		minecraft.level = new ClientLevel();
		minecraft.player = new LocalPlayer();
		minecraft.level.addEntity(minecraft.player);
		movePlayer(0.5, 64.0, 0.5);
	}

	public static void main(String[] args) throws IOException {
		Main client = new Main(System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			try {
				client.run(line);
			} catch (RuntimeException e) {
				System.out.println("cannot: " + e);
			}
		}
	}

	/** Plays one action. */
	public void run(String line) {
		String[] words = line.trim().split("\\s+");
		String rest = line.trim().substring(words[0].length()).trim();
		Screen screen = minecraft.gui.screen;
		List<Entity> entities = minecraft.level.entitiesForRendering();
		switch (words[0]) {
			case "spawn" -> {
				EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.stream().filter(t -> EntityType.getKey(t).toString().equals(words[1])).findFirst()
						.orElseThrow(() -> new IllegalArgumentException("no entity type " + words[1]));
				Entity entity = type.create();
				entity.setPos(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
				if (words.length > 5) {
					entity.setCustomName(Component.literal(words[5]));
				}
				minecraft.level.addEntity(entity);
				out.println("spawned " + entities.indexOf(entity));
			}
			case "player" -> movePlayer(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
			// The choice holds until the next look; Minecraft works out the crosshair entity again
			// and again from where the player faces.
			case "look" -> minecraft.crosshairPickEntity = rest.equals("none") ? null : entities.get(Integer.parseInt(rest));
			case "tick" -> {
				for (int i = rest.isEmpty() ? 1 : Integer.parseInt(rest); i > 0; i--) {
					if (minecraft.gui.screen != null) {
						minecraft.gui.screen.tick();
					}
					// Only the end-of-tick event fires here; Minecraft also fires
					// START_CLIENT_TICK at the start of each tick and ticks the level in between.
					ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(minecraft);
				}
			}
			case "render" -> render(entities);
			case "video" -> minecraft.gui.setScreen(new VideoSettingsScreen(screen, minecraft, minecraft.options));
			case "mods" -> minecraft.gui.setScreen(MOD_MENU.get(rest).getModConfigScreenFactory().create(screen));
			case "show" -> {
				out.println(screen.getTitle().getString());
				for (AbstractWidget widget : screen.children()) {
					out.println("  " + widget.getMessage().getString() + (widget instanceof EditBox box ? " [" + box.getValue() + "]" : "")
							+ (widget.active ? "" : " (inactive)"));
				}
			}
			case "click" -> widget(screen, rest).onClick();
			case "slide" -> ((AbstractSliderButton) widget(screen, rest.substring(0, rest.lastIndexOf(' ')).trim()))
					.setValue(Double.parseDouble(words[words.length - 1]));
			// The whole line goes in at once; in Minecraft each typed character reaches the
			// focused widget through the screen's charTyped.
			case "type" -> ((EditBox) screen.getFocused()).insertText(rest);
			// Called with no check; Minecraft's Escape key closes a screen only when its
			// shouldCloseOnEsc returns true.
			case "esc" -> screen.onClose();
			case "config" -> {
				try {
					out.println(Files.readString(FabricLoader.getInstance().getConfigDir().resolve("entitystacking.json")));
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			}
			default -> out.println("unknown action: " + words[0]);
		}
	}

	private void movePlayer(double x, double y, double z) {
		minecraft.player.setPos(x, y, z);
		camera.pos = new Vec3(x, y + 1.62, z);
	}

	/** The first widget whose text starts with {@code label}; an inactive one takes no input. */
	private static AbstractWidget widget(Screen screen, String label) {
		AbstractWidget widget = screen.children().stream().filter(w -> w.getMessage().getString().startsWith(label)).findFirst()
				.orElseThrow(() -> new IllegalArgumentException("no widget " + label));
		if (!widget.active) {
			throw new IllegalStateException(label + " is inactive");
		}
		return widget;
	}

	/** Draws one frame: each entity but the player, through its renderer, and the texts it submits. */
	private void render(List<Entity> entities) {
		Vec3 cam = camera.pos;
		for (Entity entity : entities) {
			if (entity == minecraft.player || !renderer.shouldRender(entity, new Frustum(), cam.x, cam.y, cam.z)) {
				continue;
			}
			out.println("draw " + entities.indexOf(entity) + " " + EntityType.getKey(entity.getType()));
			EntityRenderState state = new EntityRenderState();
			renderer.extractRenderState(entity, state, 1.0F);
			PoseStack poseStack = new PoseStack();
			poseStack.translate(entity.getX() - cam.x, entity.getY() - cam.y, entity.getZ() - cam.z);
			renderer.submit(state, poseStack, (pose, x, y, text, dropShadow, mode, light, color, background, outline) -> {
				Vector3f at = pose.pose().transformPosition(x, y, 0.0F, new Vector3f());
				out.printf(Locale.ROOT, "  text \"%s\" %s colour %08x background %08x at %.2f %.2f %.2f%n", text.text(), mode, color, background,
						at.x + cam.x, at.y + cam.y, at.z + cam.z);
			}, camera);
		}
	}
}
