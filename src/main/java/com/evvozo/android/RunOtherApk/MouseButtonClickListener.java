/*
 * Opens the Mouse touchpad from Config's mouse button for a result with request code 1001, the
 * same code ConnectReceiver uses.
 */
package com.evvozo.android.RunOtherApk;

import android.content.Intent;
import android.view.View;

final class MouseButtonClickListener
	implements android.view.View.OnClickListener
{

	final Config config;

	MouseButtonClickListener(Config config)
	{
		this.config = config;
	}

	public final void onClick(View view)
	{
		config.startActivityForResult(new Intent(config, Mouse.class), 1001);
	}
}
