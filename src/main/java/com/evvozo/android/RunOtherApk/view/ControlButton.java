/*
 * Models one on-screen button of GameControllerView: the constructor loads normal and pressed
 * images through the owner and turns the config's 160-dpi position and size into a pixel
 * rectangle. draw paints the image for the current state, and contains hit-tests a touch point;
 * the owner sets state on touch events.
 */
package com.evvozo.android.RunOtherApk.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;

import com.evvozo.android.RunOtherApk.layout.ButtonConfig;

final class ControlButton {
	final GameControllerView owner;
	
	private Rect bounds;
	public BitmapDrawable normalDrawable;
	public BitmapDrawable pressedDrawable;
	public ButtonConfig info;
	public ButtonState state;
	

	public ControlButton(GameControllerView context, final ButtonConfig config) {
		owner = context;
		// Null or empty names skip loading; loadImage may still return null on failure.
		if (config.background!=null && !config.background.equals(""))
		{
			normalDrawable = owner.loadImage(config.background);
		}
		if (config.press!=null && !config.press.equals(""))
		{
			pressedDrawable = owner.loadImage(config.press);
		}
		
		//根据标准分辨160 DPI来设置按钮位置以及大小
		
		//获得当前屏幕是160dpi的多少倍		
		float densityDpi = owner.getResources().getDisplayMetrics().densityDpi;
		// At 320 dpi scale is 2.0, so config x 10 becomes (int)(20+0.5) = 20 pixels.
		float scale =(densityDpi/DisplayMetrics.DENSITY_DEFAULT);
		
		int widthDrawable = 0,heightDrawable = 0;
		// Size comes from the normal image, then the pressed image, then the config; image sizes
		// are already density-scaled, and config sizes are scaled here like the position.
		if (normalDrawable!=null)
		{
			widthDrawable = normalDrawable.getBitmap().getWidth();
			heightDrawable = normalDrawable.getBitmap().getHeight();
		}
		else
			 if (pressedDrawable!=null)
			 {
				 widthDrawable = pressedDrawable.getBitmap().getWidth();
				 heightDrawable = pressedDrawable.getBitmap().getHeight();
			 }
			 else
			 {
				 widthDrawable = (int) (config.width*scale +0.5);
				 heightDrawable = (int) (config.height*scale +0.5);
			 }
		
		final int x = (int) (config.x*scale +0.5);
		final int y = (int) (scale*config.y +0.5);

		bounds = new Rect(x, y, x + widthDrawable, y + heightDrawable);
		info = config;
		state = ButtonState.Normal;
		
	}

	public final void draw(Canvas canvas) {
		// Pressed without a pressed image falls back to the normal one; with neither image,
		// nothing is drawn.
		if( state == ButtonState.Pressed && pressedDrawable != null ) {
			pressedDrawable.setBounds(bounds);
			pressedDrawable.draw(canvas);
		}
		else if( normalDrawable != null ) {
			normalDrawable.setBounds(bounds);
			normalDrawable.draw(canvas);
		}
	}
	
	/**
	 * Rect.contains excludes the right and bottom edges, and a zero-size rect contains nothing.
	 */
	public final boolean contains(int x, int y) {
		return bounds.contains(x, y);
	}
}
