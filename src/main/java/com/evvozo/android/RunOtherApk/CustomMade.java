/*
 * Runs the custom game pad. onCreate reads setting.config from the private UI directory with a SAX
 * LayoutParser. It takes the first view for orientation and button layout, and the sensor list for
 * a TiltDetector, then loads GameControllerView. Button and tilt events come back through onPress
 * and onRelease, which forward key codes to the game service through GameUtils as down or up
 * calls. Each resume registers the connection-finished receiver and, when sensors are configured,
 * the accelerometer listener; each pause unregisters both. The activity finishes with RESULT_OK
 * when ConnectFinishReceiver sees the value 10001.
 */
package com.evvozo.android.RunOtherApk;

import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.WindowManager;

import com.evvozo.android.RunOtherApk.layout.ButtonConfig;
import com.evvozo.android.RunOtherApk.layout.LayoutParser;
import com.evvozo.android.RunOtherApk.layout.SensorList;
import com.evvozo.android.RunOtherApk.layout.SensorConfig;
import com.evvozo.android.RunOtherApk.layout.ViewConfig;
import com.evvozo.android.RunOtherApk.layout.ViewTable;
import com.evvozo.android.RunOtherApk.sensor.MotionListener;
import com.evvozo.android.RunOtherApk.sensor.TiltDetector;
import com.evvozo.android.RunOtherApk.view.ButtonListener;
import com.evvozo.android.RunOtherApk.view.GameControllerView;
import com.privaria.project.flashgame12.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class CustomMade extends BaseMenuActivity implements MotionListener, ButtonListener
{

	/**
	 * Set in onCreate to the newest instance.
	 */
	public static CustomMade current;
    /**
     * Created in onCreate; registered in every onResume and unregistered in every onPause.
     */
    ConnectFinishReceiver finishReceiver;
    /**
     * Exists only when the settings contain a sensor list; every use is guarded by a sensorList
     * check.
     */
    TiltDetector sensorHandler;
    private Vibrator vibrator;
    private SensorManager sensorManager;
    private ViewTable layoutInfo;
    private ViewConfig controlSettings;
    private LayoutParser settingParser;
    /**
     * Private directory holding setting.config, passed on to the controller view; it ends with a
     * slash so file names can be appended.
     */
    private String uiDirPath;
    private SensorList sensorList;
    /**
     * Style and sensor configs taken from the parsed sensor list and handed to the TiltDetector.
     */
    public int sensorStyle;
    public ArrayList<SensorConfig> sensors;
    private ServiceToken serviceToken;

	public CustomMade()
	{
		
	}

    /**
     * A tilt event sends its key as a button-down and, if the sensor asks for feedback, vibrates
     * once: a 20 ms wait, then 80 ms on, with repeat index -1 meaning no repeat.
     */
    public final void onPress(SensorConfig motion)
    {
    		GameUtils.sendButtonDown(motion.getKey());
    		Log.e("Game", "onDown " + motion.getKey());
    		if(motion.isFeedback())
    			vibrator.vibrate(new long[] {
    					20L, 80L
    					}, -1);
            return;
    }
    /**
     * A controller button sends its id as a button-down.
     */
    public final void onPress(ButtonConfig button)
    {
    		Log.e("Game", "onDown " + button.id);
    		GameUtils.sendButtonDown(button.id);
    		return;
    }
    /**
     * The release goes through sendButtonUp, which calls the service's sendState rather than
     * sendCommand.
     */
    public final void onRelease(SensorConfig motion)
    {
    		GameUtils.sendButtonUp(motion.getKey());
    		Log.e("Game", "onUp " + motion.getKey());
    		return;
    }
    public final void onRelease(ButtonConfig button)
    {
    		Log.e("Game", "onUp " + button.id);
    		GameUtils.sendButtonUp(button.id);
    		return;
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
		Settings.init(getApplicationContext());
        current = this;
        // Keeps the screen on and hides the status bar while the pad is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        finishReceiver = new ConnectFinishReceiver(this);
        sensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);
        vibrator = (Vibrator)getApplication().getSystemService(VIBRATOR_SERVICE);
        // getDir creates the directory when it does not exist, so the path is always usable even
        // before any settings are written.
        uiDirPath = getDir("UI", MODE_PRIVATE).getPath() + "/";
        
		//get setting xml data
        // The parser exists before the file opens, so a missing file leaves it empty, not null.
        settingParser = new LayoutParser();
        // Declared outside the try so finally can close it even when parsing fails.
        InputStream is = null;
        try
        {
        	SAXParserFactory spf = SAXParserFactory.newInstance();
        	// LayoutParser matches elements by local name, which only a namespace-aware parser gives.
        	spf.setNamespaceAware(true);
        	SAXParser sp = spf.newSAXParser();
        	XMLReader xr = sp.getXMLReader();
        	// external entities are never resolved
        	xr.setEntityResolver(new EntityResolver()
        	{
        		public InputSource resolveEntity(String publicId, String systemId)
        		{
        			return new InputSource(new StringReader(""));
        		}
        	});
        	is = new FileInputStream(new File(uiDirPath + "setting.config"));
        	System.out.println("create inputstream from file");
        	xr.setContentHandler(settingParser);
        	// Any failure, such as a missing file or malformed XML, is only printed, and startup
        	// continues with whatever the parser holds.
        	xr.parse(new InputSource(is));
        }
        catch (Exception e)
        {
        	e.printStackTrace();
        } 
        finally
        {
        	try { if(is != null) is.close(); } catch (IOException e) { e.printStackTrace(); }
        }
        //parse xml result
        layoutInfo  = settingParser.getViewTable();
        System.out.println("get xml parse xml result");
        sensorList = settingParser.getSensorList();
        if(sensorList!=null)
        {
        	sensorStyle = sensorList.getStyle();
        	sensors = sensorList.getSensors();
        	sensorHandler = new TiltDetector(sensorStyle, sensors);
        	// This activity is the detector's MotionListener.
        	sensorHandler.setListener(this);
        }
        if(layoutInfo != null)
        {
        	// Only the first view of the table is used.
        	controlSettings =  layoutInfo.getFirstView();
        }
        
        // set orientation
        if(controlSettings!=null && controlSettings.orientation!=null && controlSettings.orientation.equals("landscape"))
        	this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        
        // The layout is set after the orientation request; without a view in the parsed file the
        // pad stays empty.
        setContentView(R.layout.gameview);
        GameControllerView controller = (GameControllerView)findViewById(R.id.gameview);
        if(controlSettings!=null)
        	controller.load(controlSettings,uiDirPath);
        // The controller's button events come back to this activity as a ButtonListener.
        controller.setListener(this);
    }

    /**
     * Repeats onPause's sensor unregister. If no resume ever bound the service, or binding failed,
     * the token is null and unbinding only logs.
     */
    protected void onDestroy()
    {
        super.onDestroy();
        if(sensorList!=null)
        	sensorManager.unregisterListener(sensorHandler);
        vibrator.cancel();
        GameUtils.unbindGameService(serviceToken);
    }

    protected void onPause()
    {
        super.onPause();
		// Paired with the registerReceiver in onResume, which registers it again on each resume.
		unregisterReceiver(finishReceiver);
		if(sensorList!=null)
			sensorManager.unregisterListener(sensorHandler);
		System.out.println("&&&&&&&&&&&&mouse" + "CusomMade" + "&&&&&&&&&&&&");
    }

    protected void onResume()
    {
        super.onResume();
        // Bound once, at the first resume; onDestroy unbinds it.
        if(serviceToken == null)
        	serviceToken = GameUtils.bindGameService(this);
		// A fresh filter on each resume, for the same connection broadcast that
		// ConnectFinishReceiver checks.
		IntentFilter filter = new IntentFilter();
			filter.addAction("com.evvozo.game17wee.BC_TCPconnected");
			registerReceiver(finishReceiver, filter);
			// Accelerometer (type 1) at the fastest delivery rate (0); onPause unregisters it.
			if(sensorList!=null)
				sensorManager.registerListener(sensorHandler, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_FASTEST);
			
			return;
    }
}
