/*
 * Takes the socket accepted by AcceptRunnable, stores it as the service's connection and starts a
 * read thread and a write thread over its streams. Only the write thread is kept on the service,
 * so that ExceptionHandler can interrupt it when reading fails.
 */
package com.evvozo.android.RunOtherApk.service;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.net.Socket;

final class ConnectHandler extends Handler {
	final GameService service;

	ConnectHandler(GameService service) {
		super();
		this.service = service;
	}

	public final void handleMessage(Message msg) {
		service.socket = (Socket) msg.obj;
		GameService.log("Connect Server");
		try {
			Runnable r = new ReadRunnable(service, service.socket
					.getInputStream());
			new Thread(r).start();
			GameService.log("readThread start");
			// Start write thread
			Runnable r1 = new WriteRunnable(service, service.socket
					.getOutputStream());
			service.writeThread = new Thread(r1);
			service.writeThread.start();
			GameService.log("write Thread start");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
