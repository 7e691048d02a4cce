/*
 * A service that listens on TCP port 33233 for one PC at a time and relays packets both ways.
 * onCreate opens the server socket and starts an AcceptRunnable. The accepted socket goes to
 * ConnectHandler, which starts a ReadRunnable feeding CommandHandler and a WriteRunnable draining
 * messageQueue. ExceptionHandler resumes accepting after a failure. Bound clients reach the
 * IGameService methods, which only queue packets and return at once.
 */
package com.evvozo.android.RunOtherApk.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class GameService extends Service {
	private boolean bound = false;
	private int startId = -1;
	ServerSocket serverSocket = null;
	/**
	 * AcceptRunnable sets clientSocket, and ConnectHandler sets socket, from the same accepted
	 * connection. onDestroy and the handlers use socket.
	 */
	Socket clientSocket;
	Socket socket = null;
	boolean connected = false;
	Thread writeThread;
	/**
	 * Cleared in onDestroy before the sockets are closed, so the failures that the close causes do
	 * not start another accept thread.
	 */
	boolean running = true;
	/* Peer built from the address of the accepted client */
	public static UdpSender remotePeer;

	private final IBinder binder = new GameServiceBinder(this);

	public IBinder onBind(Intent intent) {
		GameService.log("onBind");
		bound = true;
		return binder;
	}

	public void onCreate() {
		super.onCreate();
		GameService.log("onCreate");
		// The queue must exist before anything is enqueued or a write thread starts. It is
		// unbounded, and one queue serves every connection in turn.
		messageQueue = new LinkedBlockingQueue<byte[]>();
		try {
			serverSocket = new ServerSocket(33233);
		} catch (IOException e) {
			// The port is taken: no thread to serve it.
			e.printStackTrace();
			return;
		}
		new Thread(new AcceptRunnable(this)).start();
	}

	public void onDestroy() {
		GameService.log("onDestroy");
		try {
			// Written at once: the socket closes below, before the write thread would reach a queued packet.
			if (socket != null)
				socket.getOutputStream().write(new CommandPacket(105, this).getBytes());
		} catch (IOException e) {
			e.printStackTrace();
		}
		System.out.println("write exit DONE");
		running = false;
		try {
			if (socket != null) {
				socket.close();
				while (!socket.isClosed()) {
				}
			}
			if (serverSocket != null) {
				serverSocket.close();
				while (!serverSocket.isClosed()) {
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	public void onRebind(Intent intent) {
		GameService.log("onRebind");
		bound = true;
	}

	public int onStartCommand(Intent intent, int flags, int startId) {
		GameService.log("onStartCommand");
		this.startId = startId;
		return START_STICKY;
	}

	public boolean onUnbind(Intent intent) {
		GameService.log("onUnbind");
		bound = false;
		// Stops the service with the last start ID when a client unbinds. Returning true makes
		// later binds call onRebind.
		stopSelf(startId);
		return true;
	}

	/**
	 * Each Handler is built with the service object, so it uses the looper of the thread that
	 * constructed the service.
	 */
	Handler dataHandler = new CommandHandler(this);
	Handler exceptionHandler = new ExceptionHandler(this);
	Handler connectHandler = new ConnectHandler(this);
	BlockingQueue<byte[]> messageQueue;

	void enqueue(byte[] arg) {
		if (!messageQueue.offer(arg)) {
			GameService.log("mMsgQueue full");
		}
	}

	// Helper methods
	static void log(String message) {
		Log.e("GameService", message);
	}

	// AIDL implementation
	public final void sendCommand(int command) {
		// These calls only queue a packet. With no PC connected, the packet waits until a write
		// thread starts and drains the queue.
		enqueue(new StatusPacket(0, command).getBytes());
	}

	public final void sendCommandPair(int command, int ascii) {
		enqueue(new StatusPacket(command, ascii, (byte) 0).getBytes());
	}

	public final boolean isConnected() {
		GameService.log("isConnected");
		return connected;
	}

	public final void sendState(int state) {
		enqueue(new StatusPacket(1, state).getBytes());
	}
}
