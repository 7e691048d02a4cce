/*
 * Start screen with two buttons. One opens MyPlayer. The other opens Guild while the saved isFirst
 * flag is true, and Config once it is false. Both paths finish this screen after starting the next
 * one.
 */
package com.privaria.project.flashgame12;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evvozo.android.RunOtherApk.Config;
import com.evvozo.android.RunOtherApk.Constant;
import com.evvozo.android.RunOtherApk.Guild;

/**
 * Launcher menu: starts the game, or the controller with its guide until the guide is turned off.
 */
public class RunOtherApk extends Activity
{

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// Config's back key returns here.
		Constant.backAct = this;
		findViewById(R.id.startGame).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				open(MyPlayer.class);
			}
		});
		findViewById(R.id.Vee17).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				// Guild saves isFirst from its "show this guide next time" toggle.
				boolean isFirst = getSharedPreferences(Constant.STORE_NAME, MODE_PRIVATE).getBoolean("isFirst", true);
				open(isFirst ? Guild.class : Config.class);
			}
		});
	}

	private void open(Class<?> screen)
	{
		startActivity(new Intent(this, screen));
		// Finishing right after the start takes this screen off the back stack, so back from the
		// new screen does not land here.
		finish();
	}
}
