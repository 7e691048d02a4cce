package com.evvozo.android.RunOtherApk.service;

public abstract class Packet {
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
