package com.evvozo.android.RunOtherApk.layout;

import java.util.ArrayList;

public final class ViewTable {
	int num;
	ArrayList views = new ArrayList();
	public final ViewConfig getFirstView() {
		// Throws IndexOutOfBoundsException when no view element was parsed.
		return (ViewConfig) this.views.get(0);
	}
}
