/*
 * Stand-in for the MM SMS billing SDK (no registry serves it; billing is not rebuilt). It sends
 * no SMS and charges nothing: every order is logged and answered unpaid, unless a test's own
 * call to answerPaidForTest(true) makes it answer paid.
 */
package mm.sms.purchasesdk;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class SMSPurchase {

	private static final String TAG = "SMSPurchase";
	private static final int INIT_OK = 100;
	private static final int PAID = 1001;
	private static final int UNPAID = 1002;

	private static final SMSPurchase sInstance = new SMSPurchase();
	private static boolean sPaid = false;

	public static SMSPurchase getInstance() {
		return sInstance;
	}

	/** For tests only: the answer that the following orders get. */
	public static void answerPaidForTest(boolean paid) {
		sPaid = paid;
	}

	public void setAppInfo(String appId, String appKey, int type) {
		Log.i(TAG, "setAppInfo " + appId);
	}

	public void smsInit(Context context, OnSMSPurchaseListener listener) {
		Log.i(TAG, "smsInit");
		listener.onInitFinish(INIT_OK);
	}

	public void smsOrder(Context context, String payCode, OnSMSPurchaseListener listener) {
		Log.i(TAG, "smsOrder " + payCode);
		HashMap<String, String> result = new HashMap<String, String>();
		result.put("Paycode", payCode);
		listener.onBillingFinish(sPaid ? PAID : UNPAID, result);
	}
}
