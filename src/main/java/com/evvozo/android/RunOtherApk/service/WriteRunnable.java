/*
 * Sends queued packets on its own thread. It takes byte arrays from the service's messageQueue,
 * waiting while the queue is empty, and writes each one to the socket. A write error posts message
 * 0 to exceptionHandler. The interrupt that ExceptionHandler sends when reading fails ends the
 * thread quietly.
 */
package com.evvozo.android.RunOtherApk.service;

import android.os.Message;

import java.io.IOException;
import java.io.OutputStream;

final class WriteRunnable implements Runnable {
	final GameService service;
	private OutputStream output;

	public WriteRunnable(GameService service, OutputStream output) {
		this.service = service;
		this.output = output;
	}

	@Override
	public final void run() {
		try {
			while (true) {
				byte[] data;
				// Packets still in the queue when this thread ends stay there for the next
				// connection's writer.
				data = service.messageQueue.take();
				if (data == null) {
					System.out.println("data == null");
				}
				output.write(data);
			}
		} catch (IOException e) {
			e.printStackTrace();
			Message msg = service.exceptionHandler
					.obtainMessage(0);
			service.exceptionHandler.sendMessage(msg);
			GameService.log("writeThread IOException send msg0");
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
