/*
 * Parsed views in document order plus the num attribute.
 */
package com.evvozo.android.RunOtherApk.layout;

import java.util.ArrayList;

public final class ViewTable {
	int num;
	ArrayList<ViewConfig> views = new ArrayList<ViewConfig>();
	/**
	 * Throws IndexOutOfBoundsException when no view was added.
	 */
	public final ViewConfig getFirstView() {
		return this.views.get(0);
	}
}
