/*
 * A callback pair through which a sensor source reports a SensorConfig entry being pressed and
 * later released.
 */
package com.evvozo.android.RunOtherApk.sensor;

import com.evvozo.android.RunOtherApk.layout.SensorConfig;

public abstract interface MotionListener {
	// The callback method when a button is pressed.
	public abstract void onPress(SensorConfig button);
	
	// The callback method when a button is released.
	public abstract void onRelease(SensorConfig button);

}
