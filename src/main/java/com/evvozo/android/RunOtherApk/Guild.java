/*
 * Shows a two-page first-run guide whose next buttons are handled by GuildNextClickListener and
 * NextPageClickListener. The selected flag they toggle is saved as isFirst when the guide moves on
 * to Config, and Back does nothing.
 */
package com.evvozo.android.RunOtherApk;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;

import com.privaria.project.flashgame12.R;

public class Guild extends BaseMenuActivity
{
    boolean selected;
    ImageView selectView;
    ImageView nextPageView;
    public static Guild current;
    static int requestCode = 1001;

    public Guild()
    {
    }

    /**
     * Stores the given value under isFirst; commit writes synchronously, so the value is saved
     * before Config starts.
     */
    public final void setFirstRun(boolean isFirst)
    {
        SharedPreferences sharedPreference = getSharedPreferences(Constant.STORE_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putBoolean("isFirst", isFirst);
        editor.commit();
    }

    public void onBackPressed()
    {
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guild1);
        current = this;
        selected = false;
        nextPageView = (ImageView)findViewById(R.id.nextpage1);
        nextPageView.setOnClickListener(new GuildNextClickListener(this));
    }

}
