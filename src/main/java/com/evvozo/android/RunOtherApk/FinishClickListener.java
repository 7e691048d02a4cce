package com.evvozo.android.RunOtherApk;

import android.os.Handler;
import android.view.View;

import com.privaria.project.flashgame12.R;

/**
 * Handles a tap on the Next button of the third help screen. This finishes
 * the Help activity.
 */
final class FinishClickListener implements View.OnClickListener {
	/** Back reference to the outer GuideNextListener class. */
	final GuideNextListener guideNextListener;
	
	/** Restores the unpressed Next image after a delay. */
	Thread resetThread;
	
	/** @see View.OnClickListener */
	FinishClickListener(GuideNextListener guideNextListener) {
		this.guideNextListener = guideNextListener;
		// One reset Runnable per listener; every click reposts the same instance.
		this.resetThread = new FinishResetThread(this);
	}

	/** Shows the pressed image and finishes the Help activity. */
	public final void onClick(View v) {
		guideNextListener.nextPageView3.setBackgroundResource(R.drawable.nextpage_pressed);
		// finish() does not cancel this post, so the reset still runs 200 ms later.
		new Handler().postDelayed(resetThread, 200);
		guideNextListener.help.finish();
	}
}
