/*
 * Robolectric tests that drive the launched game through KooCocos2dx.RequestChannel. They check
 * each registered module's direct answers, the asynchronous answers recorded as ResponseChannel
 * calls, the bodies the data server receives and what is logged. They also cover empty answers for
 * unknown names, the redemption flow, Module's rule on empty ids, DoAyncExecute's first-in,
 * first-out order and locking, and opening a URL. Asynchronous results are polled with await,
 * which runs the main looper between checks.
 */
package com.quarovo.koosanguo2;

import static com.quarovo.koococos2dx.KooCocos2dx.RequestChannel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;

import talravia.core.KooJSCBAdapter;
import talravia.core.KooSysAdapter;
import talravia.export.DoAyncExecute;
import talravia.export.Method;
import talravia.export.Module;
import talravia.export.Task;

public class ChannelTest extends LaunchedGame {

	@Test
	public void launchRegistersEveryModule() throws Exception {
		// Each call proves a different module is registered; the expected strings are what the
		// test app reports.
		assertEquals("1.0", RequestChannel("koosysmodule", "GetVersion", "", ""));
		assertEquals("1001", RequestChannel("koomarketmodule", "GetGameID", "", ""));

		// This module answers later through ResponseChannel, so the test waits for the recorded
		// call, not the return value.
		RequestChannel("kooayncmodule", "DownNetData", "", "");
		await("DownNetData", () -> called("ResponseChannel(DownNetData, callback testing......)"));

		RequestChannel("koojscb", "SetGameExitCB", "", "");
		KooJSCBAdapter.SharedJSCBAdapter().ExecuteJSGameExit();
		await("game exit", () -> called("ResponseChannel(setgameexitcb, )"));

		// The event is saved and then uploaded on the background thread, so the test waits until a
		// body naming levelup arrives on the event path.
		RequestChannel("ralvozo", "levelup", "3", "");
		await("event record", () -> posted("/RalvoZo/event/log", "\"eventName\":\"levelup\"") != null);

		RequestChannel("midalio", "level", "5", "");
		assertTrue(logged("TCAgent", "onEvent level 5"));

		RequestChannel("qualarel", "RequestConfigParams", "", "");
		await("online config", () -> called("ResponseChannel(RequestConfigParams, {\"share_switch_android\":\"1\","
				+ "\"pack_switch_android\":\"0\",\"freejade_switch_android\":\"1\",\"dailyrewards_switch_android\":\"1\"})"));

		RequestChannel("koowechat", "SharedLink", "{\"url\":\"http://game.example/s\"}", "");
		assertTrue(logged("WXAPI", "sendReq scene=1 url=http://game.example/s"));

		// Start runs twice at launch; the first worker thread is gone.
		assertEquals(1, Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof DoAyncExecute).count());
	}

	@Test
	public void systemAndMarketModulesAnswerFromManifestAndSim() {
		// The ids set on the TelephonyManager shadow in launch come back unchanged through the
		// system module.
		assertEquals("860000000000001", RequestChannel("koosysmodule", "getimei", "", ""));
		assertEquals("460001234567890", RequestChannel("koosysmodule", "getimsi", "", ""));
		KooSysAdapter.SharedKooSysAdapter(activity).SetMusicControl(true);
		assertEquals("true", RequestChannel("koosysmodule", "getmusiccontrol", "", ""));

		assertEquals("koosanguo2", RequestChannel("koomarketmodule", "getgamename", "", ""));
		assertEquals("2001", RequestChannel("koomarketmodule", "getchannelid", "", ""));
		assertEquals("China Mobile", RequestChannel("koomarketmodule", "getisp", "", ""));
	}

	@Test
	public void exchangeRedeemsAValidCodeOnce() throws Exception {
		// The same code is redeemed twice: the first answer carries the reward and the second is
		// empty.
		RequestChannel("kooayncmodule", "Exchange", "KOO-GIFT-0001", "");
		await("redeemed", () -> called("ResponseChannel(Exchange, jade:100)"));
		RequestChannel("kooayncmodule", "Exchange", "KOO-GIFT-0001", "");
		await("refused", () -> called("ResponseChannel(Exchange, )"));
	}

	@Test
	public void unknownModuleOrFunctionAnswersEmpty() {
		// An unknown module, an unknown function and an empty function each answer "" rather than
		// null.
		assertEquals("", RequestChannel("nosuchmodule", "getimei", "", ""));
		assertEquals("", RequestChannel("koosysmodule", "nosuchfunction", "", ""));
		assertEquals("", RequestChannel("koomarketmodule", "", "", ""));
	}

	@Test
	public void moduleIdsAndWorkerOrder() throws Exception {
		Module module = new Module("test") {
			@Override
			public String Execute(String eventId, String eventArgs, String eventOnlyId) {
				return "";
			}
		};
		final List<String> ran = new ArrayList<String>();
		Method record = new Method() {
			@Override
			public String Execute(String message, String callback) {
				synchronized (ran) {
					ran.add(message);
				}
				return "";
			}
		};
		try {
			// An empty id makes both Register and Find throw NullPointerException.
			module.Register("", record);
			fail("an empty id registered");
		} catch (NullPointerException expected) {
		}
		try {
			module.Find("");
			fail("an empty id found");
		} catch (NullPointerException expected) {
		}
		assertNull(module.Find("absent"));
		module.Register("record", record);
		assertNotNull(module.Find("record"));

		// All five tasks are queued before the worker starts, and they must run in the order they
		// were added.
		DoAyncExecute worker = new DoAyncExecute();
		for (int i = 0; i < 5; i++)
			worker.addTask(new Task(record, "task" + i, ""));
		worker.start();
		await("tasks", () -> ran.size() == 5);
		assertEquals(List.of("task0", "task1", "task2", "task3", "task4"), ran);

		// A long task doesn't keep the queue locked.
		final CountDownLatch running = new CountDownLatch(1), release = new CountDownLatch(1);
		worker.addTask(new Task(new Method() {
			@Override
			public String Execute(String message, String callback) {
				running.countDown();
				try {
					release.await();
				} catch (InterruptedException e) {
				}
				return "";
			}
		}, "", ""));
		// Once the blocking task is running, a task is added from another thread; if addTask
		// waited on the running task, the adder would still be alive after two seconds.
		running.await();
		Thread adder = new Thread(() -> worker.addTask(new Task(record, "task5", "")));
		adder.start();
		adder.join(2000);
		boolean blocked = adder.isAlive();
		// The release comes after the liveness check, so the blocking task was still running while
		// addTask was tried.
		release.countDown();
		assertTrue("addTask waited for the running task", !blocked);
		await("task5", () -> ran.size() == 6);
		// The timed join keeps a worker that does not stop from hanging the test.
		worker.stopTask();
		worker.join(2000);
		assertTrue(!worker.isAlive());
	}

	@Test
	public void openUrlViewsTheLink() {
		activity.openUrl("http://game.example/news");
		// Robolectric records started activities instead of launching them, so the intent can be
		// read back.
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://game.example/news", opened.getDataString());
	}
}
