package com.evvozo.android.RunOtherApk;

import android.content.Intent;
import android.view.View;

/**
 * A click handler of the Mouse class, which opens the CustomMade activity.
 */
final class MouseClickListener implements View.OnClickListener {
	/** Back reference to the outer Mouse class. */
	final Mouse mouse;
	
	/** @see View.OnClickListener */
	MouseClickListener(Mouse mouse) {
		this.mouse = mouse;
	}
	
	/** Starts the CustomMade activity if the mouse is active. */
	public final void onClick(View v) {
		// Mouse.active is static, so this is state shared by all Mouse instances.
		if (Mouse.active) {
			Intent intent = new Intent();
			intent.setClass(mouse, CustomMade.class);
			// Request code 10001 identifies this request in the result callback.
			mouse.startActivityForResult(intent, 10001);
		}
	}
}
