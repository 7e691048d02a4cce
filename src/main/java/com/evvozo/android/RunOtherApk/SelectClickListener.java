/*
 * Toggles the guide's select flag on each tap and, 200 ms later, has SelectResetThread redraw the
 * image to match; NextPageClickListener saves the flag.
 */
package com.evvozo.android.RunOtherApk;

import android.os.Handler;
import android.view.View;

final class SelectClickListener
	implements android.view.View.OnClickListener
{

	final GuildNextClickListener guildListener;
	Thread resetThread;

	SelectClickListener(GuildNextClickListener guildListener)
	{
		this.guildListener = guildListener;
		resetThread = new SelectResetThread(this);
	}

	public final void onClick(View view)
	{
		guildListener.guild.selected = !guildListener.guild.selected;
		Handler handler = new Handler();
		handler.postDelayed(resetThread, 200L);
	}

}
