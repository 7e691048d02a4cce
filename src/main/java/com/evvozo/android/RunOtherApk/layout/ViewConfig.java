/*
 * Holds one view's id, background and orientation, plus the buttons LayoutParser appends in
 * document order, read back by count and index.
 */
package com.evvozo.android.RunOtherApk.layout;

import java.util.ArrayList;

public final class ViewConfig {
	int id;
	public String background;
	public String orientation;
	/**
	 * Starts empty, so a view without buttons reports a count of 0.
	 */
	ArrayList<ButtonConfig> buttons = new ArrayList<ButtonConfig>();
	public final int getButtonCount() {
		return this.buttons.size();
	}
	public final ButtonConfig getButton(final int index) {
		// Throws IndexOutOfBoundsException unless 0 <= index < getButtonCount().
		return this.buttons.get(index);
	}
}
