/*
 * Adapts View.OnTouchListener for the left mouse button. Each touch event goes to
 * Mouse.handleLeftButton, and its answer is returned, so the Mouse activity decides whether the
 * event is consumed.
 */
package com.evvozo.android.RunOtherApk;

import android.view.MotionEvent;
import android.view.View;

/**
 * A handler of the Mouse class. This passes touches on the left button to
 * Mouse.handleLeftButton. */
final class LeftButtonTouchListener implements View.OnTouchListener {
	/** Back reference to the outer Mouse class. */
	final Mouse mouse;
	
	/** @see View.OnTouchListener */
	LeftButtonTouchListener(Mouse mouse) {
		this.mouse = mouse;
	}
	
	/** Lets the Mouse activity handle the event. */
	public final boolean onTouch(View v, MotionEvent event) {
		// Returning true consumes the event; false lets the button view handle it itself.
		return this.mouse.handleLeftButton(event);
	}
}
