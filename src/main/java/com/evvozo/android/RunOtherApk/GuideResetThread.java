package com.evvozo.android.RunOtherApk;

import com.privaria.project.flashgame12.R;

/**
 * Posted with a delay by the Next handler of the Help class to restore the
 * unpressed Next image, which simulates a button click.
 */
final class GuideResetThread extends Thread {
	/** Back reference to the outer GuideNextListener class. */
	final GuideNextListener guildNextListener;
	
	/** @see Thread */
	GuideResetThread(GuideNextListener guildNextListener) {
		this.guildNextListener = guildNextListener;
	}
	
	/** Restores the unpressed Next image. */
	@Override
	public final void run() {
		// Runs from Handler.postDelayed on the clicking thread's looper, 200 ms after the click.
		guildNextListener.help.nextPageView.setBackgroundResource(R.drawable.nextpage);
	}
}
