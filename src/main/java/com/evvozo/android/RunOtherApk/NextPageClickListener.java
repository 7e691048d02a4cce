/*
 * Ends the guide from page two. It flashes the pressed drawable, saves the selected flag as
 * isFirst, starts Config and finishes Guild, reaching the guide's state through the
 * GuildNextClickListener that created it.
 */
package com.evvozo.android.RunOtherApk;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.privaria.project.flashgame12.R;

final class NextPageClickListener
	implements android.view.View.OnClickListener
{

	final GuildNextClickListener guildListener;
	Thread resetThread;

	NextPageClickListener(GuildNextClickListener guildListener)
	{
		this.guildListener = guildListener;
		resetThread = new ResetBackgroundThread(this);
	}

	public final void onClick(View view)
	{
		guildListener.nextPageView2.setBackgroundResource(R.drawable.nextpage_pressed);
		Handler handler = new Handler();
		handler.postDelayed(resetThread, 200L);
		guildListener.guild.setFirstRun(guildListener.guild.selected);
		Intent it = new Intent(guildListener.guild, Config.class);
		guildListener.guild.startActivityForResult(it, Guild.requestCode);
		guildListener.guild.finish();
	}

}
