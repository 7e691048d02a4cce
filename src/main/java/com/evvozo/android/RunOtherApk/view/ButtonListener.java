/*
 * Callback pair that receives a button's config on press and release.
 */
package com.evvozo.android.RunOtherApk.view;

import com.evvozo.android.RunOtherApk.layout.ButtonConfig;

public interface ButtonListener {
	void onPress(ButtonConfig cfg);
	void onRelease(ButtonConfig cfg);
}
