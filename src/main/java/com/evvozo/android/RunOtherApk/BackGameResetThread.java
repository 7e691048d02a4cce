/*
 * Restores the normal back-to-game drawable. BackGameClickListener posts it to a Handler 200 ms
 * after a tap, so run() executes on the UI thread.
 */
package com.evvozo.android.RunOtherApk;

import com.privaria.project.flashgame12.R;

final class BackGameResetThread extends Thread
{

	final BackGameClickListener clickListener;

	BackGameResetThread(BackGameClickListener clickListener)
	{
		this.clickListener = clickListener;
	}

	public final void run()
	{
		clickListener.config.backGameView.setBackgroundResource(R.drawable.backgame);
	}

}
