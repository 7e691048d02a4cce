/*
 * Turns the screen into a remote touchpad. Touch-pad moves become relative StatusPacket deltas,
 * and the left and right areas send button down (sendCommand) and up (sendState) through
 * GameService.remotePeer. With Settings.tapClick on, tapState from 0 to 4 and Timer tasks
 * scheduled on touch-up turn taps into clicks and drags. Back, or a RESULT_OK from a started
 * activity, finishes with RESULT_CANCELED. The connection receiver is registered on resume and
 * unregistered on pause, and the service is bound in onCreate and unbound in onDestroy.
 */
package com.evvozo.android.RunOtherApk;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.evvozo.android.RunOtherApk.service.GameService;
import com.evvozo.android.RunOtherApk.service.StatusPacket;
import com.privaria.project.flashgame12.R;

import java.util.Timer;

public class Mouse extends BaseMenuActivity
	implements GestureDetector.OnGestureListener
{

	public static Mouse current;
	public static boolean active = false;
	private FrameLayout keyboardButton;
	/**
	 * Timer of the running tap sequence, or null; the step that ends the sequence cancels and
	 * clears it.
	 */
	private Timer repeatTimer;
	MouseConnectReceiver connectReceiver;
	private float lastX;
	private float lastY;
	/**
	 * Becomes 1 after the first touch-pad event, so a MOVE with no earlier event sends a zero
	 * delta.
	 */
	private int hasLastPosition;
	/**
	 * Time in milliseconds of the tap being timed; 0 means none.
	 */
	private long lastTapTime;
	/**
	 * When true, a release toggles a held button instead of following the finger; it starts false.
	 */
	private boolean clickMode;
	/**
	 * 0 idle, 1 left held by a tap, 2 held during a tap-then-touch drag, 3 and 4 steps of a quick
	 * follow-up click.
	 */
	private int tapState;
	/**
	 * True while a click-mode release has left the button pressed; a normal press first releases
	 * it.
	 */
	private boolean leftLocked;
	private boolean rightLocked;
	private ServiceToken serviceToken;
	private Intent returnIntent;

	public Mouse()
	{
		clickMode = false;
		hasLastPosition = 0;
		lastTapTime = 0L;
		tapState = 0;
		leftLocked = false;
		rightLocked = false;
	}

	/**
	 * A RESULT_OK from a started activity closes this screen too.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch(resultCode)
		{
		case RESULT_OK: 
			finishWithResult();
			break;
		default:
			break;
		}
	}

	/**
	 * Back finishes with a result; every key, Back included, is reported unhandled.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch(keyCode)
		{
		case KeyEvent.KEYCODE_BACK: 
			finishWithResult();
			break;
		default:
			break;
		}
		return false;
	}

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Settings.init(getApplicationContext());
		current = this;
		connectReceiver = new MouseConnectReceiver(this);
		System.out.println("new connectreceiver");
		serviceToken = GameUtils.bindGameService(this);
        // Setup failures are only logged, leaving the pad without listeners.
        try
        {
	        setContentView(R.layout.mouse);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	        DisplayMetrics metrics = new DisplayMetrics();
	        getWindowManager().getDefaultDisplay().getMetrics(metrics);

	        FrameLayout touchPadButton = (FrameLayout)findViewById(R.id.flTouchPad);
	        touchPadButton.setOnTouchListener(new MouseTouchListener(this));
	        FrameLayout leftMouseButton = (FrameLayout)findViewById(R.id.flLeftButton);
	        leftMouseButton.setOnTouchListener(new LeftButtonTouchListener(this));
	        FrameLayout rightMouseButton = (FrameLayout)findViewById(R.id.flRightButton);
	        rightMouseButton.setOnTouchListener(new RightButtonTouchListener(this));
	        keyboardButton = (FrameLayout)findViewById(R.id.flKeyboardButton);
	        keyboardButton.setOnClickListener(new MouseClickListener(this));

        }
        catch(Exception ex)
        {
        	Log.d("RemoteDroid", ex.toString());
        	System.out.println("mouse click error");
        }
	}

	protected void onDestroy()
	{
	    GameUtils.unbindGameService(serviceToken);
		super.onDestroy();
		return;
	}

	/**
	 * The gesture callbacks do nothing and leave every event unconsumed.
	 */
	public boolean onDown(MotionEvent e)
	{
		return false;
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		return false;
	}

	public void onLongPress(MotionEvent e)
	{
		return;
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
	{
		return false;
	}

	public void onShowPress(MotionEvent e)
	{
		return;
	}

	public boolean onSingleTapUp(MotionEvent e)
	{
		return false;
	}

	protected void onPause()
	{
		unregisterReceiver(connectReceiver);
		super.onPause();
	}

	protected void onResume()
	{
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.evvozo.game17wee.BC_TCPconnected");
		registerReceiver(connectReceiver, filter);
		super.onResume();
	}

	protected void onStop()
	{
		super.onStop();
	}

	protected final boolean handleTouchPad(MotionEvent event)
	{
		float dx = 0.0F;
		float dy = 0.0F;
		switch(event.getAction())
		{
		case MotionEvent.ACTION_DOWN: 
			if(Settings.tapClick)
			{
				if(tapState == 0)
				{
					lastTapTime = System.currentTimeMillis();
				} else
				if(tapState == 1 && repeatTimer != null)
				{
					// A second touch while the tap's press is still held (state 1) stops the timer
					// without releasing, so left stays down and the following moves drag.
					repeatTimer.cancel();
					repeatTimer = null;
					tapState = 2;
					lastTapTime = System.currentTimeMillis();
				}
			}
			// Resetting the last point on DOWN keeps a new touch from moving the pointer by the
			// gap between two finger positions.
			lastX = event.getX();
			lastY = event.getY();
			break;

		case MotionEvent.ACTION_MOVE: 
			if(hasLastPosition == 1)
			{
				// Deltas are truncated on send: a move from x 100 to 112.7 sends 12, and the 0.7
				// is not carried to the next move.
				dx = event.getX() - lastX;
				dy = event.getY() - lastY;
			}
			lastX = event.getX();
			lastY = event.getY();
			GameService.remotePeer.sendPacket(new StatusPacket((int)dx, (int)dy, (byte)0));
			break;

		case MotionEvent.ACTION_UP: 
			if(!Settings.tapClick)
			{
				break;
			}
			long tapTime = System.currentTimeMillis();
			// A slow release, longer than Settings.tapTime after the DOWN, ends a drag in state 2
			// by releasing left.
			if((tapTime - lastTapTime) > Settings.tapTime)
			{
				lastTapTime = 0L;
				if(tapState == 2)
				{
					tapState = 0;
					lastTapTime = 0L;
					releaseLeftButton();
				}
			} else
			if(tapState == 0)
			{
				lastTapTime = tapTime;
				repeatTimer = new Timer();
				// A quick tap from idle runs ToggleLeftDragTask at once and then every tapTime ms;
				// with a tapTime of 200, a second touch within 200 ms turns the click into a drag.
				repeatTimer.scheduleAtFixedRate(new ToggleLeftDragTask(this), 0L, Settings.tapTime);
			} else
			if(tapState == 2)
			{
				repeatTimer = new Timer();
				// A quick release during a drag schedules AdvanceDragStateTask every 10 ms.
				repeatTimer.scheduleAtFixedRate(new AdvanceDragStateTask(this), 0L, 10L);
			}
			break;

		default:
			break;
		}
		// Set after every event, so later moves measure from a known point.
		hasLastPosition = 1;
		return true;
	}

	public boolean onTouchEvent(MotionEvent event)
	{
		Log.d("77777777777777", Float.toString(event.getX()));
		Log.d("88888888888888", Float.toString(event.getY()));
		return super.onTouchEvent(event);
	}

	/**
	 * Mirrors handleLeftButton for button code 2, using rightLocked.
	 */
	protected final boolean handleRightButton(MotionEvent event)
	{
		switch(event.getAction())
		{
		case MotionEvent.ACTION_DOWN: 
			if(!clickMode)
			{
				if(rightLocked)
				{
					GameService.remotePeer.sendState(2);
					rightLocked = false;
				}
				rightLocked = false;
	            GameService.remotePeer.sendCommand(2);
			} 
            break;

		case MotionEvent.ACTION_UP: 
            if(!clickMode)
                GameService.remotePeer.sendState(2);
            else
            {
            	if(rightLocked)
            		GameService.remotePeer.sendState(2);
            	else
                GameService.remotePeer.sendCommand(2);
            	rightLocked = !rightLocked;
            }
		}
		return true;
	}
	protected final boolean handleLeftButton(MotionEvent event)
	{
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!clickMode) {
				if (leftLocked) {
					releaseLeftButton();
					leftLocked = false;
				}
				pressLeftButton();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!clickMode) {
				releaseLeftButton();
			} else {
				if (leftLocked)
					releaseLeftButton();
				else
					pressLeftButton();
				leftLocked = !leftLocked;
			}
			break;
		}
		return true;
	}

	/**
	 * Left is button code 1: sendCommand presses it and sendState releases it.
	 */
	private synchronized void pressLeftButton()
	{
		GameService.remotePeer.sendCommand(1);
		System.out.println("send leftbutton down");
		return;
	}

	private synchronized void releaseLeftButton()
	{
		GameService.remotePeer.sendState(1);
		return;
	}

	/**
	 * One step per call: from state 2 it releases (to 3), then presses (to 4), then releases and
	 * stops the timer (to 0), which gives a full extra click after the drag.
	 */
	protected final void advanceDragState()
	{
		leftLocked = false;
		if(tapState == 2)
		{
			releaseLeftButton();
			lastTapTime = 0L;
			tapState = 3;
		} else
		if(tapState == 3)
		{
			pressLeftButton();
			tapState = 4;
		} else
		if(tapState == 4)
		{
			releaseLeftButton();
			tapState = 0;
			repeatTimer.cancel();
			repeatTimer = null;
		}
	}

	/**
	 * From state 0 it presses left (to 1); from state 1 it releases, clears the tap time and stops
	 * the timer (to 0).
	 */
	protected final void toggleLeftDrag()
	{
		leftLocked = false;
		if(tapState == 0)
		{
			tapState = 1;
			pressLeftButton();
		} else
		if(tapState == 1)
		{
			releaseLeftButton();
			tapState = 0;
			lastTapTime = 0L;
			repeatTimer.cancel();
			repeatTimer = null;
		}
	}

	/**
	 * Returns the launching intent as data with RESULT_CANCELED.
	 */
	public final void finishWithResult(){
		returnIntent = getIntent();
		setResult(Activity.RESULT_CANCELED, returnIntent);
		finish();		
	}
}
