package com.evvozo.android.RunOtherApk;

import com.privaria.project.flashgame12.R;

/**
 * Posted with a delay by the Next handler of the third help screen to restore
 * the unpressed Next image, which simulates a button click.
 */
final class FinishResetThread extends Thread {
	/** Back reference to the outer FinishClickListener class. */
	final FinishClickListener finishClickListener;
	
	/** @see Thread */
	FinishResetThread(FinishClickListener finishClickListener) {
		this.finishClickListener = finishClickListener;
	}
	
	/** Restores the unpressed Next image. */
	@Override
	public final void run() {
		// nextPageView3 is assigned before this listener is created, so it is set here unless
		// reassigned.
		finishClickListener.guideNextListener.nextPageView3.setBackgroundResource(R.drawable.nextpage);
	}
}
