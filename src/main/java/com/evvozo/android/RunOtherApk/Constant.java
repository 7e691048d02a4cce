/*
 * Holds shared static values: the preferences file name and the activity Config returns to on
 * Back.
 */
package com.evvozo.android.RunOtherApk;

import android.app.Activity;

public class Constant
{
	public static String STORE_NAME = "";
	public static Activity backAct;
	public Constant()
	{
		
	}

}
