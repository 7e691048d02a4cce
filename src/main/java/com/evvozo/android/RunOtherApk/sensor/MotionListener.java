package com.evvozo.android.RunOtherApk.sensor;

import com.evvozo.android.RunOtherApk.layout.Sensor2;

public abstract interface MotionListener {
	// The callback method when a button is pressed.
	public abstract void onPress(Sensor2 button);
	
	// The callback method when a button is released.
	public abstract void onRelease(Sensor2 button);

}
