package com.quarovo.koosanguo2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.quarovo.koosanguo2.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;

import standins.ShadowKooCocos2dx;

public class SdkModulesTest extends LaunchedGame {

	@Test
	public void resumeAndPauseReachTheAnalyticsAgents() {
		assertTrue(logged("TCAgent", "init TD_APP_ID_VALUE 2001"));
		assertTrue(logged("TCAgent", "onResume MotorActivity"));
		assertTrue(logged("MobclickAgent", "onResume"));
		controller.pause();
		assertTrue(logged("TCAgent", "onPause MotorActivity"));
		assertTrue(logged("MobclickAgent", "onPause"));
		// Resumes again, so the activity is left running.
		controller.resume();
	}

	private static void answerFromWeChat(int errCode) {
		Intent answer = new Intent().putExtra(WXAPIFactory.EXTRA_ERR_CODE, errCode);
		Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
	}

	@Test
	public void weChatAnswerReachesTheGameOnlyWhenSent() throws Exception {
		answerFromWeChat(-2);
		answerFromWeChat(0);
		await("share answer", () -> called("ResponseChannel(SharedLink, 0)"));
		// Clears the recorded calls, so the check below sees only what follows.
		ShadowKooCocos2dx.calls.clear();
		answerFromWeChat(-2);
		// Runs any work posted to the main looper, so a late ResponseChannel would be recorded
		// before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(called("ResponseChannel(SharedLink, 0)"));
	}
}
