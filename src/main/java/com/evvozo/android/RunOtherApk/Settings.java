package com.evvozo.android.RunOtherApk;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyCharacterMap;

import java.util.LinkedList;

/** Application settings stored in the shared preferences. */
public final class Settings {
	/** Application settings. */
	private static SharedPreferences preferences = null;
	
	/** Keyboard mapping. */
	public static KeyCharacterMap keyCharacterMap;
	
	/** Recently chosen servers. */
	public static LinkedList<CharSequence> recentHosts;
	
	/** Reloads the top five recent hosts from the stored list. */
	private static void loadRecentHosts() {
		// Cleared first so repeated loads do not duplicate entries.
		recentHosts.clear();
		String recenthost;
		for (int i = 0; i < 5; ++i) {
			// Keys run recenthost0 to recenthost4; missing keys are skipped, so fewer than five
			// hosts may load.
			recenthost = preferences.getString("recenthost" + i, null);
			if (recenthost != null) {
				recentHosts.add(recenthost);
			}
		}
	}
	
	/** IP address of the server. */
	public static String remoteIp;
	
	/** Tap-to-click gesture enabled or not. */
	public static boolean tapClick;
	
	/** Tap maximum time. */
	public static int tapTime;
	
	/** Mouse speed factor. */
	public static int sensitivity;
	
	/** Wheel speed. */
	public static int scrollSensitivity;
	
	/** Inverted scrolling or not. */
	public static boolean scrollInverted;
	
	/**
	 * Loads all of the settings once, using default values for missing ones.
	 */
	public static void init(Context context) {
		// The null check makes this load once per process; later calls ignore the context and keep
		// current values.
		if (preferences == null) {
			preferences = context.getSharedPreferences("RemoteDroid", Context.MODE_PRIVATE);
			
			keyCharacterMap = KeyCharacterMap.load(KeyCharacterMap.BUILT_IN_KEYBOARD);
			recentHosts = new LinkedList<CharSequence>();
			loadRecentHosts();
			// Defaults apply per key, so a partly saved file mixes stored and default values.
			remoteIp = preferences.getString("remoteip", "127.0.0.1");
			tapClick = preferences.getBoolean("tapclick", true);
			tapTime = preferences.getInt("taptime", 200);
			sensitivity = preferences.getInt("sensitivity", 0);
			scrollSensitivity = preferences.getInt("scrollSensitivity", 50);
			scrollInverted = preferences.getBoolean("scrollInverted", false);
		}
	}
}
