package com.evvozo.android.RunOtherApk;

import com.privaria.project.flashgame12.R;

/**
 * Posted with a delay by the first Next click handler to restore the
 * unpressed Next image, which simulates a button click.
 */
final class ResetBackgroundThread extends Thread {
	/** Back reference to the Next click listener that posted this. */
	final NextPageClickListener nextPageListener;

	/** @see Thread */
	ResetBackgroundThread(NextPageClickListener nextPageListener) {
		this.nextPageListener = nextPageListener;
	}

	/** Restores the unpressed Next image. */
	@Override
	public final void run() {
		// Reaches the view through two back references, so both must be set before this runs.
		nextPageListener.guildListener.nextPageView2.setBackgroundResource(R.drawable.nextpage);
	}
}
