// Stand-in for Minecraft's Button: a click runs its action.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
	private final OnPress onPress;

	protected Button(Component message, OnPress onPress) {
		super(0, 0, 150, 20, message);
		this.onPress = onPress;
	}

	public static Builder builder(Component message, OnPress onPress) {
		return new Builder(message, onPress);
	}

	@Override
	public void onClick() {
		onPress.onPress(this);
	}

	public interface OnPress {
		void onPress(Button button);
	}

	/**
	 * Holds only the message and action; Minecraft's Builder also sets bounds, tooltip and
	 * narration.
	 */
	public record Builder(Component message, OnPress onPress) {
		public Button build() {
			return new Button(message, onPress);
		}
	}
}
