// Stand-in for Minecraft's HeaderAndFooterLayout: header, contents and footer, in the order a screen fills them; nothing is drawn, so no sizes are kept.
package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;

public class HeaderAndFooterLayout implements LayoutElement {
	private final List<LayoutElement> elements = new ArrayList<>();
	public void setHeaderHeight(int headerHeight) {}

	public <T extends LayoutElement> T addToHeader(T element) {
		elements.add(element);
		return element;
	}

	public <T extends LayoutElement> T addToContents(T element) {
		return addToHeader(element);
	}

	public <T extends LayoutElement> T addToFooter(T element) {
		return addToHeader(element);
	}

	@Override
	public void visitWidgets(Consumer<AbstractWidget> visitor) {
		elements.forEach(element -> element.visitWidgets(visitor));
	}
}
