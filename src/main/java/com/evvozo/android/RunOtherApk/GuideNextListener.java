package com.evvozo.android.RunOtherApk;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.privaria.project.flashgame12.R;

/**
 * A handler part of the Help class. This handles a tap on the Next button and
 * switches to the third help screen.
 */
final class GuideNextListener implements View.OnClickListener {
	/** Back reference to the outer Help class. */
	final Help help;
	
	/** Next button of the third help screen. */
	ImageView nextPageView3;
	
	/** Restores the unpressed Next image after a delay. */
	Thread resetThread;
	
	/** @see View.OnClickListener */
	GuideNextListener(Help help) {
		this.help = help;
		this.resetThread = new GuideResetThread(this);
	}
	
	/** Shows the pressed image and changes the view. */
	public final void onClick(View v) {
		help.nextPageView.setBackgroundResource(R.drawable.nextpage_pressed);
		// Posting to a Handler runs this Runnable on the current thread's looper after 200 ms, not
		// as a started thread.
		new Handler().postDelayed(resetThread, 200);
		
		// Changes the view.
		help.setContentView(R.layout.guild3);
		nextPageView3 = (ImageView) help.findViewById(R.id.nextpage3);
		nextPageView3.setOnClickListener(new FinishClickListener(this));
	}
}
