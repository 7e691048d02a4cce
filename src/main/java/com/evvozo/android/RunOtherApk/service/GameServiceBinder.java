/*
 * The binder returned by GameService.onBind, forwarding each IGameService call to the service. It
 * holds the service through a WeakReference, so it does not keep the service alive; get() returns
 * null once the service has been collected.
 */
package com.evvozo.android.RunOtherApk.service;

import java.lang.ref.WeakReference;

final class GameServiceBinder extends GameServiceStub {
	WeakReference<GameService> serviceRef;

	GameServiceBinder(GameService service) {
		this.serviceRef = new WeakReference<GameService>(service);
	}

	public final void sendCommand(int command) {
		serviceRef.get().sendCommand(command);
	}

	public final void sendCommandPair(int command, int ascii) {
		serviceRef.get().sendCommandPair(command, ascii);
	}

	public final boolean isConnected() {
		return serviceRef.get().isConnected();
	}

	public final void sendState(int state) {
		serviceRef.get().sendState(state);
	}
}
