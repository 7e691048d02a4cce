/*
 * Builds a three-item options menu and handles its choices. Help opens the Help screen, and Back
 * is replayed as a back-key press and release. Exit finishes the activity and ends the process.
 * Screens that extend this class get both callbacks, so the menu is the same on each of them.
 */
package com.evvozo.android.RunOtherApk;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.privaria.project.flashgame12.R;

/**
 * Options menu shared by the controller screens: Help, Back (as the back key) and Exit.
 */
public class BaseMenuActivity extends Activity
{

	/**
	 * Menu.FIRST is 1, so the ids are 1, 2 and 3, and their order values put Help, Back and Exit
	 * in that sequence.
	 */
	static final int MENU_HELP = Menu.FIRST;
	static final int MENU_BACK = Menu.FIRST + 1;
	static final int MENU_EXIT = Menu.FIRST + 2;

	public boolean onCreateOptionsMenu(Menu menu)
	{
		menu.add(0, MENU_HELP, 0, R.string.menu_help);
		menu.add(0, MENU_BACK, 1, R.string.menu_back);
		menu.add(0, MENU_EXIT, 2, R.string.menu_exit);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch(item.getItemId())
		{
		case MENU_HELP:
			startActivity(new Intent(this, Help.class));
			return true;
		case MENU_BACK:
			// Goes the way of the back key, so each screen keeps its own back behaviour.
			dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			return true;
		case MENU_EXIT:
			finish();
			// Killing the process ends every thread of the app, not only this screen.
			android.os.Process.killProcess(android.os.Process.myPid());
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
