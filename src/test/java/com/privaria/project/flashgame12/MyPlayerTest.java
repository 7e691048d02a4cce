/*
 * Robolectric tests of MyPlayer in two states of the device. In the first, AndroidHost.boot
 * prepares it, and the game screen's text tracks pause and resume. The back key then opens a
 * dialog whose positive button starts RunOtherApk and finishes the player. The second test skips
 * boot, so the com.adobe.air package is not installed. There, creating the activity shows an
 * install dialog, and the private download method starts an https view.
 */
package com.privaria.project.flashgame12;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvozo.android.RunOtherApk.service.GameService;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import host.AndroidHost;

/** The game runs on the AIR runtime, or asks for it; back returns to the menu. */
@RunWith(RobolectricTestRunner.class)
public class MyPlayerTest {

	@Test
	public void gameRunsOnTheRuntimeAndBackReturnsToMenu() {
		ServiceController<GameService> service = AndroidHost.boot();
		ActivityController<MyPlayer> game = Robolectric.buildActivity(MyPlayer.class).setup();
		MyPlayer player = game.get();
		// The first child of the content frame is the TextView that
		// AndroidActivityWrapper.onCreate sets as the content view; the cast fails if anything
		// else becomes that child.
		TextView screen = (TextView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("Flash game running (AIR runtime stand-in)", screen.getText());
		// setup() already ran onResume, so the screen reads running before this pause.
		game.pause();
		assertEquals("Flash game paused (AIR runtime stand-in)", screen.getText());
		// Returns the activity to the resumed state, as on a device, before the back key is sent.
		game.resume();

		player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(player.getString(R.string.backmenu), shadowOf(quit).getMessage());
		quit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs whatever the click posted to the main looper, so the started activity and
		// isFinishing show its effect.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(RunOtherApk.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
		assertTrue(player.isFinishing());
		// boot leaves the service created, and destroying it here is the caller's part of that
		// contract.
		service.destroy();
	}

	@Test
	public void withoutTheRuntimeAsksToInstallIt() throws Exception {
		// Without boot no com.adobe.air package exists, and setupActivity returns only after the
		// install dialog has been shown.
		MyPlayer player = Robolectric.setupActivity(MyPlayer.class);
		AlertDialog install = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(install.isShowing());
		assertEquals(player.getString(R.string.installmessage), shadowOf(install).getMessage());
		assertEquals("Yes", install.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		assertEquals("No", install.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
		// Yes downloads it, then ends the process; the download alone runs here.
		Method download = MyPlayer.class.getDeclaredMethod("launchMarketPlaceForAIR");
		// Lets the reflective call through even though the method is not public.
		download.setAccessible(true);
		download.invoke(player);
		// Only the scheme of the started intent's data is checked, not its host or path.
		assertEquals("https", shadowOf(player).getNextStartedActivity().getData().getScheme());
	}
}
