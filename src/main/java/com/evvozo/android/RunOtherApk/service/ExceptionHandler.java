/*
 * Tears down a broken connection and, while the service is running, starts a new AcceptRunnable
 * for the next PC. Message 0 comes from the write thread and message 1 from the read thread. Both
 * clear connected and broadcast isConnect 10001.
 */
package com.evvozo.android.RunOtherApk.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;

final class ExceptionHandler extends Handler {
	final GameService service;

	ExceptionHandler(GameService service) {
		super();
		this.service = service;
	}

	public final void handleMessage(Message msg) {
		if (msg.what == 0) {
			service.connected = false;
			Intent intent = new Intent();
			intent.setAction("com.evvozo.game17wee.BC_TCPconnected");
			intent.putExtra("isConnect", 10001);
			service.sendBroadcast(intent);
			try {
				// Closing the socket's input stream closes the socket, so the read thread blocked
				// on it fails and ends.
				service.socket.getInputStream().close();
				GameService.log("ExceptionProcessHandler write close read");

				// running is false once onDestroy has run, so no accept thread starts during
				// shutdown.
				if (service.running) {
					// write socket thread has exception
					GameService.log("write restart socket thread pre ");
					new Thread(new AcceptRunnable(service)).start();
					GameService.log("write restart socket thread after ");
				}

			} catch (IOException e) {
				e.printStackTrace();
			}

		} else if (1 == msg.what) {

			service.connected = false;
			// The write thread waits in take(). The interrupt ends that thread and leaves any
			// queued packets for the next connection's writer.
			service.writeThread.interrupt();
			Intent intent = new Intent();
			intent.setAction("com.evvozo.game17wee.BC_TCPconnected");
			intent.putExtra("isConnect", 10001);
			service.sendBroadcast(intent);

			GameService.log("ExceptionProcessHandler read interrupt write");
			if (service.running) {
				GameService.log("read restart socket thread pre");
				new Thread(new AcceptRunnable(service)).start();
				GameService.log("read restart socket thread after");
			}
		}

	}
}
