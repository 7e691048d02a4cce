/*
 * A second service that opens a server socket on the same port 33233 as GameService and runs a
 * ClientConnection on its own thread, so only one of the two can listen at a time. It broadcasts
 * connection changes with the same action as GameService, adding the remote address and port when
 * connected. Every onStartCommand tries a new server socket. onDestroy closes the client and
 * server sockets and then clears running.
 */
package com.evvozo.android.RunOtherApk.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

public class SocketService extends Service {
	private LocalBinder binder = new LocalBinder(this);
	Thread serverThread;
	int remotePort;
	String remoteIp;
	/**
	 * Volatile so that values written by onStartCommand and onDestroy are seen by other threads.
	 */
	volatile ServerSocket serverSocket = null;
	volatile boolean running;
	Socket clientSocket = null;

	void broadcastDisconnected() {
		Intent intent = new Intent();
		intent.setAction("com.evvozo.game17wee.BC_TCPconnected");
		intent.putExtra("isConnect", 10001);
		sendBroadcast(intent);
	}

	void broadcastConnected() {
		Intent intent = new Intent();
		intent.setAction("com.evvozo.game17wee.BC_TCPconnected");
		intent.putExtra("isConnect", 10000);
		intent.putExtra("IP", remoteIp);
		intent.putExtra("port", remotePort);
		sendBroadcast(intent);
	}

	public IBinder onBind(Intent intent) {
		System.out.println("onbind");
		return binder;
	}

	@Override
	public void onCreate() {

		super.onCreate();
	}

	@Override
	public void onDestroy() {
		try {
			if (clientSocket != null) {
				clientSocket.close();
			}
			if (serverSocket != null) {
				serverSocket.close();
				while (!serverSocket.isClosed()) {
					System.out.println("serverSocket is not closed");
				}
			}
			System.out.println("serverSocket is  closed");
		} catch (IOException e) {
			e.printStackTrace();
		}

		running = false;

		System.out.println("service destroy");
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		running = true;
		// instantiates the serverSocket
		try {
			serverSocket = new ServerSocket(33233);
		} catch (IOException e) {
			// The port is taken, by GameService or by this service's own earlier start: no thread to serve it.
			e.printStackTrace();
			return super.onStartCommand(intent, flags, startId);
		}
		// The ClientConnection receives the whole service, and with it the sockets, the running
		// flag and the broadcast helpers.
		ClientConnection c = new ClientConnection(this);
		serverThread = new Thread(c);
		serverThread.start();
		System.out.println("tcp Thread start ");
		// Both paths return the default result of Service.onStartCommand.
		return super.onStartCommand(intent, flags, startId);
	}

	public boolean onUnbind(Intent intent) {
		System.out.println("unbind");
		return super.onUnbind(intent);
	}

}
