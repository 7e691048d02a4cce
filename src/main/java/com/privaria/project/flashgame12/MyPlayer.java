/*
 * Hosts a runtime that lives in a separate installed package: it checks that package exists, loads
 * its activity-wrapper class through a DexClassLoader, and creates a wrapper object bound to this
 * Activity. If the package is missing, it asks the user to install it and then exits. If the first
 * load fails, it binds to the runtime's service and retries once the service connects. After that,
 * nearly every Activity callback calls super and then forwards the same arguments, by reflection,
 * to the method of the same name on the wrapper, all through InvokeMethod and the shared static
 * loader state.
 */
package com.privaria.project.flashgame12;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.IBinder;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import dalvik.system.DexClassLoader;

import java.lang.reflect.Method;
import java.net.URISyntaxException;

/**
 * Activity whose lifecycle and input callbacks are mirrored onto the runtime wrapper; the static
 * fields below hold the loaded class and instance for the whole process.
 */
public class MyPlayer extends Activity {
	/**
	 * Set to the newest instance in onCreate; this Activity never reads it, so it is only a handle
	 * for other code.
	 */
	public static MyPlayer _instance;
	/**
	 * Wrapper class from the runtime package; stays null until a load succeeds, so each forwarding
	 * method's getMethod call throws before then and is silently caught.
	 */
	private static Class<?> sAndroidActivityWrapperClass;
	/**
	 * Loader that produced the wrapper class; kept static so the class stays reachable for the
	 * life of the process.
	 */
	private static DexClassLoader sDloader;
	/**
	 * Package id used for the install check, the package context, the service intent and the class
	 * loader path.
	 */
	private static String RUNTIME_PACKAGE_ID = "com.adobe.air";
	/**
	 * Wrapper instance that InvokeMethod targets; a new one is created on every call to
	 * loadDexAndCreateActivityWrapper, even when the class is already loaded.
	 */
	private static Object sAndroidActivityWrapper = null;
	/**
	 * One-way flag, set once the wrapper class loads; guards reloading the class and lets
	 * InvokeMethod and several callbacks skip forwarding.
	 */
	private static boolean sDexLoaded = false;
	/**
	 * Held so the service-connected callback and bindService use the same connection object.
	 */
	private ServiceConnection serviceConnection;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Recorded before any early return, so it is set even when the install dialog is shown.
		_instance = this;
		
		// Without the runtime package nothing can be loaded, so the dialog takes over and every
		// dialog choice ends the process.
		if (!isRuntimeInstalled()) {
			showDialog();
			return;
		}
		// First attempt; on success sDexLoaded becomes true and the wrapper exists before its
		// onCreate is invoked.
		loadDexAndCreateActivityWrapper();
		if (!sDexLoaded) {
			// Fallback: binding the runtime's service retries the load in onServiceConnected, so
			// the wrapper's onCreate runs later and asynchronously.
			launchAIRService();
		} else {
			InvokeWrapperOnCreate();
		}
	}
	/**
	 * Central reflective dispatcher: calls mName on the current wrapper instance and returns its
	 * result, or null when the class never loaded or when the call throws. Because it never
	 * throws, a missing or failing wrapper method simply leaves the callback with only the super
	 * behaviour.
	 */
	private Object InvokeMethod(Method mName, Object[] args) {
		Object retObject = null;
		// Before any successful load there is no wrapper to call on, so null comes back.
		if (!sDexLoaded)
			return retObject;

		try {
			// A null args array is swapped for an empty one so no-argument methods still get an
			// explicit array.
			if (args != null)
				retObject = mName.invoke(sAndroidActivityWrapper, args);
			else {
				args = new Object[] {};
				retObject = mName.invoke(sAndroidActivityWrapper, args);
			}
		} catch (Exception e) {
		}
		return retObject;
	}

	/**
	 * Finds the wrapper's onCreate(Activity, String[]) and calls it with this Activity and a fixed
	 * five-string argument array; it has to run after loadDexAndCreateActivityWrapper has set the
	 * wrapper instance.
	 */
	private void InvokeWrapperOnCreate() {
		try {
			Class[] argTypes = new Class[] { Activity.class, String[].class };
			Method mNameonCreate = null;
			mNameonCreate = sAndroidActivityWrapperClass.getMethod("onCreate",
					argTypes);

			// The two Booleans become the strings "false" and "true", which fill the last two
			// slots of the array after "-nodebug".
			Boolean debugarg0 = new Boolean(false);
			Boolean debugarg1 = new Boolean(true);
			String[] debugArgs = new String[] { "", "", "-nodebug",
					debugarg0.toString(), debugarg1.toString() };

			Object[] argsList = new Object[] { this, debugArgs };
			InvokeMethod(mNameonCreate, argsList);
		} catch (Exception e) {

		}
	}

	/**
	 * Ends the whole process at once, not just this Activity, so no later lifecycle callbacks or
	 * finally blocks in this process run.
	 */
	private static void KillSelf() {
		// Kill self
		int pid = android.os.Process.myPid();
		android.os.Process.killProcess(pid);
	}

	/**
	 * Binds to the runtime package's service with BIND_AUTO_CREATE, which starts it if needed; the
	 * bind only serves as a signal to retry loading.
	 */
	private void launchAIRService() {
		try {
			Intent airServiceIntent = new Intent(
					"com.adobe.air.AIRServiceAction");
			airServiceIntent.setClassName(RUNTIME_PACKAGE_ID,
					"com.adobe.air.AIRService");
			// Connection used once: onServiceConnected unbinds immediately, then decides between
			// starting the wrapper and ending the process.
			serviceConnection = new ServiceConnection() {
				
				@Override
				public void onServiceDisconnected(ComponentName name) {
				}

				@Override
				public void onServiceConnected(ComponentName name,
						IBinder service) {
					Log.d("-------------", "----onServiceConnected----");
					// Unbinding first means the binding is released before either branch,
					// including the process-ending one.
					unbindService(this);
					// Second and last load attempt; when sDexLoaded is already true it only
					// creates a fresh wrapper instance.
					loadDexAndCreateActivityWrapper();
					if(sDexLoaded){
						InvokeWrapperOnCreate();
					}else{
						// A failure after the service came up ends the process, since there is no
						// third attempt.
						KillSelf();
					}
				}
			};
			bindService(airServiceIntent, serviceConnection,
					Context.BIND_AUTO_CREATE);
		} catch (Exception e) {

		}
	}
	/**
	 * Asks the system to open the fixed download address through BroadcastIntent; any exception is
	 * swallowed, so the caller goes on to exit either way.
	 */
	private void launchMarketPlaceForAIR() {
		String myUrl = "https://downloads.example/apks/game/air.apk";
		try {
			BroadcastIntent(Intent.ACTION_VIEW, myUrl);
		} catch (Exception e) {

		}
	}

	/**
	 * Loads the wrapper class once per process, then always calls its static
	 * CreateAndroidActivityWrapper(Activity) to build a wrapper for this Activity. Any exception,
	 * such as a missing package or class, leaves sDexLoaded false and the previous wrapper object
	 * unchanged.
	 */
	private void loadDexAndCreateActivityWrapper() {
		try {
			// The class load is skipped when it succeeded earlier, so repeated calls only create a
			// new wrapper instance.
			if (!sDexLoaded) {
				String packageId = RUNTIME_PACKAGE_ID;
				// CONTEXT_INCLUDE_CODE makes the returned context carry the runtime package's
				// class loader, which becomes the parent of the DexClassLoader below.
				Context mContext = createPackageContext(packageId,
						Context.CONTEXT_INCLUDE_CODE
								| Context.CONTEXT_IGNORE_SECURITY);
				String packageLocation = packageId;
				String libdir = getFilesDir().getAbsolutePath();

				ClassLoader mClassLoader = mContext.getClassLoader();
				// The DexClassLoader takes the package id as its path and this app's files
				// directory as its output directory, with the runtime's loader as parent.
				sDloader = new DexClassLoader(packageLocation, libdir, null,
						mClassLoader);
				// loadClass throws rather than returning null when the class is absent, so
				// reaching the next line normally means the class was found.
				sAndroidActivityWrapperClass = (Class<?>) sDloader
						.loadClass("com.adobe.air.AndroidActivityWrapper");
				if (sAndroidActivityWrapperClass != null)
					sDexLoaded = true;
			}
			// Runs on every call, so each new Activity instance gets its own wrapper through the
			// static factory.
			Class[] argTypes = new Class[] { Activity.class };
			Method mNameCreateWrapper = null;
			mNameCreateWrapper = sAndroidActivityWrapperClass.getMethod(
					"CreateAndroidActivityWrapper", argTypes);

			Object[] argsList = new Object[] { this };
			// The null receiver marks a static call; the returned object replaces the shared
			// wrapper instance.
			sAndroidActivityWrapper = mNameCreateWrapper
					.invoke(null, argsList);
		} catch (Exception e) {
		}
	}

	/**
	 * Builds an intent from a URI string, sets the given action and starts it in a new task; a
	 * parse error or a missing handler is swallowed, so nothing is reported to the caller.
	 */
	public void BroadcastIntent(String textString, String myUrl) {
		try {
			Intent i = Intent.parseUri(myUrl, 0);
			// FLAG_ACTIVITY_NEW_TASK lets the target start in its own task, separate from this
			// Activity's.
			i = i.setAction(textString).addFlags(
					Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
		} catch (ActivityNotFoundException e) {

		} catch (URISyntaxException e) {

		}
	}

	/*
	 * AndroidActivityWrapperProxy Functions
	 */
	public void finishActivityFromChild(Activity a, int a0) {
		// Same shape as most callbacks below: run super first, look up a wrapper method with an
		// identical signature, and forward through InvokeMethod; lookup errors are caught, so the
		// super behaviour always stands.
		super.finishActivityFromChild(a, a0);
		try {

			Class[] argTypes = new Class[] { Activity.class, int.class };
			Method mNamefinishActivityFromChild = null;
			mNamefinishActivityFromChild = sAndroidActivityWrapperClass
					.getMethod("finishActivityFromChild", argTypes);

			Object[] argsList = new Object[] { a, a0 };
			InvokeMethod(mNamefinishActivityFromChild, argsList);
		} catch (Exception e) {

		}

		return;
	}

	public void finishFromChild(Activity a) {
		super.finishFromChild(a);
		try {

			Class[] argTypes = new Class[] { Activity.class };
			Method mNamefinishFromChild = null;
			mNamefinishFromChild = sAndroidActivityWrapperClass.getMethod(
					"finishFromChild", argTypes);

			Object[] argsList = new Object[] { a };
			InvokeMethod(mNamefinishFromChild, argsList);
		} catch (Exception e) {

		}
		return;
	}

	/**
	 * Reports whether the runtime package is installed: getPackageInfo throws
	 * NameNotFoundException when it is absent, which leaves res at 0 and gives false.
	 */
	public boolean isRuntimeInstalled() {
		int res = 0;
		PackageManager pm = getPackageManager();
		try {
			pm.getPackageInfo(RUNTIME_PACKAGE_ID, PackageManager.GET_GIDS);
			res = 1;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return res == 1;
	}

	/**
	 * Forwards only when the wrapper class loaded; this override makes no super call, so the
	 * result reaches the wrapper alone.
	 */
	protected void onActivityResult(int a, int b, Intent c) {
		try {
			if (sDexLoaded) {
				Class[] argTypes = new Class[] { int.class, int.class,
						Intent.class };
				Method mNameonActivityResult = null;
				mNameonActivityResult = sAndroidActivityWrapperClass.getMethod(
						"onActivityResult", argTypes);

				Object[] argsList = new Object[] { a, b, c };
				InvokeMethod(mNameonActivityResult, argsList);
			}
		} catch (Exception e) {

		}
		return;
	}

	protected void onApplyThemeResource(Resources.Theme a, int a0, boolean a1) {
		super.onApplyThemeResource(a, a0, a1);
		try {

			Class[] argTypes = new Class[] { Resources.Theme.class, int.class,
					boolean.class };
			Method mNameonApplyThemeResource = null;
			mNameonApplyThemeResource = sAndroidActivityWrapperClass.getMethod(
					"onApplyThemeResource", argTypes);

			Object[] argsList = new Object[] { a, a0, a1 };
			InvokeMethod(mNameonApplyThemeResource, argsList);
		} catch (Exception e) {

		}

		return;
	}

	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		try {

			Class[] argTypes = new Class[] {};
			Method mNameonAttachedToWindow = null;
			mNameonAttachedToWindow = sAndroidActivityWrapperClass.getMethod(
					"onAttachedToWindow", argTypes);

			Object[] argsList = new Object[] {};
			InvokeMethod(mNameonAttachedToWindow, argsList);
		} catch (Exception e) {

		}

		return;
	}

	/**
	 * Back key opens the quit dialog; every key, Back included, returns false, so the event is not
	 * marked as consumed.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		 switch (keyCode) {
		 case KeyEvent.KEYCODE_BACK:
			 quitDialog();
			  break;
		 }
		 return false;
	}
	
	/**
	 * Confirmation dialog: "yes" starts RunOtherApk and finishes this Activity, "no" has a null
	 * listener and only closes the dialog.
	 */
	private void quitDialog() {
		 AlertDialog.Builder builder = new AlertDialog.Builder(this);
		 builder.setMessage(R.string.backmenu);
		 builder.setPositiveButton(R.string.yes,
		  new android.content.DialogInterface.OnClickListener() {
		   public void onClick(DialogInterface dialog, int which) {
		    dialog.dismiss();
			// The next Activity is started before finish() so it is already requested when this
			// one goes away.
			Intent intent = new Intent(MyPlayer.this,RunOtherApk.class);
			MyPlayer.this.startActivity(intent);
			
		    MyPlayer.this.finish();
		   }
		  });
		 builder.setNegativeButton(R.string.no, null);
		 builder.show();
		}

	protected void onChildTitleChanged(Activity a, CharSequence a0) {
		super.onChildTitleChanged(a, a0);
		try {

			Class[] argTypes = new Class[] { Activity.class, CharSequence.class };
			Method mNameonChildTitleChanged = null;
			mNameonChildTitleChanged = sAndroidActivityWrapperClass.getMethod(
					"onChildTitleChanged", argTypes);

			Object[] argsList = new Object[] { a, a0 };
			InvokeMethod(mNameonChildTitleChanged, argsList);
		} catch (Exception e) {

		}
		return;
	}

	public void onConfigurationChanged(Configuration a) {
		super.onConfigurationChanged(a);
		try {

			Class[] argTypes = new Class[] { Configuration.class };
			Method mNameonConfigurationChanged = null;
			mNameonConfigurationChanged = sAndroidActivityWrapperClass
					.getMethod("onConfigurationChanged", argTypes);

			Object[] argsList = new Object[] { a };
			InvokeMethod(mNameonConfigurationChanged, argsList);
		} catch (Exception e) {

		}

		return;
	}

	public void onContentChanged() {
		super.onContentChanged();
		try {

			Class[] argTypes = new Class[] {};
			Method mNameonContentChanged = null;
			mNameonContentChanged = sAndroidActivityWrapperClass.getMethod(
					"onContentChanged", argTypes);

			Object[] argsList = new Object[] {};
			InvokeMethod(mNameonContentChanged, argsList);
		} catch (Exception e) {
		}
		return;
	}

	/**
	 * Value-returning callbacks pass super's result as an extra last argument and take the
	 * wrapper's answer. If InvokeMethod returns null, unboxing the cast throws
	 * NullPointerException inside the try, so retBool keeps super's value; for example, with no
	 * runtime loaded, super's false is returned.
	 */
	public boolean onContextItemSelected(MenuItem a) {
		boolean retBool = super.onContextItemSelected(a);
		try {

			Class[] argTypes = new Class[] { MenuItem.class, boolean.class };
			Method mNameonContextItemSelected = null;
			mNameonContextItemSelected = sAndroidActivityWrapperClass
					.getMethod("onContextItemSelected", argTypes);

			Object[] argsList = new Object[] { a, retBool };
			retBool = (Boolean) InvokeMethod(mNameonContextItemSelected, argsList);
		} catch (Exception e) {

		}

		return retBool;
	}

	public void onContextMenuClosed(Menu a) {
		super.onContextMenuClosed(a);
		try {

			Class[] argTypes = new Class[] { Menu.class };
			Method mNameonContextMenuClosed = null;
			mNameonContextMenuClosed = sAndroidActivityWrapperClass.getMethod(
					"onContextMenuClosed", argTypes);

			Object[] argsList = new Object[] { a };
			InvokeMethod(mNameonContextMenuClosed, argsList);
		} catch (Exception e) {
		}
		return;
	}

	public void onCreateContextMenu(ContextMenu a, View a0, ContextMenu.ContextMenuInfo a1) {
		super.onCreateContextMenu(a, a0, a1);
		try {

			Class[] argTypes = new Class[] { ContextMenu.class, View.class,
					ContextMenu.ContextMenuInfo.class };
			Method mNameonCreateContextMenu = null;
			mNameonCreateContextMenu = sAndroidActivityWrapperClass.getMethod(
					"onCreateContextMenu", argTypes);

			Object[] argsList = new Object[] { a, a0, a1 };
			InvokeMethod(mNameonCreateContextMenu, argsList);
		} catch (Exception e) {

		}
		return;
	}

	/**
	 * The wrapper method signature takes super's description as its only argument, and the
	 * wrapper's return value becomes the result.
	 */
	public CharSequence onCreateDescription() {
		CharSequence retCharact = super.onCreateDescription();
		try {

			Class[] argTypes = new Class[] { CharSequence.class };
			Method mNameonCreateDescription = null;
			mNameonCreateDescription = sAndroidActivityWrapperClass.getMethod(
					"onCreateDescription", argTypes);

			Object[] argsList = new Object[] { retCharact };
			retCharact = (CharSequence) InvokeMethod(
					mNameonCreateDescription, argsList);
		} catch (Exception e) {

		}
		return retCharact;
	}

	/**
	 * The wrapper receives the id plus super's dialog as a trailing argument, matching the
	 * signature (int, Dialog).
	 */
	protected Dialog onCreateDialog(int a0) {
		Dialog retDialog = super.onCreateDialog(a0);
		try {

			Class[] argTypes = new Class[] { int.class, Dialog.class };
			Method mNameonCreateDialog = null;
			mNameonCreateDialog = sAndroidActivityWrapperClass.getMethod(
					"onCreateDialog", argTypes);

			Object[] argsList = new Object[] { a0, retDialog };
			retDialog = (Dialog) InvokeMethod(mNameonCreateDialog, argsList);
		} catch (Exception e) {

		}
		return retDialog;
	}

	/**
	 * Bundle variant: the lookup signature is (int, Bundle, Dialog), with super's dialog placed
	 * last.
	 */
	protected Dialog onCreateDialog(int a0, Bundle a1) {
		Dialog retDialog = super.onCreateDialog(a0, a1);
		try {

			Class[] argTypes = new Class[] { int.class, Bundle.class,
					Dialog.class };
			Method mNameonCreateDialog = null;
			mNameonCreateDialog = sAndroidActivityWrapperClass.getMethod(
					"onCreateDialog", argTypes);

			Object[] argsList = new Object[] { a0, a1, retDialog };
			retDialog = (Dialog) InvokeMethod(mNameonCreateDialog, argsList);
		} catch (Exception e) {

		}
		return retDialog;
	}

	public boolean onCreateOptionsMenu(Menu a) {
		boolean retBool = super.onCreateOptionsMenu(a);
		try {

			Class[] argTypes = new Class[] { Menu.class, boolean.class };
			Method mNameonCreateOptionsMenu = null;
			mNameonCreateOptionsMenu = sAndroidActivityWrapperClass.getMethod(
					"onCreateOptionsMenu", argTypes);

			Object[] argsList = new Object[] { a, retBool };
			retBool = (Boolean) InvokeMethod(mNameonCreateOptionsMenu,
					argsList);
		} catch (Exception e) {

		}
		return retBool;
	}

	public boolean onCreatePanelMenu(int a0, Menu a1) {
		boolean retBool = super.onCreatePanelMenu(a0, a1);
		try {

			Class[] argTypes = new Class[] { int.class, Menu.class,
					boolean.class };
			Method mNameonCreatePanelMenu = null;
			mNameonCreatePanelMenu = sAndroidActivityWrapperClass.getMethod(
					"onCreatePanelMenu", argTypes);

			Object[] argsList = new Object[] { a0, a1, retBool };
			retBool = (Boolean) InvokeMethod(mNameonCreatePanelMenu, argsList);
		} catch (Exception e) {

		}
		return retBool;
	}

	public View onCreatePanelView(int a) {
		View retView = super.onCreatePanelView(a);
		try {

			Class[] argTypes = new Class[] { int.class, View.class };
			Method mNameonCreatePanelView = null;
			mNameonCreatePanelView = sAndroidActivityWrapperClass.getMethod(
					"onCreatePanelView", argTypes);

			Object[] argsList = new Object[] { a, retView };
			retView = (View) InvokeMethod(mNameonCreatePanelView,
					argsList);
		} catch (Exception e) {

		}
		return retView;
	}

	public boolean onCreateThumbnail(Bitmap a, Canvas a0) {
		boolean retBool = super.onCreateThumbnail(a, a0);
		try {

			Class[] argTypes = new Class[] { Bitmap.class, Canvas.class,
					boolean.class };
			Method mNameonCreateThumbnail = null;
			mNameonCreateThumbnail = sAndroidActivityWrapperClass.getMethod(
					"onCreateThumbnail", argTypes);

			Object[] argsList = new Object[] { a, a0, retBool };
			retBool = (Boolean) InvokeMethod(mNameonCreateThumbnail,
					argsList);
		} catch (Exception e) {

		}
		return retBool;
	}

	/**
	 * The wrapper may supply the view for a tag name; super's view is passed as the fourth
	 * argument.
	 */
	public View onCreateView(String a, Context a0, AttributeSet a1) {
		View retView = null;
		retView = super.onCreateView(a, a0, a1);
		try {

			Class[] argTypes = new Class[] { String.class, Context.class,
					AttributeSet.class, View.class };
			Method mNameonCreateView = null;
			mNameonCreateView = sAndroidActivityWrapperClass.getMethod(
					"onCreateView", argTypes);
			Object[] argsList = new Object[] { a, a0, a1, retView };
			retView = (View) InvokeMethod(mNameonCreateView, argsList);
		} catch (Exception e) {

		}
		return retView;

	}

	/**
	 * After super.onDestroy the process is ended, so no other component of this app survives this
	 * Activity's destruction.
	 */
	public void onDestroy() {
		super.onDestroy();
		KillSelf();
	}

	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		try {

			Class[] argTypes = new Class[] {};
			Method mNameonDetachedFromWindow = null;
			mNameonDetachedFromWindow = sAndroidActivityWrapperClass.getMethod(
					"onDetachedFromWindow", argTypes);
			Object[] argsList = new Object[] {};
			InvokeMethod(mNameonDetachedFromWindow, argsList);
		} catch (Exception e) {

		}
		return;
	}

	public boolean onKeyLongPress(int a0, KeyEvent a1) {
		boolean retBool = super.onKeyLongPress(a0, a1);
		try {
			Class[] argTypes = new Class[] { int.class, KeyEvent.class,
					boolean.class };
			Method mNameonKeyLongPress = null;
			mNameonKeyLongPress = sAndroidActivityWrapperClass.getMethod(
					"onKeyLongPress", argTypes);
			Object[] argsList = new Object[] { a0, a1, retBool };
			retBool = (Boolean) InvokeMethod(mNameonKeyLongPress,
					argsList);
		} catch (Exception e) {
		}
		return retBool;
	}

	public boolean onKeyMultiple(int a0, int a1, KeyEvent a2) {
		boolean retBool = super.onKeyMultiple(a0, a1, a2);
		try {

			Class[] argTypes = new Class[] { int.class, int.class,
					KeyEvent.class, boolean.class };
			Method mNameonKeyMultiple = null;
			mNameonKeyMultiple = sAndroidActivityWrapperClass.getMethod(
					"onKeyMultiple", argTypes);

			Object[] argsList = new Object[] { a0, a1, a2, retBool };
			retBool = (Boolean) InvokeMethod(mNameonKeyMultiple,
					argsList);
		} catch (Exception e) {
		}
		return retBool;

	}

	public boolean onKeyUp(int a0, KeyEvent a1) {
		boolean retBool = super.onKeyUp(a0, a1);
		try {
			Class[] argTypes = new Class[] { int.class, KeyEvent.class,
					boolean.class };
			Method mNameonKeyUp = null;
			mNameonKeyUp = sAndroidActivityWrapperClass.getMethod("onKeyUp",
					argTypes);
			Object[] argsList = new Object[] { a0, a1, retBool };
			retBool = (Boolean) InvokeMethod(mNameonKeyUp, argsList);
		} catch (Exception e) {
		}
		return retBool;
	}

	/**
	 * Forwarded without calling super, so the wrapper alone handles low memory here.
	 */
	public void onLowMemory() {
		try {
			Class[] argTypes = new Class[] {};
			Method mNameonLowMemory = null;
			mNameonLowMemory = sAndroidActivityWrapperClass.getMethod(
					"onLowMemory", argTypes);
			Object[] argsList = new Object[] {};
			InvokeMethod(mNameonLowMemory, argsList);
		} catch (Exception e) {
		}
		return;
	}

	public boolean onMenuItemSelected(int a0, MenuItem a1) {
		boolean retBool = super.onMenuItemSelected(a0, a1);
		try {
			Class[] argTypes = new Class[] { int.class, MenuItem.class,
					boolean.class };
			Method mNameonMenuItemSelected = null;
			mNameonMenuItemSelected = sAndroidActivityWrapperClass.getMethod(
					"onMenuItemSelected", argTypes);

			Object[] argsList = new Object[] { a0, a1, retBool };
			retBool = (Boolean) InvokeMethod(mNameonMenuItemSelected,
					argsList);
		} catch (Exception e) {
		}
		return retBool;

	}

	public boolean onMenuOpened(int a0, Menu a1) {
		boolean retBool = super.onMenuOpened(a0, a1);
		try {
			Class[] argTypes = new Class[] { int.class, Menu.class,
					boolean.class };
			Method mNameonMenuOpened = null;
			mNameonMenuOpened = sAndroidActivityWrapperClass.getMethod(
					"onMenuOpened", argTypes);

			Object[] argsList = new Object[] { a0, a1, retBool };
			retBool = (Boolean) InvokeMethod(mNameonMenuOpened, argsList);
		} catch (Exception e) {
		}
		return retBool;

	}

	protected void onNewIntent(Intent a) {
		super.onNewIntent(a);
		try {
			Class[] argTypes = new Class[] { Intent.class };
			Method mNameonNewIntent = null;
			mNameonNewIntent = sAndroidActivityWrapperClass.getMethod(
					"onNewIntent", argTypes);
			Object[] argsList = new Object[] { a };
			InvokeMethod(mNameonNewIntent, argsList);
		} catch (Exception e) {
		}
		return;
	}

	public boolean onOptionsItemSelected(MenuItem a) {
		boolean retBool = super.onOptionsItemSelected(a);
		try {
			Class[] argTypes = new Class[] { MenuItem.class, boolean.class };
			Method mNameonOptionsItemSelected = null;
			mNameonOptionsItemSelected = sAndroidActivityWrapperClass.getMethod(
					"onOptionsItemSelected", argTypes);

			Object[] argsList = new Object[] { a, retBool };
			retBool = (Boolean) InvokeMethod(mNameonOptionsItemSelected,
					argsList);
		} catch (Exception e) {
		}
		return retBool;

	}

	public void onOptionsMenuClosed(Menu a) {
		super.onOptionsMenuClosed(a);
		try {
			Class[] argTypes = new Class[] { Menu.class };
			Method mNameonOptionsMenuClosed = null;
			mNameonOptionsMenuClosed = sAndroidActivityWrapperClass.getMethod(
					"onOptionsMenuClosed", argTypes);
			Object[] argsList = new Object[] { a };
			InvokeMethod(mNameonOptionsMenuClosed, argsList);
		} catch (Exception e) {
		}
		return;
	}

	public void onPanelClosed(int a0, Menu a1) {
		super.onPanelClosed(a0, a1);
		try {
			Class[] argTypes = new Class[] { int.class, Menu.class };
			Method mNameonPanelClosed = null;
			mNameonPanelClosed = sAndroidActivityWrapperClass.getMethod(
					"onPanelClosed", argTypes);
			Object[] argsList = new Object[] { a0, a1 };
			InvokeMethod(mNameonPanelClosed, argsList);
		} catch (Exception e) {
		}
		return;
	}

	/**
	 * Forwards pause only when the wrapper class loaded, then ends the process; leaving the screen
	 * in any way therefore terminates the app, and later callbacks such as onStop never run in
	 * this process.
	 */
	public void onPause() {
		super.onPause();
		try {
			Log.d("-------------------------", "---onpause()-------");
			if (sDexLoaded) {
				Class[] argTypes = new Class[] {};
				Method mNameoPause = sAndroidActivityWrapperClass.getMethod(
						"onPause", argTypes);
				Object[] args = new Object[] {};
				InvokeMethod(mNameoPause, args);
			}
		} catch (Exception e) {
		}
		Log.d("++++++++++++++++++", "---onpause()-------");
		KillSelf();
	}

	/**
	 * Forwarded after super, so the wrapper sees the restored Bundle once the base class has
	 * finished its post-create work.
	 */
	protected void onPostCreate(Bundle a) {
		super.onPostCreate(a);
		try {
			Class[] argTypes = new Class[] { Bundle.class };
			Method mName = null;
			mName = sAndroidActivityWrapperClass.getMethod("onPostCreate",
					argTypes);
			Object[] args = new Object[] { a };
			InvokeMethod(mName, args);
		} catch (Exception e) {
		}
		return;
	}

	protected void onPostResume() {
		super.onPostResume();
		try {
			Class[] argTypes = new Class[] {};
			Method mName = null;
			mName = sAndroidActivityWrapperClass.getMethod("onPostResume",
					argTypes);
			Object[] args = new Object[] {};
			InvokeMethod(mName, args);
		} catch (Exception e) {
		}
		return;
	}

	protected void onPrepareDialog(int a0, Dialog a1) {
		super.onPrepareDialog(a0, a1);
		try {
			Class[] argTypes = new Class[] { int.class, Dialog.class };
			Method mName = null;
			mName = sAndroidActivityWrapperClass.getMethod("onPrepareDialog",
					argTypes);
			Object[] args = new Object[] { a0, a1 };
			InvokeMethod(mName, args);
		} catch (Exception e) {
		}
		return;
	}

	/**
	 * Three-argument variant looked up as (int, Dialog, Bundle), separate from the two-argument
	 * overload.
	 */
	protected void onPrepareDialog(int a0, Dialog a1, Bundle a2) {
		super.onPrepareDialog(a0, a1, a2);
		try {
			Class[] argTypes = new Class[] { int.class, Dialog.class,
					Bundle.class };
			Method mName = null;
			mName = sAndroidActivityWrapperClass.getMethod("onPrepareDialog",
					argTypes);
			Object[] args = new Object[] { a0, a1, a2 };
			InvokeMethod(mName, args);
		} catch (Exception e) {
		}
		return;

	}

	public boolean onPrepareOptionsMenu(Menu a) {

		boolean retBool = super.onPrepareOptionsMenu(a);
		try {
			Class[] argTypes = new Class[] { Menu.class, boolean.class };
			Method mName = null;
			mName = sAndroidActivityWrapperClass.getMethod(
					"onPrepareOptionsMenu", argTypes);
			Object[] args = new Object[] { a, retBool };
			retBool = (Boolean) InvokeMethod(mName, args);
		} catch (Exception e) {
		}
		return retBool;

	}

	public boolean onPreparePanel(int a0, View a1, Menu a2) {

		boolean retBool = super.onPreparePanel(a0, a1, a2);
		try {
			Class[] argTypes = new Class[] { int.class, View.class, Menu.class,
					boolean.class };
			Method mNameonPreparePanel = null;
			mNameonPreparePanel = sAndroidActivityWrapperClass.getMethod(
					"onPreparePanel", argTypes);

			Object[] argsList = new Object[] { a0, a1, a2, retBool };
			retBool = (Boolean) InvokeMethod(mNameonPreparePanel,
					argsList);
		} catch (Exception e) {
		}
		return retBool;
	}

	/**
	 * Guarded by sDexLoaded like onResume and onPause, so nothing is forwarded before the wrapper
	 * exists.
	 */
	public void onRestart() {
		super.onRestart();
		try {
			if (sDexLoaded) {
				Class[] argTypes = new Class[] {};
				Method mName = sAndroidActivityWrapperClass.getMethod(
						"onRestart", argTypes);
				Object[] args = new Object[] {};
				InvokeMethod(mName, args);
			}
		} catch (Exception e) {
		}
		return;
	}

	protected void onRestoreInstanceState(Bundle a) {
		super.onRestoreInstanceState(a);
		try {
			Class[] argTypes = new Class[] { Bundle.class };
			Method mName = null;
			mName = sAndroidActivityWrapperClass.getMethod(
					"onRestoreInstanceState", argTypes);
			Object[] args = new Object[] { a };
			InvokeMethod(mName, args);
		} catch (Exception e) {
		}
		return;
	}

	/**
	 * Forwards resume only when the wrapper class loaded, then always requests landscape
	 * orientation, including when the runtime is absent.
	 */
	public void onResume() {
		super.onResume();
		try {
			if (sDexLoaded) {
				Log.d("-------------------------", "---onResume()-------");
				Class[] argTypes = new Class[] {};
				Method mName = null;
				mName = sAndroidActivityWrapperClass.getMethod("onResume",
						argTypes);

				Object[] argsList = new Object[] {};
				InvokeMethod(mName, argsList);
			}
		} catch (Exception e) {
		}

		Log.d("+++++++++++++++++++++++++", "---onResume()-------");
		// Set on every resume, after the wrapper's resume has already run.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}	

	/**
	 * The wrapper gets super's retained object and its return, possibly null, becomes the retained
	 * instance.
	 */
	public Object onRetainNonConfigurationInstance() {
		Object retNonConfigInst = super.onRetainNonConfigurationInstance();
		try {
			Class[] argTypes = new Class[] { Object.class };
			Method mName = null;
			mName = sAndroidActivityWrapperClass.getMethod(
					"onRetainNonConfigurationInstance", argTypes);
			Object[] args = new Object[] { retNonConfigInst };
			retNonConfigInst = InvokeMethod(mName, args);
		} catch (Exception e) {
		}
		return retNonConfigInst;
	}

	protected void onSaveInstanceState(Bundle a) {
		super.onSaveInstanceState(a);
		try {
			Class[] argTypes = new Class[] { Bundle.class };
			Method mName = null;
			mName = sAndroidActivityWrapperClass.getMethod(
					"onSaveInstanceState", argTypes);
			Object[] args = new Object[] { a };
			InvokeMethod(mName, args);
		} catch (Exception e) {
		}
		return;
	}

	public boolean onSearchRequested() {
		boolean retBool = super.onSearchRequested();
		try {
			Class[] argTypes = new Class[] { boolean.class };
			Method mNameonSearchRequested = null;
			mNameonSearchRequested = sAndroidActivityWrapperClass.getMethod(
					"onSearchRequested", argTypes);
			Object[] argsList = new Object[] { retBool };
			retBool = (Boolean) InvokeMethod(mNameonSearchRequested,
					argsList);
		} catch (Exception e) {
		}
		return retBool;
	}

	/**
	 * Start is not forwarded; the wrapper's onCreate, onResume and onRestart carry its startup
	 * instead.
	 */
	public void onStart() {
		super.onStart();
	}

	/**
	 * Forwarded without an sDexLoaded check; before a load the lookup fails on the null class and
	 * is caught.
	 */
	public void onStop() {
		super.onStop();
		try {
			Log.d("-------------------------", "---onStop()-------");
			Class[] argTypes = new Class[] {};
			Method mName = null;
			mName = sAndroidActivityWrapperClass.getMethod("onStop", argTypes);

			Object[] argsList = new Object[] {};
			InvokeMethod(mName, argsList);
		} catch (Exception e) {
		}

		Log.d("++++++++++++++++++++++++", "---onStop()-------");

	}

	protected void onTitleChanged(CharSequence a, int a0) {
		super.onTitleChanged(a, a0);
		try {
			Class[] argTypes = new Class[] { CharSequence.class, int.class };
			Method mNameonTitleChanged = null;
			mNameonTitleChanged = sAndroidActivityWrapperClass.getMethod(
					"onTitleChanged", argTypes);
			Object[] argsList = new Object[] { a, a0 };
			InvokeMethod(mNameonTitleChanged, argsList);
		} catch (Exception e) {
		}
		return;
	}

	/**
	 * Touch results follow the same rule: the wrapper's Boolean wins, and a null result keeps
	 * super's value.
	 */
	public boolean onTouchEvent(MotionEvent a) {
		boolean retBool = super.onTouchEvent(a);
		try {
			Class[] argTypes = new Class[] { MotionEvent.class, boolean.class };
			Method mNameonTouchEvent = null;
			mNameonTouchEvent = sAndroidActivityWrapperClass.getMethod(
					"onTouchEvent", argTypes);
			Object[] argsList = new Object[] { a, retBool };
			retBool = (Boolean) InvokeMethod(mNameonTouchEvent, argsList);
		} catch (Exception e) {
		}
		return retBool;
	}

	public boolean onTrackballEvent(MotionEvent a) {
		boolean retBool = super.onTrackballEvent(a);
		try {
			Class[] argTypes = new Class[] { MotionEvent.class, boolean.class };
			Method mNameonTrackballEvent = null;
			mNameonTrackballEvent = sAndroidActivityWrapperClass.getMethod(
					"onTrackballEvent", argTypes);
			Object[] argsList = new Object[] { a, retBool };
			retBool = (Boolean) InvokeMethod(mNameonTrackballEvent,
					argsList);
		} catch (Exception e) {
		}
		return retBool;
	}

	public void onUserInteraction() {
		super.onUserInteraction();
		try {
			Class[] argTypes = new Class[] {};
			Method mNameonUserInteraction = null;
			mNameonUserInteraction = sAndroidActivityWrapperClass.getMethod(
					"onUserInteraction", argTypes);
			Object[] argsList = new Object[] {};
			InvokeMethod(mNameonUserInteraction, argsList);
		} catch (Exception e) {
		}
		return;
	}

	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		try {
			Class[] argTypes = new Class[] {};
			Method mNameonUserLeaveHint = null;
			mNameonUserLeaveHint = sAndroidActivityWrapperClass.getMethod(
					"onUserLeaveHint", argTypes);
			Object[] argsList = new Object[] {};
			InvokeMethod(mNameonUserLeaveHint, argsList);
		} catch (Exception e) {
		}
		return;
	}

	public void onWindowAttributesChanged(WindowManager.LayoutParams a) {
		super.onWindowAttributesChanged(a);
		try {
			Class[] argTypes = new Class[] { WindowManager.LayoutParams.class };
			Method mNameonWindowAttributesChanged = null;
			mNameonWindowAttributesChanged = sAndroidActivityWrapperClass
					.getMethod("onWindowAttributesChanged", argTypes);
			Object[] argsList = new Object[] { a };
			InvokeMethod(mNameonWindowAttributesChanged, argsList);
		} catch (Exception e) {
		}
		return;

	}

	public void onWindowFocusChanged(boolean a) {
		super.onWindowFocusChanged(a);
		try {
			Class[] argTypes = new Class[] { boolean.class };
			Method mNameonWindowFocusChanged = null;
			mNameonWindowFocusChanged = sAndroidActivityWrapperClass.getMethod(
					"onWindowFocusChanged", argTypes);
			Object[] argsList = new Object[] { a };
			InvokeMethod(mNameonWindowFocusChanged, argsList);
		} catch (Exception e) {
		}
		return;
	}

	/**
	 * Install prompt shown when the runtime package is missing; every outcome ends the process
	 * with System.exit, and "yes" first requests the download page.
	 */
	public void showDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(this.getResources().getText(R.string.installmessage));
		builder.setPositiveButton(R.string.yes,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int whichButton) {
						launchMarketPlaceForAIR();
						// The exit runs right after the intent is sent, so the app is gone while
						// the user views the download.
						System.exit(0);
					}
				});

		builder.setNegativeButton(R.string.no,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int whichButton) {
						System.exit(0);
					}
				});
		// Dismissing with Back or a tap outside also exits, so the app never stays open without
		// the runtime.
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface arg0) {
				System.exit(0);
			}
		});
		builder.show();
	}

}
