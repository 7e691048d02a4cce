/*
 * Moves the guide from page one to page two. It flashes the next button's pressed drawable, swaps
 * in the second layout, and wires that layout's select toggle and next button, which reach Guild
 * through this listener.
 */
package com.evvozo.android.RunOtherApk;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.privaria.project.flashgame12.R;

final class GuildNextClickListener
	implements android.view.View.OnClickListener
{

	final Guild guild;
	/**
	 * Set on the first click; read by NextPageClickListener.
	 */
	ImageView nextPageView2;
	Thread resetThread;

	GuildNextClickListener(Guild guild)
	{
		this.guild = guild;
		resetThread = new GuildResetThread(this);
	}

	public final void onClick(View view)
	{
		guild.nextPageView.setBackgroundResource(R.drawable.nextpage_pressed);
		Handler handler = new Handler();
		handler.postDelayed(resetThread, 200L);
		guild.setContentView(R.layout.guild2);
		guild.selectView = (ImageView)guild.findViewById(R.id.select);
		guild.selectView.setOnClickListener(new SelectClickListener(this));
		nextPageView2 = (ImageView)guild.findViewById(R.id.nextpage2);
		nextPageView2.setOnClickListener(new NextPageClickListener(this));
	}

}
