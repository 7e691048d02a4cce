/*
 * Drives the Mouse and CustomMade screens under Robolectric and checks, line by line, what the
 * connected PcProgram prints in reply. Most tests call connect first so the sample pad is
 * uploaded. They then feed built MotionEvents, accelerometer samples or clicks, and read each
 * reply with next, which also runs the main looper. Status lines use type 0 for a press, 1 for a
 * release and 2 for a move or pair. The mouse buttons are values 1 and 2. Tests that could still
 * produce a late line end with quiet.
 */
package com.evvozo.android.RunOtherApk;

import static com.evvozo.android.RunOtherApk.PcLink.await;
import static com.evvozo.android.RunOtherApk.PcLink.next;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import com.evvozo.android.RunOtherApk.view.GameControllerView;
import com.privaria.project.flashgame12.R;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensorManager;

/** The touch-pad mouse and the uploaded game pad, seen from the PC. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ControllerTest extends PcLink {

	/**
	 * Makes one gesture whose pointers get ids 0, 1, 2 in the order of the coordinate pairs.
	 */
	private static MotionEvent touch(int action, float... xy) {
		return touchFrom(action, 0, xy);
	}

	/** A touch whose pointers have the ids from firstId on, as when the earlier fingers have lifted. */
	private static MotionEvent touchFrom(int action, int firstId, float... xy) {
		// xy holds x,y pairs, so three pairs make three pointers, and the integer division drops
		// an odd trailing value.
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xy.length / 2];
		MotionEvent.PointerCoords[] places = new MotionEvent.PointerCoords[xy.length / 2];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = new MotionEvent.PointerProperties();
			ids[i].id = firstId + i;
			places[i] = new MotionEvent.PointerCoords();
			places[i].x = xy[2 * i];
			places[i].y = xy[2 * i + 1];
		}
		// Times, meta and button state, device, edge flags, source and flags are all 0, and both
		// precisions are 1.
		return MotionEvent.obtain(0, 0, action, ids.length, ids, places, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/**
	 * A down and an up at the same spot with no move between, which the pad tests count as a tap.
	 */
	private static void tap(View view) {
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 50));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 50, 50));
	}

	/**
	 * Sends one accelerometer sample straight to the listeners that are registered at that moment.
	 * z stays at 9.8, so only x and y change between calls.
	 */
	private static void tilt(float x, float y) {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		ShadowSensorManager shadow = shadowOf(sensors);
		shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {x, y, 9.8f}).build());
	}

	/**
	 * Draws the view into an off-screen ARGB bitmap and reads one pixel, so button colours can be
	 * compared before and after a press. The view must already have a nonzero size, because its
	 * width and height size the bitmap.
	 */
	private static int pixel(View view, int x, int y) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap.getPixel(x, y);
	}

	@Test
	public void touchPadMovesAndButtonsPressAndRelease() throws Exception {
		connect();
		Mouse mouse = Robolectric.setupActivity(Mouse.class);
		View pad = mouse.findViewById(R.id.flTouchPad);
		pad.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
		pad.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 103, 104));
		// Moving from (100,100) to (103,104) reports dx=3 as the value and dy=4 as the param.
		assertEquals("udp status type=2 value=3 param=4", next(pc));
		View left = mouse.findViewById(R.id.flLeftButton);
		left.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 5, 5));
		assertEquals("udp status type=0 value=1 param=0", next(pc));
		left.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 5, 5));
		assertEquals("udp status type=1 value=1 param=0", next(pc));
		View right = mouse.findViewById(R.id.flRightButton);
		right.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 5, 5));
		assertEquals("udp status type=0 value=2 param=0", next(pc));
		right.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 5, 5));
		assertEquals("udp status type=1 value=2 param=0", next(pc));
	}

	@Test
	public void tapClicksAndTapTapDoubleClicksByTimer() throws Exception {
		connect();
		View pad = Robolectric.setupActivity(Mouse.class).findViewById(R.id.flTouchPad);
		// next waits up to about three seconds, so the release after a lone tap can come from the
		// timer.
		tap(pad);
		assertEquals("udp status type=0 value=1 param=0", next(pc));
		assertEquals("udp status type=1 value=1 param=0", next(pc));
		// The timer thread sends the release before it resets the tap state; no finger comes back sooner.
		Thread.sleep(50);

		// In a quick pair, the first tap sends only its press. The second tap then sends the held
		// release followed by a full click.
		tap(pad);
		assertEquals("udp status type=0 value=1 param=0", next(pc));
		tap(pad);
		assertEquals("udp status type=1 value=1 param=0", next(pc));
		assertEquals("udp status type=0 value=1 param=0", next(pc));
		assertEquals("udp status type=1 value=1 param=0", next(pc));
		// Nothing may follow, so the timer must not send another release after the pair.
		PcLink.quiet(pc);
	}

	@Test
	public void keyboardOpensThePadOnlyAfterTheUpload() throws Exception {
		// Before any PC connects, the keyboard button starts nothing. After connect it starts
		// CustomMade for a result with request code 10001.
		Mouse mouse = Robolectric.setupActivity(Mouse.class);
		View keyboard = mouse.findViewById(R.id.flKeyboardButton);
		keyboard.performClick();
		assertNull(shadowOf(mouse).getNextStartedActivity());
		connect();
		keyboard.performClick();
		assertEquals(CustomMade.class.getName(), shadowOf(mouse).peekNextStartedActivityForResult().intent.getComponent().getClassName());
		// peek only looks at the started entry, and getNext takes the same entry off the queue.
		assertEquals(10001, shadowOf(mouse).getNextStartedActivityForResult().requestCode);
	}

	@Test
	public void padLoadsFromTheUploadAndButtonsSendKeys() throws Exception {
		connect();
		CustomMade pad = Robolectric.setupActivity(CustomMade.class);
		// Runs what the activity posted to the main looper before sizes and pixels are read.
		PcLink.idle();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, pad.getRequestedOrientation());
		GameControllerView view = (GameControllerView) pad.findViewById(R.id.gameview);
		// A landscape 480x320 view. In the sample pad, (80,240) lies on the button for 65 and
		// (400,240) on the button for 66.
		assertEquals(480, view.getWidth());
		assertEquals(320, view.getHeight());
		// The colour at the button changes while it is held and comes back after release, so the
		// view redraws on both edges.
		assertEquals(0xFFC62828, pixel(view, 80, 240));

		view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 80, 240));
		assertEquals("tcp status type=0 value=65 param=0", next(pc));
		assertEquals(0xFFFFCDD2, pixel(view, 80, 240));
		// ACTION_POINTER_INDEX_SHIFT is 8, so second is 0x100, marking pointer index 1 as the one
		// going down or up.
		int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | second, 80, 240, 400, 240));
		assertEquals("tcp status type=0 value=66 param=0", next(pc));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | second, 80, 240, 400, 240));
		assertEquals("tcp status type=1 value=66 param=0", next(pc));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 80, 240));
		assertEquals("tcp status type=1 value=65 param=0", next(pc));
		assertEquals(0xFFC62828, pixel(view, 80, 240));
	}

	@Test
	public void eachFingerReleasesItsOwnButtonAndCancelReleasesAll() throws Exception {
		connect();
		View view = Robolectric.setupActivity(CustomMade.class).findViewById(R.id.gameview);
		// third is 2 << 8, which marks pointer index 2.
		int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, third = 2 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 80, 240));
		assertEquals("tcp status type=0 value=65 param=0", next(pc));
		// The second finger lands at (240,50) and sends nothing, so the next line comes from the
		// third finger.
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | second, 80, 240, 240, 50));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | third, 80, 240, 240, 50, 400, 240));
		assertEquals("tcp status type=0 value=66 param=0", next(pc));
		// POINTER_UP at index 0 lifts the first finger, and only its key 65 is released, not the
		// most recent press.
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP, 80, 240, 240, 50, 400, 240));
		assertEquals("tcp status type=1 value=65 param=0", next(pc));
		// After the first finger lifts, the remaining pointers keep ids 1 and 2 at indexes 0 and
		// 1. Index 1 is the finger on 66.
		view.dispatchTouchEvent(touchFrom(MotionEvent.ACTION_POINTER_UP | second, 1, 240, 50, 400, 240));
		assertEquals("tcp status type=1 value=66 param=0", next(pc));
		// The last finger was on no button, so its up sends nothing, and the next line must be the
		// new press.
		view.dispatchTouchEvent(touchFrom(MotionEvent.ACTION_UP, 1, 240, 50));

		view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 80, 240));
		assertEquals("tcp status type=0 value=65 param=0", next(pc));
		// CANCEL releases what is held even though no finger lifted.
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_CANCEL, 80, 240));
		assertEquals("tcp status type=1 value=65 param=0", next(pc));
		PcLink.quiet(pc);
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void buttonWithoutImagesScalesItsSizeLikeItsPlace() throws Exception {
		connect();
		// The upload replaces setting.config. The PC prints one command 104 per file, so awaiting
		// it means the new layout is on the phone before the activity starts.
		pc.sendFile("setting.config", ("<layout><view_table><view bg=\"bg.png\">"
				+ "<button id=\"70\" x=\"100\" y=\"100\" width=\"40\" height=\"40\"/></view></view_table></layout>").getBytes());
		await(pc, "tcp command 104");
		View view = Robolectric.setupActivity(CustomMade.class).findViewById(R.id.gameview);
		// 205 lies outside the raw 100..140 square. It falls inside only when place and size grow
		// by the same factor: 1.5 gives 150..210. Scaling only the place would give 150..190.
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 205, 205));
		assertEquals("tcp status type=0 value=70 param=0", next(pc));
	}

	@Test
	public void padOpensWithoutAViewOrWithoutItsSettingsFile() throws Exception {
		connect();
		// This settings file has a sensor list but no view table.
		pc.sendFile("setting.config", "<layout><sensor_list style=\"2\"><sensor action=\"left\" key=\"37\"/></sensor_list></layout>".getBytes());
		await(pc, "tcp command 104");
		View view = Robolectric.setupActivity(CustomMade.class).findViewById(R.id.gameview);
		PcLink.idle();
		// The touch sends nothing here, so the first line must be the tilt key.
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 80, 240));
		tilt(0, 5);
		assertEquals("tcp status type=0 value=37 param=0", next(pc));

		// With the settings file deleted, the pad screen still opens and is not finishing.
		assertTrue(new File(RuntimeEnvironment.getApplication().getDir("UI", 0), "setting.config").delete());
		assertFalse(Robolectric.setupActivity(CustomMade.class).isFinishing());
	}

	@Test
	public void tiltPressesAndReleasesTheSensorKeys() throws Exception {
		connect();
		List<ServiceConnection> bound = shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections();
		// Counts the bound connections so the end can check that the pad unbinds what it bound.
		int before = bound.size();
		ActivityController<CustomMade> pad = Robolectric.buildActivity(CustomMade.class).setup();
		PcLink.idle();
		Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
		tilt(0, 5);
		assertEquals("tcp status type=0 value=37 param=0", next(pc));
		// The first press vibrates with exactly this pattern.
		assertArrayEquals(new long[] {20, 80}, shadowOf(vibrator).getPattern());
		tilt(0, 0);
		assertEquals("tcp status type=1 value=37 param=0", next(pc));
		// cancel clears the vibration, so the check below shows that pressing 39 does not start
		// one.
		vibrator.cancel();
		tilt(0, -5);
		assertEquals("tcp status type=0 value=39 param=0", next(pc));
		assertFalse(shadowOf(vibrator).isVibrating());
		tilt(0, 0);
		assertEquals("tcp status type=1 value=39 param=0", next(pc));

		// While the pad is paused, a tilt sends nothing. After resume, pause and resume again, the
		// same tilt sends its press once more.
		pad.pause();
		tilt(0, 5);
		PcLink.quiet(pc);
		pad.resume().pause().resume();
		tilt(0, 5);
		assertEquals("tcp status type=0 value=37 param=0", next(pc));
		pad.pause().stop().destroy();
		// Destroy returns the bound list to its earlier size.
		assertEquals(before, bound.size());
	}

	@Test
	public void sharpMoveAlongAnAxisPressesItsKeyOnce() throws Exception {
		connect();
		// Style 1 with xpos mapped to 88 and yneg mapped to 89.
		pc.sendFile("setting.config", ("<layout><view_table><view bg=\"bg.png\"/></view_table><sensor_list style=\"1\">"
				+ "<sensor action=\"xpos\" key=\"88\"/><sensor action=\"yneg\" key=\"89\"/></sensor_list></layout>").getBytes());
		await(pc, "tcp command 104");
		Robolectric.setupActivity(CustomMade.class);
		PcLink.idle();
		// Ten level samples come before the jump to x=30.
		for (int i = 0; i < 10; i++)
			tilt(0, 0);
		tilt(30, 0);
		assertEquals("tcp status type=0 value=88 param=0", next(pc));
		// Holding x=30 does not press 88 again, and no release or 89 follows.
		tilt(30, 0);
		PcLink.quiet(pc);
	}

	@Test
	public void disconnectClosesThePadAndTheMouse() throws Exception {
		connect();
		Mouse mouse = Robolectric.setupActivity(Mouse.class);
		CustomMade pad = Robolectric.setupActivity(CustomMade.class);
		// Closing the PC finishes both screens: the pad with RESULT_OK and the Mouse with
		// RESULT_CANCELED.
		pc.close();
		PcLink.until(() -> pad.isFinishing() && mouse.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(pad).getResultCode());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(mouse).getResultCode());
		assertTrue(mouse.isFinishing());

		// A Mouse whose pad returns RESULT_OK also finishes, again with RESULT_CANCELED.
		Mouse another = Robolectric.setupActivity(Mouse.class);
		another.findViewById(R.id.flKeyboardButton).performClick();
		Intent started = shadowOf(another).peekNextStartedActivityForResult().intent;
		shadowOf(another).receiveResult(started, Activity.RESULT_OK, null);
		assertTrue(another.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(another).getResultCode());
	}
}
