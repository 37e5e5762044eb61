// Stand-in for Minecraft's FormattedCharSequence: resolved text with the style of each character.
package net.minecraft.util;

import java.util.List;

import net.minecraft.network.chat.Style;

public record FormattedCharSequence(String text, List<Style> styles) {}
