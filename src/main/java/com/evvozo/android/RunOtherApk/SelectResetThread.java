/*
 * Redraws the select image from the flag as it stands when run, not when posted. Two taps within
 * 200 ms therefore both draw the final state.
 */
package com.evvozo.android.RunOtherApk;

import android.util.Log;

import com.privaria.project.flashgame12.R;

final class SelectResetThread extends Thread
{

	final SelectClickListener listener;

	SelectResetThread(SelectClickListener listener)
	{
		this.listener = listener;
	}

	public final void run()
	{
		if(listener.guildListener.guild.selected)
		{
			Log.d("ssssssssssssssss", "sssssssssssss");
			listener.guildListener.guild.selectView.setBackgroundResource(R.drawable.selected);
		} else
		{
			Log.d("nnnnnnnnnnnnnnnnn", "nnnnnnnnnnnnnn");
			listener.guildListener.guild.selectView.setBackgroundResource(R.drawable.noselected);
		}
	}

}
