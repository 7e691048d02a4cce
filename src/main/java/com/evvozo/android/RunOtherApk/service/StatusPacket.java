/*
 * Builds a fixed 32-byte frame: "17WE", the length 24, then type, value, param and three zero
 * ints.
 */
package com.evvozo.android.RunOtherApk.service;

public final class StatusPacket extends Packet {
	protected int type;
	protected int value;
	protected int param;
	/**
	 * 24 covers the six ints after the length field: type, value, param and three zeros.
	 */
	protected int length = 24;
	
	@Override
	protected final void fill(PacketWriter buf) {
		buf.writeChar('1');
		buf.writeChar('7');
		buf.writeChar('W');
		buf.writeChar('E');
		buf.writeInt(length);
		buf.writeInt(this.type);
		buf.writeInt(this.value);
		buf.writeInt(this.param);
		buf.writeInt(0);
		buf.writeInt(0);
		buf.writeInt(0);
		super.data = buf.toByteArray();
	}

	/**
	 * Generic constructor
	 * 
	 * @param type	The packet type
	 * @param value	The packet value
	 */
	public StatusPacket(int type, int value) {
		this.type  = type;
		this.value = value;
		this.param = 0;
	}
	
	/**
	 * Two-value constructor
	 * 
	 * Sets packet type 2.
	 * 
	 * @param x		The 'x' parameter
	 * @param y		The 'y' parameter
	 * @param dummy	Just to make the argument signature unique -- ignored
	 */
	public StatusPacket(int x, int y, byte dummy) {
		// Type 2 marks a pair; UdpSender uses type 0 for commands and type 1 for states.
		this.type	= 2;
		this.value  = x;
		this.param	= y;
	}
}
