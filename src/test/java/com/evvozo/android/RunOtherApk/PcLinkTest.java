/*
 * End-to-end checks of the PC link over a real loopback socket. They cover the handshake, the
 * upload of the sample pad into the app's UI folder, key and move messages, loss and reconnection,
 * malformed input, a refused path, the binder interface and SocketService. The PcProgram's printed
 * lines show, in order, what the phone sent.
 */
package com.evvozo.android.RunOtherApk;

import static com.evvozo.android.RunOtherApk.PcLink.await;
import static com.evvozo.android.RunOtherApk.PcLink.next;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.telephony.TelephonyManager;
import android.view.View;

import com.evvozo.android.RunOtherApk.service.GameServiceStub;
import com.evvozo.android.RunOtherApk.service.IGameService;
import com.evvozo.android.RunOtherApk.service.SocketService;
import com.privaria.project.flashgame12.R;

import java.io.File;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The PC connects, uploads its pad and gets the phone's keys. */
@RunWith(RobolectricTestRunner.class)
public class PcLinkTest extends PcLink {

	@Test
	public void pcConnectsUploadsAndGetsKeysThroughConfig() throws Exception {
		Config config = Robolectric.setupActivity(Config.class);
		View mouseButton = config.findViewById(R.id.btnMouse);
		assertEquals(View.INVISIBLE, mouseButton.getVisibility());
		pc = PcLink.start();
		// The first line carries the device model, the device id and the screen size. 101 follows,
		// and only then is the Mouse button shown.
		assertEquals("tcp command 100 model=robolectric id=358240051111110 screen=320x470", next(pc));
		assertEquals("tcp command 101", next(pc));
		assertEquals(View.VISIBLE, mouseButton.getVisibility());
		// Config starts the Mouse screen by itself once connected.
		assertEquals(Mouse.class.getName(), shadowOf(config).getNextStartedActivity().getComponent().getClassName());
		assertEquals("tcp command 102", next(pc));
		String[] files = PcLink.PAD.list();
		for (int i = 0; i < files.length; i++)
			assertEquals("tcp command 104", next(pc));
		assertEquals("tcp command 103", next(pc));
		assertTrue(Mouse.active);
		File ui = config.getDir("UI", 0);
		for (String name : files)
			assertArrayEquals(Files.readAllBytes(new File(PcLink.PAD, name).toPath()), Files.readAllBytes(new File(ui, name).toPath()));

		GameUtils.sendButtonDown(65);
		assertEquals("tcp status type=0 value=65 param=0", next(pc));
		GameUtils.sendButtonUp(65);
		assertEquals("tcp status type=1 value=65 param=0", next(pc));
		// The pair goes out as type 2 with its two numbers as value and param.
		GameUtils.gameService.sendCommandPair(3, 97);
		assertEquals("tcp status type=2 value=3 param=97", next(pc));
		mouseButton.performClick();
		assertEquals(Mouse.class.getName(), shadowOf(config).getNextStartedActivity().getComponent().getClassName());

		service.destroy();
		// Destroying the service makes the PC print command 105.
		assertEquals("tcp command 105", next(pc));
	}

	@Test
	public void lostPcIsReportedAndTheNextOneConnects() throws Exception {
		Config config = Robolectric.setupActivity(Config.class);
		View mouseButton = config.findViewById(R.id.btnMouse);
		connect();
		assertEquals(View.VISIBLE, mouseButton.getVisibility());
		pc.close();
		// The loss is noticed on another thread, so the test runs the looper until the button
		// hides.
		PcLink.until(() -> mouseButton.getVisibility() != View.VISIBLE);
		assertEquals(View.INVISIBLE, mouseButton.getVisibility());
		assertFalse(GameUtils.gameService.isConnected());

		// A new PC on the same port connects without the service restarting.
		pc = PcLink.start();
		await(pc, "tcp command 101");
		assertEquals(View.VISIBLE, mouseButton.getVisibility());
		assertTrue(GameUtils.gameService.isConnected());
	}

	@Test
	public void badLengthDropsThePcAndTheNextOneConnects() throws Exception {
		Socket bad = new Socket("127.0.0.1", 33233);
		// After these eight bytes, the phone must still greet the next client, even though this
		// socket stays open until the end.
		bad.getOutputStream().write(new byte[] {'1', '7', 'W', 'E', -1, -1, -1, -1});
		pc = PcLink.start();
		assertEquals("tcp command 100 model=robolectric id=358240051111110 screen=320x470", next(pc));
		bad.close();
	}

	@Test
	public void phoneWithoutTelephonySendsAnEmptyId() throws Exception {
		// With no device id, the id field is empty.
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(null);
		pc = PcLink.start();
		assertEquals("tcp command 100 model=robolectric id= screen=320x470", next(pc));
	}

	@Test
	public void fileNamesOutsideTheUiFolderAreRefused() throws Exception {
		connect();
		File outside = new File(RuntimeEnvironment.getApplication().getDir("UI", 0).getParentFile(), "outside.txt");
		// The name reaches out of the UI folder. The PC still gets its 104, but nothing is written
		// beside the folder.
		pc.sendFile("../outside.txt", "no".getBytes());
		assertEquals("tcp command 104", next(pc));
		assertFalse(outside.exists());
	}

	@Test
	public void serviceAnswersThroughABinderProxy() throws Exception {
		IBinder local = service.get().onBind(null);
		// Wrapping the local binder in another Binder makes asInterface return a proxy, so each
		// call is marshalled through transact and Parcels.
		IGameService proxy = GameServiceStub.asInterface(new Binder() {
			protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
				return local.transact(code, data, reply, flags);
			}
		});
		assertFalse(proxy instanceof GameServiceStub);
		assertFalse(proxy.isConnected());
		connect();
		assertTrue(proxy.isConnected());
		// sendCommand, sendState and sendCommandPair give status types 0, 1 and 2.
		proxy.sendCommand(13);
		assertEquals("tcp status type=0 value=13 param=0", next(pc));
		proxy.sendState(13);
		assertEquals("tcp status type=1 value=13 param=0", next(pc));
		proxy.sendCommandPair(4, 120);
		assertEquals("tcp status type=2 value=4 param=120", next(pc));
	}

	@Test
	public void socketServiceAnswersOnItsOwnThread() throws Exception {
		// GameService is stopped first, and service is nulled so the After hook does not destroy
		// it a second time.
		PcLink.stop(null, service);
		service = null;
		List<Intent> broadcasts = new ArrayList<Intent>();
		Context app = RuntimeEnvironment.getApplication();
		app.registerReceiver(new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				broadcasts.add(intent);
			}
		}, new IntentFilter("com.evvozo.game17wee.BC_TCPconnected"));
		// Flags 0 and start id 1.
		ServiceController<SocketService> socketService = Robolectric.buildService(SocketService.class).create().startCommand(0, 1);
		pc = PcLink.start();
		assertEquals("tcp command 100 model=robolectric id=358240051111110 screen=320x470", next(pc));
		assertEquals("tcp command 101", next(pc));
		// The connect broadcast carries 10000 with the PC's IP and the port.
		assertEquals(10000, broadcasts.get(0).getIntExtra("isConnect", -1));
		assertEquals("127.0.0.1", broadcasts.get(0).getStringExtra("IP"));
		assertEquals(33233, broadcasts.get(0).getIntExtra("port", -1));
		await(pc, "tcp command 103");
		assertTrue(new File(app.getDir("UI", 0), "setting.config").exists());

		socketService.destroy();
		// The sleep and idle let the broadcast sent on destroy be delivered.
		Thread.sleep(100);
		PcLink.idle();
		assertEquals(10001, broadcasts.get(1).getIntExtra("isConnect", -1));
	}

	@Test
	public void socketServiceLeavesAPortInUseToGameService() throws Exception {
		List<Throwable> crashes = new ArrayList<Throwable>();
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		// Exceptions that no thread catches while SocketService starts with GameService on the
		// port are collected instead of lost. The old handler is put back in finally.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
		try {
			ServiceController<SocketService> socketService = Robolectric.buildService(SocketService.class).create().startCommand(0, 1);
			Thread.sleep(100);
			socketService.destroy();
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(handler);
		}
		assertEquals(new ArrayList<Throwable>(), crashes);
		// GameService still answers the next PC after SocketService is gone.
		pc = PcLink.start();
		await(pc, "tcp command 101");
	}
}
