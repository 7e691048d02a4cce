/*
 * Handles taps on Config's back-to-game image: it shows the pressed drawable, schedules the reset
 * to the normal one, then opens the player screen.
 */
package com.evvozo.android.RunOtherApk;

import android.os.Handler;
import android.view.View;

import com.privaria.project.flashgame12.R;

final class BackGameClickListener
		implements android.view.View.OnClickListener
{

	final Config config;
	Thread resetThread;

	BackGameClickListener(Config config)
	{
		this.config = config;
		resetThread = new BackGameResetThread(this);
	}

	public final void onClick(View view)
	{
		config.backGameView.setBackgroundResource(R.drawable.backgame_pressed);
		Handler handler = new Handler();
		// Runs the reset on this thread's looper after 200 ms, using the Thread only as a
		// Runnable.
		handler.postDelayed(resetThread, 200L);
		config.backToGame();
	}

}
