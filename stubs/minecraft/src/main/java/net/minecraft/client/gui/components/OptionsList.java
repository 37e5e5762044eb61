// Stand-in for Minecraft's OptionsList: the widgets of an options screen, in order.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.layouts.LayoutElement;

public class OptionsList implements LayoutElement {
	private final List<AbstractWidget> widgets = new ArrayList<>();

	/** Adds the widgets two to a row. */
	public void addSmall(List<AbstractWidget> widgets) {
		this.widgets.addAll(widgets);
	}

	@Override
	public void visitWidgets(Consumer<AbstractWidget> visitor) {
		widgets.forEach(visitor);
	}
}
