/*
 * Reads the PC's packets from the socket on its own thread and posts each body to the service's
 * dataHandler. A packet is an 8-byte header followed by the body. The header holds the ASCII tag
 * "17WE" and the body length as a little-endian int. A read error or end of stream ends the loop,
 * posts message 1 to exceptionHandler and broadcasts the disconnect.
 */
package com.evvozo.android.RunOtherApk.service;

import android.content.Intent;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;

final class ReadRunnable implements Runnable {
	final GameService service;
	private InputStream input;

	public ReadRunnable(GameService service, InputStream input) {
		this.service = service;
		this.input = input;
	}

	public final void run() {
		try {
			byte[] tag = new byte[8];
			while (true) {

				int read = 0;
				// read() may return fewer bytes than requested, so the loop runs until all eight
				// header bytes have arrived.
				while (read != tag.length) {
					int count = input.read(tag, read, tag.length - read);
					if (count == -1) {
						// The PC closed the connection: report it and accept the next PC, as for a broken one.
						throw new IOException("closed by the PC");
					}
					read += count;
				}

				// Read the rest of the packet
				if (new String(tag, 0, 4).equals("17WE")) {
					int len = (tag[4] & 0xFF) | (tag[5] << 8 & 0xFF00)
							| (tag[6] << 24 >>> 8) | (tag[7] << 24);
					// The bound keeps a bad length from allocating an array larger than any valid
					// packet.
					if (len < 0 || len > Packet.MAX_LENGTH)
						throw new IOException("bad packet length " + len);
					byte[] array = new byte[len];

					read = 0;
					do {
						int count = input.read(array, read, array.length - read);
						if (count == -1)
							throw new IOException("closed by the PC");
						read += count;
					} while (read != array.length);

					Message msg = service.dataHandler.obtainMessage(1, array);
					service.dataHandler.sendMessage(msg);
				}
			}

		} catch (IOException e) {
			e.printStackTrace();
			Message msg2 = service.exceptionHandler.obtainMessage(1);
			service.exceptionHandler.sendMessage(msg2);
			service.connected = false;
			Intent intent = new Intent();
			intent.setAction("com.evvozo.game17wee.BC_TCPconnected");
			intent.putExtra("isConnect", 10001);
			service.sendBroadcast(intent);

		}
	}

}
