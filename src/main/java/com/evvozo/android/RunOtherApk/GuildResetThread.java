/*
 * Restores the first page's next-button drawable. GuildNextClickListener posts it 200 ms after a
 * click, so run() executes on the UI thread's looper.
 */
package com.evvozo.android.RunOtherApk;

import com.privaria.project.flashgame12.R;

final class GuildResetThread extends Thread
{

	final GuildNextClickListener nextClickListener;

	GuildResetThread(GuildNextClickListener nextClickListener)
	{
		this.nextClickListener = nextClickListener;
	}

	public final void run()
	{
		nextClickListener.guild.nextPageView.setBackgroundResource(R.drawable.nextpage);
	}

}
