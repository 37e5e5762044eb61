// Stand-in for Minecraft's LinearLayout: children in a row or column; nothing is drawn, so no spacing is kept.
package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;

public class LinearLayout implements LayoutElement {
	private final List<LayoutElement> children = new ArrayList<>();
	public static LinearLayout vertical() {
		return new LinearLayout();
	}

	public LinearLayout spacing(int spacing) {
		return this;
	}

	public <T extends LayoutElement> T addChild(T child, Consumer<LayoutSettings> settings) {
		settings.accept(new LayoutSettings());
		children.add(child);
		return child;
	}

	@Override
	public void visitWidgets(Consumer<AbstractWidget> visitor) {
		children.forEach(child -> child.visitWidgets(visitor));
	}
}
