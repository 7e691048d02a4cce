/*
 * Plain data for one button: id, position, size, type and images.
 */
package com.evvozo.android.RunOtherApk.layout;

public final class ButtonConfig {
	public int id;
	public int x;
	public int y;
	String type;
	public String background;
	public String press;
	public int width;
	public int height;
}
