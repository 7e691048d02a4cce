/*
 * A TimerTask whose every run calls Mouse.toggleLeftDrag once. Scheduled once, it flips the drag a
 * single time; scheduled with a period, it flips on each tick.
 */
package com.evvozo.android.RunOtherApk;

import java.util.TimerTask;

/**
 * Timer task of the Mouse class that calls Mouse.toggleLeftDrag.
 */
final class ToggleLeftDragTask extends TimerTask  {
	/** Back reference to the outer Mouse class. */
	final Mouse mouse;
	
	/** @see TimerTask */
	ToggleLeftDragTask(Mouse mouse) {
		this.mouse = mouse;
	}
	
	/** Toggles the left button drag. */
	@Override
	public final void run() {
		// Runs on the Timer's background thread, not the UI thread.
		mouse.toggleLeftDrag();
	}
}
