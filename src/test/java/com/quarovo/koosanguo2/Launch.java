package com.quarovo.koosanguo2;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command (see README): runs MotorActivity in Robolectric as Android would (create,
 * start, resume, then pause and destroy), with the data and redemption server stand-ins started
 * for it and its log printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void run() throws Exception {
		// Robolectric's log goes to stdout, so the run shows the game's log.
		ShadowLog.stream = System.out;
		LaunchedGame.startServers();
		// Manifest permissions are granted at install, as Android does for this target SDK.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// Runs the whole lifecycle, so the pause, stop and destroy handlers run too.
		Robolectric.buildActivity(MotorActivity.class).create().start().resume().pause().stop().destroy();
	}
}
