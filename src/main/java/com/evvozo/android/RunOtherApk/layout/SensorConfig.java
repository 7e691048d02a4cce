/*
 * Holds one sensor entry: an action name, a key code to send and a feedback flag. getActionCode
 * turns the action name into a small number that groups the axis directions.
 */
package com.evvozo.android.RunOtherApk.layout;

public final class SensorConfig {
	private String action;
	/**
	 * Stays 0 until setKey runs.
	 */
	private int key;
	private boolean feedback = false;
	public final void setAction(final String action) {
		this.action = action;
	}
	public final void setKey(final int key) {
		this.key = key;
	}
	public final void setFeedback(final boolean feedback) {
		this.feedback = feedback;
	}
	public final String getAction() {
		return action;
	}
	public final int getKey() {
		return key;
	}
	public final boolean isFeedback() {
		return feedback;
	}
	/**
	 * Maps actions to 1-6, left and right sharing codes with xpos and xneg; unknown gives 0.
	 * Requires setAction first, since a null action fails.
	 */
	public final int getActionCode() {
		// Example: "right" fails this test and matches the next one, giving 2, the same as "xneg".
		// "Xpos" gives 0, because equals is case-sensitive.
		if (action.equals("xpos") || action.equals("left")) {
			return 1;
		} else if (action.equals("xneg") || action.equals("right")) {
			return 2;
		} else if (action.equals("ypos")) {
			return 3;
		} else if (action.equals("yneg")) {
			return 4;
		} else if (action.equals("zpos")) {
			return 5;
		} else if (action.equals("zneg")) {
			return 6;
		}
		return 0;
	}
}
