package com.quarovo.koosanguo2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import standins.DataServer;
import standins.RedemptionServer;
import standins.ShadowKooCocos2dx;

/**
 * Runs each test on a MotorActivity launched as Android would, with a SIM in the phone and the
 * data and redemption server stand-ins on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LaunchedGame {

	static DataServer data;
	static RedemptionServer redemption;

	protected ActivityController<MotorActivity> controller;
	protected MotorActivity activity;

	/** Starts the server stand-ins once and points the settings at them. */
	static synchronized void startServers() throws IOException {
		if (data != null)
			return;
		// Port 0 lets the system pick a free port, which port() then reports.
		data = new DataServer(0, new File("target/dataserver"));
		redemption = new RedemptionServer(0, new File("stubs/redemption-codes.properties"));
		System.setProperty("ralvozo.url", "http://127.0.0.1:" + data.port() + "/RalvoZo");
		System.setProperty("koo.exchange.url",
				"http://127.0.0.1:" + redemption.port() + "/RedemptionCodeCheck/Redemption");
	}

	@Before
	public void launch() throws IOException {
		startServers();
		// Cleared for each test, so checks see only this test's posts, log and calls.
		data.clear();
		ShadowLog.clear();
		ShadowKooCocos2dx.calls.clear();
		Application app = RuntimeEnvironment.getApplication();
		// Granted before the launch, because Start reads the device id through TelephonyManager.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setDeviceId("860000000000001");
		shadowOf(phone).setSubscriberId("460001234567890");
		shadowOf(phone).setSimOperatorName("China Mobile");
		controller = Robolectric.buildActivity(MotorActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void close() {
		// Same order as Android's shutdown, so each module's pause and destroy handlers run after
		// every test.
		controller.pause().stop().destroy();
	}

	/** Runs the main looper until the condition holds, for ten seconds at most. */
	static void await(String what, BooleanSupplier condition) throws InterruptedException {
		// 500 tries of 20 milliseconds make the ten seconds; idling the main looper runs the
		// answers posted to it.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Checked once more, so a timeout fails with what was awaited.
		assertTrue("waited for " + what, condition.getAsBoolean());
	}

	static boolean logged(String tag, String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			if (item.msg.startsWith(text))
				return true;
		return false;
	}

	static boolean called(String call) {
		return ShadowKooCocos2dx.calls.contains(call);
	}

	/** The last body that the data server received on path that contains text. */
	static String posted(String path, String text) {
		String found = null;
		for (String body : data.received(path))
			if (body.contains(text))
				found = body;
		return found;
	}
}
