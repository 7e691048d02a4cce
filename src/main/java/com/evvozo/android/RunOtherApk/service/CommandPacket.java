/*
 * Builds the replies the PC gets for commands 100 to 104: fill writes "17WE", the length, the
 * command and an optional body through PacketWriter. Command 100 carries a 56-byte body of device
 * details, 104 a four-byte zero body, and every other command none.
 */
package com.evvozo.android.RunOtherApk.service;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public final class CommandPacket extends Packet {
	int command;
	int length;
	byte[] body;
	
	@Override
	protected final void fill(PacketWriter buf) {
		buf.writeChar('1');
		buf.writeChar('7');
		buf.writeChar('W');
		buf.writeChar('E');
		// The length counts the command int plus the body, not the magic or itself: for 100 it is
		// 60 and the whole frame is 68 bytes.
		buf.writeInt(length);
		buf.writeInt(this.command);
		if(this.body != null) {
			// Both bodies built here are multiples of four bytes, so writeBytes adds no padding.
			buf.writeBytes(this.body);
		}

		super.data = buf.toByteArray();
	}
	
	public CommandPacket(int cmd, Context context) {
		this.command = cmd;		
		if(100 == cmd) {
			// Body: model at 0, device id at 32, width at 48, height at 52.
			this.length = 4 + 56;
			this.body = new byte[56];
			for(int i=0; i<56; i++) {
				this.body[i] = '\0';
			}
			TelephonyManager manager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = manager.getDeviceId();
			System.out.println("imei =" + imei);
			
			String model = Build.MODEL;
			System.out.println("model = " + model);
			
			DisplayMetrics dm = new DisplayMetrics();
			WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
			Display display  = wm.getDefaultDisplay();
			display.getMetrics(dm);

			// This form of String.getBytes copies only the low byte of each char.
			model.getBytes(0, model.length(), this.body, 0);
			// A device without telephony has no id: its field stays zero.
			if (imei != null)
				imei.getBytes(0, imei.length(), this.body, 32);
			
			int widthPixels = dm.widthPixels;
			// Width is stored little-endian: 1080, which is 0x438, gives the bytes 0x38, 0x04, 0,
			// 0.
			this.body[48] = (byte)( (widthPixels >> 0) & 0xFF );
			this.body[49] = (byte)( (widthPixels >> 8) & 0xFF );
			this.body[50] = (byte)( (widthPixels >> 16) & 0xFF );
			this.body[51] = (byte)( (widthPixels >>> 24) & 0xFF );

			int heightPixels = dm.heightPixels;
			this.body[52] = (byte)( (heightPixels >> 0) & 0xFF );
			this.body[53] = (byte)( (heightPixels >> 8) & 0xFF );
			this.body[54] = (byte)( (heightPixels >> 16) & 0xFF );
			this.body[55] = (byte)( (heightPixels >>> 24) & 0xFF );
			
		} else if(104 == cmd) {
			this.length = 4 + 4;
			this.body = new byte[4];
			this.body[0] = '\0';
			this.body[1] = '\0';
			this.body[2] = '\0';
			this.body[3] = '\0';

		} else {
			this.length = 4;
		}
	}
}
