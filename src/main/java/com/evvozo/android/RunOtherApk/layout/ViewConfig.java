package com.evvozo.android.RunOtherApk.layout;

import java.util.ArrayList;

public final class ViewConfig {
	int id;
	public String background;
	public String orientation;
	ArrayList buttons = new ArrayList();
	public final int getButtonCount() {
		return this.buttons.size();
	}
	public final ButtonConfig getButton(final int index) {
		// Throws IndexOutOfBoundsException unless 0 <= index < getButtonCount().
		return (ButtonConfig) this.buttons.get(index);
	}
}
