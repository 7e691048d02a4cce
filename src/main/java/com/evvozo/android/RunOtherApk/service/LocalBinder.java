/*
 * Binder handed to clients in the same process, giving them the SocketService instance through its
 * field.
 */
package com.evvozo.android.RunOtherApk.service;

import android.os.Binder;

public final class LocalBinder extends Binder {
	final SocketService service;

	public LocalBinder(SocketService service) {
		this.service = service;
	}
	
}
