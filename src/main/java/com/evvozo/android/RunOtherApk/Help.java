/*
 * Shows the first guide page, using the same layout and next button as Guild, with that button
 * handled by GuideNextListener; Back does nothing.
 */
package com.evvozo.android.RunOtherApk;

import android.os.Bundle;
import android.widget.ImageView;

import com.privaria.project.flashgame12.R;

public class Help extends BaseMenuActivity
{
	ImageView nextPageView;
	private static int requestCode = 1001;
	public static Help current;
    private final  int timeout = 3000;

    public Help()
    {
    }

    public void onBackPressed()
    {
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guild1);
        current = this;
        nextPageView = (ImageView)findViewById(R.id.nextpage1);
        nextPageView.setOnClickListener(new GuideNextListener(this));
    }
}
