// Stand-in for Minecraft's Screen: a title and the widgets that init() adds; nothing is drawn.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
	protected final Component title;
	protected Minecraft minecraft;
	protected Font font;
	private final List<AbstractWidget> children = new ArrayList<>();
	private AbstractWidget focused;

	protected Screen(Component title) {
		this.title = title;
	}

	public Component getTitle() {
		return title;
	}

	/** Called each time the screen is opened. */
	public final void init(Minecraft minecraft) {
		// Unlike Minecraft, whose init also takes the screen's width and height, this stub keeps
		// no size.
		this.minecraft = minecraft;
		this.font = minecraft.font;
		rebuildWidgets();
	}

	protected void init() {}

	protected void rebuildWidgets() {
		children.clear();
		focused = null;
		init();
	}

	protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
		children.add(widget);
		return widget;
	}

	protected void setInitialFocus(AbstractWidget widget) {
		focused = widget;
	}

	public AbstractWidget getFocused() {
		return focused;
	}

	public List<AbstractWidget> children() {
		return children;
	}

	public void tick() {}

	/** What Escape does. */
	public void onClose() {
		minecraft.gui.setScreen(null);
	}
}
