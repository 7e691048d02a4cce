package com.evvozo.android.RunOtherApk;

import android.view.MotionEvent;
import android.view.View;

/**
 * A handler of the Mouse class. This passes touches on the touchpad to
 * Mouse.handleTouchPad. */
final class MouseTouchListener implements View.OnTouchListener {
	/** Back reference to the outer Mouse class. */
	final Mouse mouse;
	
	/** @see View.OnTouchListener */
	MouseTouchListener(Mouse mouse) {
		this.mouse = mouse;
	}
	
	/** Lets the Mouse activity handle the event. */
	public final boolean onTouch(View v, MotionEvent event) {
		// Returning true consumes the event; false passes it on to the view's own onTouchEvent.
		return this.mouse.handleTouchPad(event);
	}
}
