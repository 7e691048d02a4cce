/*
 * Turns accelerometer readings into button presses for a MotionListener, in one of two modes
 * chosen at construction. Mode 1 keeps a ten-sample window per axis and reports a sharp swing as
 * one of six codes: an axis and a direction. It presses every button whose action code matches,
 * but only when the code changes. Mode 2 watches only the y reading and presses, then releases,
 * the buttons whose action is "left" or "right". Readings from any other sensor are ignored.
 */
package com.evvozo.android.RunOtherApk.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.evvozo.android.RunOtherApk.layout.SensorConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;

public final class TiltDetector implements SensorEventListener {
	/**
	 * Windows of the most recent accelerometer readings per axis, used only in mode 1. They fill
	 * over the first ten events and after that always hold exactly ten entries.
	 */
	private LinkedList<Float> xHistory;
	private LinkedList<Float> yHistory;
	private LinkedList<Float> zHistory;
	private MotionListener listener;
	float[] values;
	int mode;
	ArrayList<SensorConfig> buttons;
	/**
	 * Set by the constructor only in mode 2. If several buttons share an action, the last one in
	 * the list wins. A field stays null when no button has that action.
	 */
	SensorConfig leftButton, rightButton;
	float accelX, accelY, accelZ;
	/**
	 * Mode 2 latches: false between a press and its release, so holding a tilt gives one onPress
	 * and later one onRelease.
	 */
	boolean leftReady = true;
	boolean rightReady = true;
	/**
	 * Mode 1 code from the previous event. Because a button fires only when the code changes, a
	 * swing that stays inside the window for several events is reported once.
	 */
	int lastResult = 0;

	public TiltDetector(int mode, ArrayList<SensorConfig> buttons) {
		this.mode = mode;
		this.buttons = buttons;
		// Initialize the acceleration history
		this.xHistory = new LinkedList<Float>();
		this.yHistory = new LinkedList<Float>();
		this.zHistory = new LinkedList<Float>();

		// Initialize listener
		this.listener = null;

		// Preset left and right buttons, if in trigger mode (2)
		if (mode == 2) {
			for (int i = 0; i < buttons.size(); i++) {
				if (buttons.get(i).getAction().equals("left")) {
					leftButton = buttons.get(i);
				} else if (buttons.get(i).getAction().equals("right")) {
					rightButton = buttons.get(i);
				}
			}
		}
	}

	// Set the listener
	public final void setListener(MotionListener newListener) {
		// set the listener
		this.listener = newListener;
	}

	/**
	 * Called by the sensor framework for each reading. setListener must have been called first,
	 * because the listener is used without a check.
	 */
	public final void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			values = event.values;
			accelX = values[0];
			accelY = values[1];
			accelZ = values[2];
		} else {
			return;
		}

		// Mode 1: detect the direction of a sharp movement
		if (mode == 1) {
			float x = accelX, y = accelY, z = accelZ;

			// update the histories of the last 10 samples
			float xRange = 0, yRange = 0, zRange = 0;
			// While a window is still filling, its range and indexes stay 0. Events 1 to 10
			// therefore always give code 0, and the eleventh event is the first to drop a sample
			// and search for extremes.
			int indexXmax = 0, indexXmin = 0, indexYmax = 0, indexYmin = 0, indexZmax = 0, indexZmin = 0;
			float maxX, minX, maxY, minY, maxZ, minZ;

			// for x
			if (xHistory.size() < 10) // not enough history
			{
				xHistory.addLast(x);
			} else if (10 == xHistory.size()) {
				xHistory.removeFirst();
				xHistory.addLast(x);

				// selection
				maxX = Collections.max(xHistory);
				minX = Collections.min(xHistory);
				// indexOf returns the first position of a value, so when the peak value repeats,
				// the earliest occurrence decides the direction.
				indexXmax = xHistory.indexOf(maxX);
				indexXmin = xHistory.indexOf(minX);

				xRange = Math.abs(maxX - minX);
			}

			// for y
			if (yHistory.size() < 10) // not enough history
			{
				yHistory.addLast(y);
			} else if (10 == yHistory.size()) {
				yHistory.removeFirst();
				yHistory.addLast(y);

				// selection
				maxY = Collections.max(yHistory);
				minY = Collections.min(yHistory);
				indexYmax = yHistory.indexOf(maxY);
				indexYmin = yHistory.indexOf(minY);

				yRange = Math.abs(maxY - minY);
			}

			// for z
			if (zHistory.size() < 10) // not enough history
			{
				zHistory.addLast(z);
			} else if (10 == zHistory.size()) {
				zHistory.removeFirst();
				zHistory.addLast(z);

				// selection
				maxZ = Collections.max(zHistory);
				minZ = Collections.min(zHistory);
				indexZmax = zHistory.indexOf(maxZ);
				indexZmin = zHistory.indexOf(minZ);

				zRange = Math.abs(maxZ - minZ);
			}

			// make decision
			float max = Math.max(xRange, Math.max(yRange, zRange));

			int returnNum;
			// Example: an x window with min -15 at position 2 and max 14 at position 7 has range
			// 29. That is at least 27 and above the y and z ranges, and the minimum came first, so
			// the code is 1; a maximum before the minimum would give 2. Equal ranges go to x, then
			// y.
			if (max < 27) {
				returnNum = 0;
			} else if (max == xRange) {
				if (indexXmin < indexXmax) {
					returnNum = 1;
				} else {
					returnNum = 2;
				}
			} else if (max == yRange) {
				if (indexYmin < indexYmax) {
					returnNum = 3;
				} else {
					returnNum = 4;
				}
			} else if (max == zRange) {
				if (indexZmin < indexZmax) {
					returnNum = 5;
				} else {
					returnNum = 6;
				}
			} else {
				returnNum = 0;
			}
			
			// check all the buttons to figure out which returnNum is pressed
			for (int i = 0; i < buttons.size(); i++) {
				// Every button whose action code equals the new result fires, and only on the
				// event where the result differs from the last one.
				if (returnNum == buttons.get(i).getActionCode() && returnNum != lastResult) {
					listener.onPress(buttons.get(i));
					System.out.println("returnNum = " + returnNum);
				}
			}
			
				
			/*
			 * Since we make changes according to lastResult, we have to 
			 * update lastResult here.
			 */
			lastResult = returnNum; 
			
		}

		// Mode 2: detect left / right tilt
		else if (mode == 2) {
			// Bands on the y reading: (2, 9) presses left, (-9, -2) presses right, and [-2, 2]
			// releases. Readings at or beyond ±9 change nothing. Example: y = 5 presses left once,
			// and a later y = 1 releases it.
			float y = accelY;

			// Detect left press
			if (y < 9 && y > 2 && leftReady) {
				listener.onPress(leftButton);
				leftReady = false;
				System.out.println("LEFT PRESS");
			}

			// Detect right press
			else if (y < -2 && y > -9 && rightReady) {
				listener.onPress(rightButton);
				rightReady = false;
				System.out.println("RIGHT press");
			}

			// Detect left / right release
			else if (y <= 2 && y >= -2) {
				// At most one release per event, left first. Swinging straight from 5 to -5
				// presses right while left is still held; the next two readings in [-2, 2] then
				// release left, then right.
				if (!leftReady) {
					listener.onRelease(leftButton);
					System.out.println("LEFT RELEASE");
					leftReady = true;
				} else if (!rightReady) {
					listener.onRelease(rightButton);
					rightReady = true;
					System.out.println("RIGHT RELEASE");
				}
			}
		}
	}

	public final void onAccuracyChanged(Sensor sensor, int accuracy) {

	}
}
