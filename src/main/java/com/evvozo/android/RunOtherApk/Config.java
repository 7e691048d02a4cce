/*
 * Runs the connection screen: onCreate shows the device's first non-loopback IP address, binds the
 * game service and registers ConnectReceiver for the TCP-connected broadcast, which shows the
 * mouse button and opens Mouse. Tapping the mouse button also opens Mouse, and the back-to-game
 * image opens MyPlayer. onDestroy unregisters the receiver and unbinds with the token saved in
 * onCreate, so those two steps stay paired with their setup.
 */
package com.evvozo.android.RunOtherApk;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.privaria.project.flashgame12.MyPlayer;
import com.privaria.project.flashgame12.R;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class Config extends BaseMenuActivity
{

    /**
     * Set in onCreate to the most recently created instance.
     */
    public static Config current;
    private static final String logTag = null;
    private ConnectReceiver connectReceiver;
    ImageButton mouseButton;
    ImageView backGameView;
    private TextView ipText;
    private ProgressDialog progressDialog;
    /**
     * Path of temp.apk inside the app's cache directory, built in onCreate.
     */
    private String tempApkPath;
    /**
     * Token from GameUtils.bindGameService, or null if binding failed; unbinding a null token only
     * logs.
     */
    private ServiceToken serviceToken;

    public Config()
    {
        progressDialog = null;
    }

    // Returns the first non-loopback address of any network interface
    private static String getLocalIpAddress()
    {
        try
        {
            Enumeration<NetworkInterface> enI = NetworkInterface.getNetworkInterfaces();
            do
            {
                if(!enI.hasMoreElements())
                    break;
                Enumeration<InetAddress> enAddr = enI.nextElement().getInetAddresses();
                while(enAddr.hasMoreElements()) 
                {
                    InetAddress inetAddress = enAddr.nextElement();
                    // IPv4 and IPv6 addresses both qualify, so whichever non-loopback address the
                    // enumeration yields first is returned.
                    if(!inetAddress.isLoopbackAddress())
                        return inetAddress.getHostAddress();
                }
            } while(true);
        }
        catch(SocketException ex)
        {
            Log.e(logTag, ex.toString());
        }
        // Reached when no interface has a non-loopback address or the enumeration throws.
        return null;
    }

    // Called by BackGameClickListener on the backgame image.
    final void backToGame()
    {
        // Finishing removes Config from the back stack, so Back from the player does not return
        // here.
        startActivity(new Intent(this, MyPlayer.class));
        finish();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens the activity class of Constant.backAct and then finishes, so backAct must be non-null
     * by the time Back is pressed.
     */
    public void onBackPressed()
    {
        super.onBackPressed();
        Intent intent = new Intent();
        intent.setClass(this, Constant.backAct.getClass());
        startActivity(intent);
        finish();
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config);
        IntentFilter filter = new IntentFilter();
		current = this;
		File viewDir = this.getCacheDir();
        this.tempApkPath = viewDir.getAbsolutePath() + "/temp.apk";
        this.connectReceiver = new ConnectReceiver(this);
        // Bound for the activity's whole lifetime and released in onDestroy.
        this.serviceToken = GameUtils.bindGameService(this);
        filter.addAction("com.evvozo.game17wee.BC_TCPconnected");
        
        if(!this.connectReceiver.isOrderedBroadcast())
        {
        	registerReceiver(this.connectReceiver, filter);
        }
        this.ipText = (TextView)this.findViewById(R.id.var_iptxt);
        // The text may be null when no address was found.
        this.ipText.setText(getLocalIpAddress());
        this.mouseButton = (ImageButton)this.findViewById(R.id.btnMouse);
        this.mouseButton.setOnClickListener(new MouseButtonClickListener(this));
        this.backGameView = (ImageView)this.findViewById(R.id.backgame);
        this.backGameView.setOnClickListener(new BackGameClickListener(this));
    }

    protected void onDestroy()
    {
        // Undoes the receiver registration and the service binding made in onCreate.
        this.unregisterReceiver(this.connectReceiver);
        GameUtils.unbindGameService(this.serviceToken);
        Log.d("tttttttttt", "ttttttttt");
        super.onDestroy();
    }

    protected void onResume()
    {
        super.onResume();
    }

    /**
     * Logs the touch coordinates and keeps the default handling.
     */
    public boolean onTouchEvent(MotionEvent event)
    {
        Log.d("55555555555555", Float.toString(event.getX()));
        Log.d("66666666666666", Float.toString(event.getY()));
        return super.onTouchEvent(event);
    }

    
}
