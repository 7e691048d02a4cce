/*
 * Robolectric checks of the screens that need no PC. They cover the start menu's two routes, the
 * guide's toggle and saved choice, the help pages, the options menu from BaseMenuActivity, and
 * Config's two ways back. Each test boots the host with GameService and stops it afterwards. The
 * started activity is checked by class name. Button images are compared by drawable constant
 * state, after the main looper is advanced 200 ms so delayed image resets run.
 */
package com.evvozo.android.RunOtherApk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.evvozo.android.RunOtherApk.service.GameService;
import com.privaria.project.flashgame12.MyPlayer;
import com.privaria.project.flashgame12.R;
import com.privaria.project.flashgame12.RunOtherApk;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowProcess;

import host.AndroidHost;

/** The menu, the guide, help, the options menu and Config's way back. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private ServiceController<GameService> service;

	@Before
	public void boot() {
		service = AndroidHost.boot();
	}

	@After
	public void stop() throws Exception {
		// No PcProgram exists in these tests, so only the service is stopped.
		PcLink.stop(null, service);
	}

	private static String next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	private static void assertBackground(int drawable, View view) {
		// Two loads of one drawable are different objects, so their constant states are compared
		// instead.
		assertEquals(view.getContext().getDrawable(drawable).getConstantState(), view.getBackground().getConstantState());
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	@Test
	public void menuStartsGameOrControllerWithGuideUntilTurnedOff() {
		RunOtherApk menu = Robolectric.setupActivity(RunOtherApk.class);
		assertSame(menu, Constant.backAct);
		click(menu, R.id.startGame);
		assertEquals(MyPlayer.class.getName(), next(menu));
		// Opening the game finishes the menu.
		assertTrue(menu.isFinishing());

		menu = Robolectric.setupActivity(RunOtherApk.class);
		click(menu, R.id.Vee17);
		assertEquals(Guild.class.getName(), next(menu));

		// With isFirst saved as false, the same button skips the guide and opens Config.
		menu.getSharedPreferences(Constant.STORE_NAME, 0).edit().putBoolean("isFirst", false).commit();
		menu = Robolectric.setupActivity(RunOtherApk.class);
		click(menu, R.id.Vee17);
		assertEquals(Config.class.getName(), next(menu));
		assertTrue(menu.isFinishing());
	}

	@Test
	public void guideTogglesAndSavesItsChoiceThenOpensConfig() {
		Guild guild = Robolectric.setupActivity(Guild.class);
		View next1 = guild.findViewById(R.id.nextpage1);
		next1.performClick();
		assertBackground(R.drawable.nextpage_pressed, next1);
		// The pressed image stays until the main looper runs 200 ms on.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertBackground(R.drawable.nextpage, next1);

		View select = guild.findViewById(R.id.select);
		assertBackground(R.drawable.noselected, select);
		select.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertBackground(R.drawable.selected, select);
		select.performClick();
		// Three clicks in all leave the toggle selected, so each click flips it.
		select.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertBackground(R.drawable.selected, select);

		// Back is ignored on the guide.
		guild.onBackPressed();
		assertFalse(guild.isFinishing());
		click(guild, R.id.nextpage2);
		// The selected toggle is saved as isFirst true.
		assertTrue(guild.getSharedPreferences(Constant.STORE_NAME, 0).getBoolean("isFirst", false));
		assertEquals(Config.class.getName(), next(guild));
		assertTrue(guild.isFinishing());
	}

	@Test
	public void helpPagesThenFinishesAndIgnoresBack() {
		Help help = Robolectric.setupActivity(Help.class);
		help.onBackPressed();
		// nextpage1 replaces the content with a page that has nextpage3 and no nextpage1.
		click(help, R.id.nextpage1);
		assertNotNull(help.findViewById(R.id.nextpage3));
		assertNull(help.findViewById(R.id.nextpage1));
		help.onBackPressed();
		assertFalse(help.isFinishing());
		click(help, R.id.nextpage3);
		assertTrue(help.isFinishing());
	}

	@Test
	public void optionsMenuOffersHelpBackAndExit() {
		// Mouse.active is static, so it is reset before Config is created.
		Mouse.active = false;
		Config config = Robolectric.setupActivity(Config.class);
		RoboMenu menu = new RoboMenu(config);
		config.onCreateOptionsMenu(menu);
		assertEquals("Help", menu.getItem(0).getTitle());
		assertEquals("Back", menu.getItem(1).getTitle());
		assertEquals("Exit", menu.getItem(2).getTitle());

		shadowOf(config).clickMenuItem(BaseMenuActivity.MENU_HELP);
		assertEquals(Help.class.getName(), next(config));

		// Back on Config starts the class of whatever Constant.backAct holds, here the menu.
		Constant.backAct = Robolectric.setupActivity(RunOtherApk.class);
		shadowOf(config).clickMenuItem(BaseMenuActivity.MENU_BACK);
		assertEquals(RunOtherApk.class.getName(), next(config));
		assertTrue(config.isFinishing());

		Mouse mouse = Robolectric.setupActivity(Mouse.class);
		// The Mouse's back finishes it with RESULT_CANCELED.
		shadowOf(mouse).clickMenuItem(BaseMenuActivity.MENU_BACK);
		assertTrue(mouse.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(mouse).getResultCode());

		Help help = Robolectric.setupActivity(Help.class);
		// Help ignores the back key, and the menu's Back goes through that key, so Help stays
		// open.
		shadowOf(help).clickMenuItem(BaseMenuActivity.MENU_BACK);
		assertFalse(help.isFinishing());
		shadowOf(help).clickMenuItem(BaseMenuActivity.MENU_EXIT);
		assertTrue(help.isFinishing());
		// Exit kills the process, and ShadowProcess records the pid so the test can check it.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void configBacksToMenuOrGame() {
		Constant.backAct = Robolectric.setupActivity(RunOtherApk.class);
		Config config = Robolectric.setupActivity(Config.class);
		// A full down and up pair on Config opens the class of Constant.backAct.
		config.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		config.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(RunOtherApk.class.getName(), next(config));
		assertTrue(config.isFinishing());

		config = Robolectric.setupActivity(Config.class);
		View back = config.findViewById(R.id.backgame);
		back.performClick();
		assertBackground(R.drawable.backgame_pressed, back);
		assertEquals(MyPlayer.class.getName(), next(config));
		assertTrue(config.isFinishing());
		// The pressed image resets 200 ms later, even though Config is already finishing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertBackground(R.drawable.backgame, back);
	}
}
