package com.quarovo.koosanguo2.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import talravia.export.ChannelExport;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI api;
	private static String result = "";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The Wechat API object is rebuilt for every incoming intent; this activity keeps no state
		// between launches except the static result.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		Log.i("devlog", "bbbbb");
		// onResp is delivered synchronously from handleIntent and sets result
		result = "";
		api.handleIntent(getIntent(), this);
		finish();
		
		// Checked after finish(); finish() only schedules teardown, so onCreate keeps running.
		// result is cleared before handleIntent, so only this launch's answer counts here.
		if ("发送成功".equals(result)) {
			ChannelExport.SharedChannelExport().executeAyncMethod("SharedLink",
					"0");
		}
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			// This exact string is the trigger compared in onCreate; changing the text here
			// without changing it there silently stops the share callback.
			result= "发送成功";
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result= "发送取消";
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result= "发送被拒绝";
			break;
		default:
			result= "发送返回";
			break;
		}
		Log.i("devlog", "result---->" + result);
	}
}
