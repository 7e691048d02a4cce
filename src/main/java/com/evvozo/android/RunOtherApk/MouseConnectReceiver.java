/*
 * Receives broadcasts with an "isConnect" extra and closes the Mouse activity through
 * finishWithResult when the value is 10001. The tests see SocketService broadcast 10001 when it is
 * destroyed. Every other value, including 10000, is ignored.
 */
package com.evvozo.android.RunOtherApk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Handles connection-related messages: an "isConnect" value of 10001 makes
 * the Mouse activity finish.
 */
final class MouseConnectReceiver extends BroadcastReceiver {
	/** Back reference to the Mouse activity. */
	final Mouse mouse;
	
	MouseConnectReceiver(Mouse mouse) {
		this.mouse = mouse;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		// -1 is the default for a missing extra, so only an explicit 10001 finishes.
		if (10001 == intent.getIntExtra("isConnect", -1)) {
			this.mouse.finishWithResult();
		}
	}
}
