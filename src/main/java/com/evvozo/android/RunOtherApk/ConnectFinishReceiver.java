/*
 * Closes CustomMade when the connection broadcast carries isConnect 10001. It then returns
 * RESULT_OK with the received intent as data and finishes; other values, including the default -1
 * for a missing extra, are ignored.
 */
package com.evvozo.android.RunOtherApk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ConnectFinishReceiver
	extends BroadcastReceiver
{

	final CustomMade customMade;

	ConnectFinishReceiver(CustomMade customMade)
	{
		this.customMade = customMade;
	}

	public final void onReceive(Context context, Intent intent)
	{
		int message = intent.getIntExtra("isConnect", -1);
		if(10001 == message)
		{
			customMade.setResult(Activity.RESULT_OK, intent);
			customMade.finish();
		}
	}
}
