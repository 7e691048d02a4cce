/*
 * Stand-in for the Android system that hosts the app, and the app's start (Robolectric is the host):
 *   mvn -B -q test -Dtest=AndroidHost
 * It plays the system's part and no more: it creates GameService for the app to bind (Robolectric starts
 * no services), installs the package com.adobe.air so that the AIR runtime stand-in is found, gives the
 * device an id, a granted phone-state permission and an accelerometer; then it launches the menu,
 * RunOtherApk, and prints what the screen shows: each visible view's id and its word.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvozo.android.RunOtherApk.service.GameService;
import com.privaria.project.flashgame12.RunOtherApk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class AndroidHost {

	/** Sets the device up as Android would; the caller destroys the service it returns. */
	public static ServiceController<GameService> boot() {
		Application app = RuntimeEnvironment.getApplication();
		ServiceController<GameService> service = Robolectric.buildService(GameService.class).create();
		// Android passes the binding Intent to onBind when the first client binds, but this stub
		// calls it once at boot with null, so GameService gets a null Intent here.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, GameService.class),
				service.get().onBind(null));
		PackageInfo air = new PackageInfo();
		air.packageName = "com.adobe.air";
		shadowOf(app.getPackageManager()).installPackage(air);
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("358240051111110");
		shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE))
				.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		return service;
	}

	@Test
	public void start() {
		ServiceController<GameService> service = boot();
		RunOtherApk menu = Robolectric.setupActivity(RunOtherApk.class);
		show(menu.findViewById(android.R.id.content), "");
		service.destroy();
	}

	private static void show(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		String id = view.getId() == View.NO_ID ? view.getClass().getSimpleName()
				: view.getResources().getResourceEntryName(view.getId());
		System.out.println(indent + id + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				show(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
