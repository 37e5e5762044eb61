// Stand-in for Fabric Loader: the loaded mods are the fabric.mod.json files on the class path.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();

	private final Map<String, JsonObject> mods = new LinkedHashMap<>();

	private FabricLoader() {
		try {
			for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
				try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
					JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
					mods.put(mod.get("id").getAsString(), mod);
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	/** {@code config} under the working directory. */
	public Path getConfigDir() {
		return Path.of("config");
	}

	public boolean isModLoaded(String id) {
		return mods.containsKey(id);
	}

	public Set<String> getModIds() {
		return mods.keySet();
	}

	/** The mixin configs that the mods name. */
	public List<String> getMixinConfigs() {
		List<String> configs = new ArrayList<>();
		for (JsonObject mod : mods.values()) {
			if (mod.has("mixins")) {
				mod.getAsJsonArray("mixins").forEach(config -> configs.add(config.getAsString()));
			}
		}
		return configs;
	}

	/** A new instance of every class that the mods name as an entrypoint under {@code key}, in the order of the mods. */
	public <T> List<EntrypointContainer<T>> getEntrypointContainers(String key, Class<T> type) {
		List<EntrypointContainer<T>> found = new ArrayList<>();
		mods.forEach((id, mod) -> {
			JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
			if (entrypoints == null || !entrypoints.has(key)) {
				return;
			}
			for (JsonElement name : entrypoints.getAsJsonArray(key)) {
				try {
					found.add(new EntrypointContainer<>(id, type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance())));
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException("Entrypoint " + name + " of " + id + " could not be created", e);
				}
			}
		});
		return found;
	}

	public record EntrypointContainer<T>(String modId, T entrypoint) {}
}
