/*
 * Connects the game's PayBase payment flow to an SMS purchase SDK. Init must run before Pay: it
 * fetches the SDK instance into purchase and registers the app id and key. Pay then uses that
 * instance to place an order. The IAPListener passed with each order reports the outcome through
 * the inherited mPayCallBack, using the money of the arguments Pay stored in infoArgs.
 */
package com.quarovo.pay;

import android.util.Log;

import java.util.HashMap;

import talravia.core.pay.PayBase;
import talravia.core.pay.PayCallBackListener;
import talravia.core.pay.PayInfoArgs;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

public class MMPayAdapter extends PayBase {

    private static final String TAG = MMPayAdapter.class.getSimpleName();
    private String appId;
    private String appKey;
    private SMSPurchase purchase;

    public MMPayAdapter(String id, String key) {
        appId = id;
        appKey = key;
    }

    @Override
    public Boolean Pay(String pointid) {
        // Map entries must be MMPayInfoArgs or this cast throws; an unknown point id yields null,
        // and only an error is logged.
        infoArgs = (MMPayInfoArgs) mPayArgsMap.get(pointid);
        if (infoArgs != null) {
            purchase.smsOrder(mContext, infoArgs.payId,new IAPListener());
        } else {
            Log.e(TAG, PayCallBackListener.PAY_ERR_TYPE_PAYINFOARGS);
        }
        // true comes back whether or not an order was placed, so callers learn the outcome only
        // from the callback.
        return true;
    }

    @Override
    public Boolean Init() {
        purchase = SMSPurchase.getInstance();
        // Setup failures are printed and swallowed, and Init still reports true.
        try {
            purchase.setAppInfo(appId, appKey, 1);
            purchase.smsInit(mContext, new IAPListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Each Pay call sets this and onBillingFinish reads it, so the reported money is that of the
     * most recently ordered point.
     */
    private MMPayInfoArgs infoArgs;

    private class IAPListener implements OnSMSPurchaseListener {

        @Override
        public void onInitFinish(int code) {
        }

        @Override
        public void onBillingFinish(int code, HashMap arg1) {
            // 1001 and 1214 are the SDK's success codes
            if (code == 1001 ||
                    code == 1214) {
                mPayCallBack.HandlePayResult("MM", infoArgs.money, PayCallBackListener.RESULT_SUCCESS,
                        PayCallBackListener.PAY_SUCCESS);
            } else {
                mPayCallBack.HandlePayResult("MM", infoArgs.money, PayCallBackListener.RESULT_FAILED,
                        PayCallBackListener.PAY_FAILED);
            }
        }
    }

    public static class MMPayInfoArgs extends PayInfoArgs {
        private String payId;

        public MMPayInfoArgs(String pointid, String money, String payId) {
            super(pointid, money);
            this.payId = payId;
        }
    }
}
