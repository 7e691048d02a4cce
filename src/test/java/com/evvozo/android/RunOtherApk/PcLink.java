/*
 * Shared base for the PC-link tests. It holds the booted GameService controller and the current
 * PcProgram. next, await, quiet and until read the PcProgram's queue of printed lines while
 * running the main looper, so work that other threads post to it gets done. The limits are about 3
 * s per line, 300 ms of silence and 1 s for a condition.
 */
package com.evvozo.android.RunOtherApk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import com.evvozo.android.RunOtherApk.service.GameService;

import org.junit.After;
import org.junit.Before;
import org.robolectric.android.controller.ServiceController;

import host.AndroidHost;
import pc.PcProgram;

/**
 * Test base: each test boots the host with GameService and ends with the PC and the service stopped;
 * helpers run the PC stand-in on loopback, with the main looper pumped while the phone answers it.
 */
abstract class PcLink {
	/**
	 * Folder of sample pad files. Its file count sets how many command 104 lines the upload
	 * prints.
	 */
	static final File PAD = new File("stubs/pad");
	ServiceController<GameService> service;
	PcProgram pc;

	@Before
	public void boot() {
		service = AndroidHost.boot();
		// Mouse.active is static and would otherwise carry over from an earlier test.
		Mouse.active = false;
	}

	@After
	public void stop() throws Exception {
		stop(pc, service);
	}

	/** A PC connects and uploads the sample pad. */
	void connect() throws Exception {
		pc = start();
		// Command 103 comes after the last file's 104, so awaiting it means the whole pad has
		// arrived.
		await(pc, "tcp command 103");
	}

	static PcProgram start() throws IOException {
		PcProgram pc = new PcProgram("127.0.0.1", 33233, PAD);
		// The PcProgram runs on its own thread, so its lines reach the queue while the test waits.
		new Thread(pc).start();
		return pc;
	}

	/** The next line the PC prints. */
	static String next(PcProgram pc) throws InterruptedException {
		// 300 polls of 10 ms give about 3 s before the assertion fails. Idling before each poll
		// runs what the phone posted. Idling after a hit lets the main thread catch up before the
		// caller's next check.
		for (int i = 0; i < 300; i++) {
			idle();
			String line = pc.lines.poll(10, TimeUnit.MILLISECONDS);
			if (line != null) {
				idle();
				return line;
			}
		}
		throw new AssertionError("the PC printed nothing more");
	}

	/** Skips the PC's lines up to the first that starts with the given text. */
	static String await(PcProgram pc, String start) throws InterruptedException {
		String line;
		// Lines before the match are dropped. With no match, next fails after its timeout.
		while (!(line = next(pc)).startsWith(start)) {
		}
		return line;
	}

	/** Asserts that the PC prints nothing more for a while. */
	static void quiet(PcProgram pc) throws InterruptedException {
		// Waits 300 ms, then idles once so anything posted during the wait can still reach the
		// queue.
		Thread.sleep(300);
		idle();
		if (!pc.lines.isEmpty())
			throw new AssertionError("the PC got " + pc.lines);
	}

	/** Pumps the main looper until the condition holds, for at most a second. */
	static void until(BooleanSupplier condition) throws InterruptedException {
		// Returns quietly after 100 tries, so the caller must assert the condition itself.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Ends the PC and the service, and lets what their threads still post arrive in this test. */
	static void stop(PcProgram pc, ServiceController<?> service) throws Exception {
		// Either argument may be null. The 100 ms sleep and the idle let the closing threads post
		// their last work into this test rather than the next one.
		if (pc != null)
			pc.close();
		if (service != null)
			service.destroy();
		Thread.sleep(100);
		idle();
	}
}
