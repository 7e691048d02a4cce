/*
 * Sends StatusPackets as UDP datagrams from an unbound local socket to one address on port 33233.
 * sendCommand uses type 0 and sendState type 1.
 */
package com.evvozo.android.RunOtherApk.service;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

public final class UdpSender {
	DatagramSocket socket;
	InetAddress address;
	int port = 33233;
	
	public UdpSender(InetAddress address) {
		// If the socket cannot be created it stays null; sendPacket then fails inside its try
		// block and only prints the exception.
		try {
			this.socket = new DatagramSocket();
		} catch (SocketException e) {
			e.printStackTrace();
		}
		
		this.address = address;
	}
	
	public final void sendCommand(int command) {
		this.sendPacket(new StatusPacket(0, command));
	}
	
	public final void sendPacket(Packet packet) {
		try {
			byte[] data = packet.getBytes();
			
			DatagramPacket p = new DatagramPacket(data, data.length, this.address , this.port);
			
			System.out.println("DatagramPacket new");
			
			this.socket.send(p);
			
			System.out.println("packet send");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public final void sendState(int response) {
		this.sendPacket(new StatusPacket(1, response));
	}
	
	public final void close() {
		// The null check covers a socket whose creation failed.
		if (this.socket != null)
			this.socket.close();
	}
}
