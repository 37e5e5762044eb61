// Stand-in for Minecraft's Language: English, from assets/<mod id>/lang/en_us.json of every loaded mod.
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.network.chat.Component;

public final class Language {
	private static final Map<String, String> STRINGS = new HashMap<>();

	static {
		for (String id : FabricLoader.getInstance().getModIds()) {
			try (InputStream in = ClassLoader.getSystemResourceAsStream("assets/" + id + "/lang/en_us.json")) {
				if (in != null) {
					STRINGS.putAll(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() {}.getType()));
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	private Language() {}

	/** The English text of {@code key}, or the key itself; {@code %s} takes the arguments in turn. */
	public static String translate(String key, Object... args) {
		Object[] strings = new Object[args.length];
		for (int i = 0; i < args.length; i++) {
			strings[i] = args[i] instanceof Component component ? component.getString() : args[i];
		}
		return String.format(STRINGS.getOrDefault(key, key), strings);
	}
}
