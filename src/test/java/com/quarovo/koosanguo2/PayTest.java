package com.quarovo.koosanguo2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quarovo.koococos2dx.KooCocos2dx;

import mm.sms.purchasesdk.SMSPurchase;

import org.json.JSONObject;
import org.junit.Test;

import standins.ShadowKooCocos2dx;

public class PayTest extends LaunchedGame {

	/**
	 * Joins the thread, so pay has returned before the test starts waiting.
	 */
	private static void payFromGameThread(String id) throws InterruptedException {
		Thread game = new Thread(() -> KooCocos2dx.pay(id));
		game.start();
		game.join();
	}

	private static void assertPayRecord(String result) throws Exception {
		await("pay record", () -> !data.received("/RalvoZo/pay/log").isEmpty());
		JSONObject pay = new JSONObject(data.received("/RalvoZo/pay/log").get(0));
		assertEquals(result, pay.getString("result"));
		// For id 2, both point and money read 2 in these tests.
		assertEquals("2", pay.getString("point"));
		assertEquals("2", pay.getString("money"));
		assertEquals("MM", pay.getString("payUse"));
		assertEquals("sms", pay.getString("payMethod"));
	}

	@Test
	public void unpaidOrderFailsAndIsRecorded() throws Exception {
		payFromGameThread("2");
		await("payCB", () -> called("payCB(2, false, 支付失败)"));
		assertTrue(logged("SMSPurchase", "smsOrder 30000845011701"));
		assertPayRecord("0");
	}

	@Test
	public void paidOrderSucceedsAndIsRecorded() throws Exception {
		SMSPurchase.answerPaidForTest(true);
		try {
			payFromGameThread("2");
			await("payCB", () -> called("payCB(2, true, 支付成功)"));
		} finally {
			// Resets the static flag even when the wait fails, so later orders get the default
			// unpaid answer again.
			SMSPurchase.answerPaidForTest(false);
		}
		assertPayRecord("1");
	}

	@Test
	public void idNotInTableOrdersNothing() throws Exception {
		payFromGameThread("10");
		await("lookup", () -> logged("MMPayAdapter", " can't find PayInfoArgs by id"));
		assertFalse(logged("SMSPurchase", "smsOrder"));
		assertEquals(0, ShadowKooCocos2dx.calls.size());
	}
}
