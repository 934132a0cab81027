/*
 * Stand-in for the MM SMS billing SDK's listener (see SMSPurchase).
 */
package mm.sms.purchasesdk;

import java.util.HashMap;

public interface OnSMSPurchaseListener {
	public void onInitFinish(int code);

	public void onBillingFinish(int code, HashMap arg1);
}
