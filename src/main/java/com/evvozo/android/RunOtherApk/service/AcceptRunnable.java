/*
 * Waits on the service's server socket for one PC, records it, and replaces the shared UDP peer
 * with one for the client's address. It then posts the socket to connectHandler on the service's
 * thread. A new instance runs for each connection: one from GameService.onCreate and one from
 * ExceptionHandler after each disconnect.
 */
package com.evvozo.android.RunOtherApk.service;

import android.os.Message;

import java.io.IOException;
import java.net.SocketException;

final class AcceptRunnable implements Runnable {
	final GameService service;

	AcceptRunnable(GameService service) {
		this.service = service;
	}

	public final void run() {
		try {
			// Blocks until a client connects. Closing the server socket makes this throw
			// SocketException, which ends the thread without output.
			service.clientSocket = service.serverSocket.accept();
			System.out.println("remote ip = "
					+ service.clientSocket.getInetAddress().toString());
			// keep a peer for the address of the accepted client, in place of the last one
			if (GameService.remotePeer != null)
				GameService.remotePeer.close();
			GameService.remotePeer = new UdpSender(service.clientSocket
					.getInetAddress());
			Message msg = service.connectHandler.obtainMessage(0,
					service.clientSocket);
			service.connectHandler.sendMessage(msg);
		} catch (SocketException e) {
			// ignored
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
