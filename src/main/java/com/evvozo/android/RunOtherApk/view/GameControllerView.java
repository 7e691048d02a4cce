package com.evvozo.android.RunOtherApk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.evvozo.android.RunOtherApk.layout.ButtonConfig;
import com.evvozo.android.RunOtherApk.layout.ViewConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class GameControllerView extends View {

	private ViewConfig viewConfig;
	private String imageBasePath;
	private List<ControlButton> buttons = new ArrayList<ControlButton>();
	/**
	 * One slot per pointer id, holding the button that pointer pressed; Android's ids run from 0 to 31.
	 */
	private ControlButton pressedButtons[] = new ControlButton[32];
	
	private ButtonListener listener = null;

	public GameControllerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	BitmapDrawable loadImage(String path) {
		BitmapDrawable drawable = null;
		InputStream is = null;
	    try {
	    	
	    	// images are authored for 160 dpi and scaled to the screen density
	    	Rect bounds=new Rect();
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inDensity = DisplayMetrics.DENSITY_DEFAULT;
			int densityDpi = getResources().getDisplayMetrics().densityDpi;
			// The bitmap is scaled by densityDpi/160, so at 240 dpi a 100x40 image decodes as
			// 150x60.
			opts.inTargetDensity = densityDpi;
	    	
	    	
	        is = new FileInputStream( new File(imageBasePath + path) ); 
	        Bitmap bmp = BitmapFactory.decodeStream(is, bounds ,opts );
	        if (bmp != null)
	        	drawable = new BitmapDrawable(getResources(), bmp);
	        is.close();
	    } catch (Throwable th) {
	    	th.printStackTrace();
	    }
	    // Returns null if the file is missing or cannot be decoded: every failure is caught above,
	    // and an undecodable file gives no bitmap.
	    return drawable;
	}
	
	public final void load(ViewConfig cfg, String basePath) {
		viewConfig = cfg;
		imageBasePath = basePath;
		
		// The background sets the view's size; without it onMeasure takes the measure specs.
		setBackgroundDrawable( loadImage( viewConfig.background ));

		// A fresh list, so calling load again replaces the buttons instead of appending to them.
		buttons = new ArrayList<ControlButton>();
		loadButtons();
	}
	
	public final void setListener(ButtonListener listener) {
		this.listener = listener;
	}
	
	private void loadButtons()
	{
		for(int index = 0; index < viewConfig.getButtonCount(); index ++) {
		    final ButtonConfig current = viewConfig.getButton(index);
		    buttons.add( new ControlButton(this, current) );
		}
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for(int index = 0; index < buttons.size(); index ++) {
			ControlButton button = buttons.get(index);
			button.draw(canvas);
		}
	}
	
	protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec)
	{
		// The view takes the background bitmap's exact size and ignores the measure specs; with no
		// background loaded it measures as a plain view.
		BitmapDrawable background=(BitmapDrawable) getBackground();
		if (background == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		int width=background.getBitmap().getWidth();
		int height=background.getBitmap().getHeight();
	    setMeasuredDimension(width,height);
	
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean redraw = false;
		
		final int pointerIndex = event.getActionIndex();
		
		switch(event.getActionMasked()) {
		
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				final int x = (int) event.getX(pointerIndex);
				final int y = (int) event.getY(pointerIndex);
				for( final ControlButton btn : buttons )
					if( btn.contains(x, y) ) { 
						// Stored under the pointer's id, which stays while other pointers lift, so
						// that its ACTION_POINTER_UP releases this same button.
						pressedButtons[event.getPointerId(pointerIndex)] = btn;
						btn.state = ButtonState.Pressed;
						redraw = true;
						if (listener!=null)
							listener.onPress(btn.info);
						break;
					}
				break;
				
			// The last pointer has lifted, or the gesture is cancelled: every slot still holding a
			// pressed button is cleared.
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				for( int i=0; i<pressedButtons.length; i++ ) {
					final ControlButton btn = pressedButtons[i];
					if( 	btn != null && btn.state == ButtonState.Pressed ) { 
						btn.state = ButtonState.Normal;
						redraw = true;
						if (listener!=null)
							listener.onRelease(btn.info);
						pressedButtons[i] = null;
					}
				}
				break;
				
			case MotionEvent.ACTION_POINTER_UP:
				{
					final ControlButton btn = pressedButtons[event.getPointerId(pointerIndex)];
					if( 	btn != null && btn.state == ButtonState.Pressed ) { 
						btn.state = ButtonState.Normal;
						redraw = true;
						if (listener!=null)
							listener.onRelease(btn.info);
						pressedButtons[event.getPointerId(pointerIndex)] = null;
						break;
					}
				}
				break;
		}
		
		if( redraw )
			postInvalidate();
		// Returning true keeps the later events of the gesture coming to this view.
		return true;
	}
}
