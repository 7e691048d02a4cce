/*
 * Base for outgoing packets: subclasses write their fields into a fresh PacketWriter in fill and
 * store the bytes in data, which getBytes returns.
 */
package com.evvozo.android.RunOtherApk.service;

public abstract class Packet {
	/** The longest body taken from the PC: its length field is allocated at once. */
	static final int MAX_LENGTH = 16 << 20;
	protected byte[] data;
	protected boolean built;
	
	protected abstract void fill(PacketWriter buffer);
	
	public final byte[] getBytes() {
		if (!built) {
			PacketWriter buf = new PacketWriter();
			this.fill(buf);
		}
		
		return this.data;
	}

}
