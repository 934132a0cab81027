/*
 * Stand-in for the WeChat SDK (not served under this package; WeChat itself is not here). Sent
 * requests are logged under the tag WXAPI. WeChat's answer arrives as an intent whose extra
 * EXTRA_ERR_CODE holds the answer's errCode; handleIntent turns it into a BaseResp for onResp.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {

	public static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
	private static final String TAG = "WXAPI";

	public static IWXAPI createWXAPI(Context context, final String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				Log.i(TAG, "registerApp " + id);
				return true;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				Log.i(TAG, "sendReq " + req);
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE))
					return false;
				BaseResp resp = new BaseResp();
				resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
				handler.onResp(resp);
				return true;
			}
		};
	}
}
