/*
 * Holds a style number and the sensors added in document order by the layout parser.
 */
package com.evvozo.android.RunOtherApk.layout;

import java.util.ArrayList;

public final class SensorList {
	private int style = 0;
	private ArrayList<SensorConfig> sensors = new ArrayList<SensorConfig>();
	public final void setStyle(final int style) {
		this.style = style;
	}
	/**
	 * ArrayList.add always returns true here.
	 */
	public final boolean addSensor(final SensorConfig sensor) {
		return sensors.add(sensor);
	}
	public final int getStyle() {
		return style;
	}
	/**
	 * Returns the live list, not a copy.
	 */
	public final ArrayList<SensorConfig> getSensors() {
		return sensors;
	}
}
