// Stand-in for YACL's ControllerBuilder: makes the widget that edits an option's pending value.
package dev.isxander.yacl3.api.controller;

import net.minecraft.client.gui.components.AbstractWidget;

public interface ControllerBuilder<T> {
	AbstractWidget widget();
}
