/*
 * Publishes the bound game service in GameUtils.gameService when the connection comes up and
 * clears it on disconnect, passing both events to an optional delegate.
 */
package com.evvozo.android.RunOtherApk;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.evvozo.android.RunOtherApk.service.GameServiceStub;

final class GameServiceConnection
	implements ServiceConnection
{

	ServiceConnection delegate;

	GameServiceConnection()
	{
		delegate = null;
	}

	public final void onServiceConnected(ComponentName comp, IBinder service)
	{
		GameUtils.gameService = GameServiceStub.asInterface(service);
		if (delegate != null)
			delegate.onServiceConnected(comp, service);
	}

	public final void onServiceDisconnected(ComponentName comp)
	{
		if(delegate != null)
			delegate.onServiceDisconnected(comp);
		// Cleared only after the delegate runs, so the delegate still sees the old reference.
		GameUtils.gameService = null;
	}
}
