/*
 * Stand-in for the Adobe AIR runtime (package com.adobe.air), a whole engine that cannot be had here.
 * It holds only the members MyPlayer calls that do something visible: a plain placeholder screen
 * for the game, whose word follows the lifecycle calls MyPlayer forwards.
 */
package com.adobe.air;

import android.app.Activity;
import android.widget.TextView;

public class AndroidActivityWrapper {
	private TextView screen;

	public static AndroidActivityWrapper CreateAndroidActivityWrapper(Activity activity) {
		return new AndroidActivityWrapper();
	}

	public void onCreate(Activity activity, String[] args) {
		screen = new TextView(activity);
		screen.setText("Flash game (AIR runtime stand-in)");
		activity.setContentView(screen);
	}

	public void onResume() {
		screen.setText("Flash game running (AIR runtime stand-in)");
	}

	public void onPause() {
		screen.setText("Flash game paused (AIR runtime stand-in)");
	}
}
