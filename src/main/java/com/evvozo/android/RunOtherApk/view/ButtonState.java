/*
 * Visual states; ControlButton draws the pressed image only in Pressed.
 */
package com.evvozo.android.RunOtherApk.view;

enum ButtonState {
	Normal, Pressed
}
