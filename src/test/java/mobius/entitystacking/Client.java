package mobius.entitystacking;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import mobius.entitystacking.config.StackingConfig;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeEach;

/** The stand-in client with the mod loaded, joined to a new level, with the settings at the defaults. */
abstract class Client {
	static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("entitystacking.json");

	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private Main client;

	@BeforeEach
	void join() throws IOException {
		Files.createDirectories(CONFIG.getParent());
		Files.writeString(CONFIG, "{}");
		StackingConfig.load();
		client = new Main(new PrintStream(printed, true, StandardCharsets.UTF_8));
	}

	/** Plays the actions, as typed into the client, and returns what it printed. */
	String play(String... actions) {
		printed.reset();
		for (String action : actions) {
			client.run(action);
		}
		return printed.toString(StandardCharsets.UTF_8);
	}

	static String config() throws IOException {
		return Files.readString(CONFIG);
	}
}
