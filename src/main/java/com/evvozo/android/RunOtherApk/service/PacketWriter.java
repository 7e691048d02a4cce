/*
 * Collects packet bytes in memory: ints go little-endian, chars as one byte each, and byte arrays
 * padded to a multiple of four; toByteArray returns the result.
 */
package com.evvozo.android.RunOtherApk.service;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class PacketWriter {
	protected ByteArrayOutputStream buffer = new ByteArrayOutputStream();
	
	private byte[] intBuf = new byte[4];
	private byte[] longBuf = new byte[8];
	private char[] charBuf = new char[2048];
	private byte[] byteBuf = new byte[2048];
	
	
	public final void writeChar(char c) {
		// ByteArrayOutputStream.write(int) keeps only the low eight bits, so each char becomes one
		// byte.
		this.buffer.write(c);
	}
	
	// Writes the value in little-endian order.
	public final void writeInt(int value) {
		// For example, 60 becomes the bytes 3C 00 00 00.
		intBuf[0] = (byte)(value >> 0);
		intBuf[1] = (byte)(value >> 8);
		intBuf[2] = (byte)(value >> 16);
		intBuf[3] = (byte)(value >> 24);
		
		try {
			this.buffer.write(intBuf);
		} catch (IOException e) {
			throw new RuntimeException("You're screwed: IOException writing to a ByteArrayOutputStream");
		}
	}
	
	public final void writeBytes(byte[] buffer) {
		try {
			int i=0; 
			if(buffer.length%4 !=0) {
				// Zero padding goes in front so the length becomes a multiple of four.
				int add = 0;
				// A 5-byte array gets add = 3, giving three zeros followed by the five bytes, 8 in
				// all.
				add = (4-(buffer.length%4));
				byte padded[] = new byte[buffer.length+add];
				for(i=0; i<add; i++)
				{
					padded[i] = 0;
				}
				for(i=0; i<buffer.length; i++)
				{
					padded[add+i] = buffer[i];
				}
			this.buffer.write(padded);
			}
			else
			{
			this.buffer.write(buffer);
			}
		} catch (IOException e) {
			throw new RuntimeException("You're screwed: IOException writing to a ByteArrayOutputStream");
		}
	}
	
	public final byte[] toByteArray() {
		return this.buffer.toByteArray();
	}

}
