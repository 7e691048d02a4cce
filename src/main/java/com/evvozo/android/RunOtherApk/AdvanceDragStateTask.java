/*
 * A TimerTask that hands each run to Mouse.advanceDragState on the Timer's own thread. Whatever
 * schedules it decides when the drag state moves and how often.
 */
package com.evvozo.android.RunOtherApk;

import java.util.TimerTask;

/**
 * Timer task of the Mouse class that calls Mouse.advanceDragState. */
final class AdvanceDragStateTask extends TimerTask {
	/** Back reference to the outer Mouse class. */
	final Mouse mouse;
	
	/** @see TimerTask */
	AdvanceDragStateTask(Mouse mouse) {
		this.mouse = mouse;
	}

	/** Advances the drag state once per period. */
	@Override
	public final void run() {
		// Called on the Timer thread; the schedule period sets how often the state advances.
		mouse.advanceDragState();
	}
}
