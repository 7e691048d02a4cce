package com.evvozo.android.RunOtherApk.service;

import java.lang.ref.WeakReference;

final class GameServiceBinder extends GameServiceStub {
	WeakReference serviceRef;

	GameServiceBinder(GameService service) {
		this.serviceRef = new WeakReference(service);
	}

	public final void sendCommand(int command) {
		((GameService) serviceRef.get()).sendCommand(command);
	}

	public final void sendCommandPair(int command, int ascii) {
		((GameService) serviceRef.get()).sendCommandPair(command, ascii);
	}

	public final boolean isConnected() {
		return ((GameService) serviceRef.get()).isConnected();
	}

	public final void sendState(int state) {
		((GameService) serviceRef.get()).sendState(state);
	}
}
