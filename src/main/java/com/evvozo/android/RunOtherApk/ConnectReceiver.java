/*
 * Reacts to the connection broadcast on the Config screen. An isConnect of 10000 shows the mouse
 * button and opens Mouse for a result with request code 1001, 10001 hides the button, and any
 * other value, including -1 when absent, does nothing.
 */
package com.evvozo.android.RunOtherApk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

final class ConnectReceiver
	extends BroadcastReceiver
{

	final Config config;

	ConnectReceiver(Config config)
	{
		this.config = config;
	}

	public final void onReceive(Context context, Intent intent)
	{
		int message = intent.getIntExtra("isConnect", -1);
		if(10000 == message)
		{
			config.mouseButton.setVisibility(View.VISIBLE);
			config.startActivityForResult(new Intent(config, Mouse.class), 1001);
		} else
		if(10001 == message)
			config.mouseButton.setVisibility(View.INVISIBLE);
	}
}
