/*
 * Binds to GameService and sends button events to it. bindGameService starts and binds the service
 * from the activity's parent context, records the connection per ContextWrapper, and returns a
 * ServiceToken. unbindGameService later uses that token to find and release the connection. The
 * shared gameService reference is filled in by GameServiceConnection and set to null when the last
 * recorded connection is unbound; the send calls do nothing while it is null.
 */
package com.evvozo.android.RunOtherApk;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.RemoteException;
import android.util.Log;

import com.evvozo.android.RunOtherApk.service.GameService;
import com.evvozo.android.RunOtherApk.service.IGameService;

import java.util.HashMap;

public final class GameUtils
{

	/**
	 * ContextWrapper does not override equality, so each bind's new wrapper is a separate key and
	 * each token maps to its own connection.
	 */
	private static HashMap<ContextWrapper, GameServiceConnection> connections;
	public static IGameService gameService = null;

	static 
	{
		connections = new HashMap<ContextWrapper, GameServiceConnection>();
	}

	public static ServiceToken bindGameService(Activity activity)
	{
		Activity parent;
		ServiceToken token;
		// An activity embedded in a parent binds through the parent.
		parent = activity.getParent();
		if(parent == null)
			parent = activity;
		ContextWrapper contextWrapper = new ContextWrapper(parent);
		// Starting the service first keeps it running after every binding is released; with flags
		// 0, bindService alone would not create it.
		contextWrapper.startService(new Intent(contextWrapper, GameService.class));
		GameServiceConnection gameserviceconnection = new GameServiceConnection();
		Intent intent = new Intent();
		intent.setClass(contextWrapper, GameService.class);
		if(contextWrapper.bindService(intent, gameserviceconnection, 0))
		{
			connections.put(contextWrapper, gameserviceconnection);
			token = new ServiceToken(contextWrapper);
		} else
		{
			Log.e("GameUtils", "Failed to bind to service");
			token = null;
		}
		return token;
	}

	public static void sendButtonDown(int state)
	{
		if(gameService != null) 
		{
			try 
			{
				// A button-down maps to sendCommand and a button-up to sendState.
				gameService.sendCommand(state);
			} 
			catch(RemoteException e) 
			{
				e.printStackTrace();
			}
		}
	}

	public static void unbindGameService(ServiceToken token)
	{
		if(token == null)
		{
			Log.e("GameUtils", "Trying to unbind with null token");
		} else
		{
			ContextWrapper context = token.context;
			GameServiceConnection conn = connections.remove(context);
			if(conn == null)
			{
				Log.e("GameUtils", "Trying to unbind for unknown Context");
			} else
			{
				context.unbindService(conn);
				if(connections.isEmpty())
					gameService = null;
			}
		}
	}

	public static void sendButtonUp(int state)
	{
		if (gameService != null) {
			try {
				gameService.sendState(state);
				return;
			} catch (RemoteException re) {
				re.printStackTrace();
			}
		}
	}

	public GameUtils()
	{
	}
}
