/*
 * Connects the native Cocos2d-x game to a payment adapter and to analytics and social modules. A
 * native pay request reaches _pay and is posted to mPayHandler. payMethod then stores the item id
 * in mPropId and asks paybase to pay. The adapter answers through callback, which records price
 * and SDK name in static fields. payCallBack then runs native payCB on the GL thread and reports
 * the outcome to RalvoZoAdapter. A second request made before the first result arrives replaces
 * the id that the first result reports.
 */
package com.quarovo.koosanguo2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.quarovo.koococos2dx.KooCocos2dx;
import com.quarovo.pay.MMPayAdapter;

import ralvozo.export.RalvoZo;

import kooframework.core.KooSysInfo;

import talravia.core.RalvoZoAdapter;
import talravia.core.pay.PayBase;
import talravia.core.pay.PayCallBackListener;
import talravia.export.ChannelExport;

import midalio.export.MidaLioAdapter;

import qualarel.export.QualaRelAdapter;

import koowechat.export.KooWeChatAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class MotorActivity extends KooCocos2dx{
	private static final int MSG_PAYCHID = 1;
	private String mPropId = null;
	/**
	 * Static, so the last price and SDK name carry into later reports; until the first result
	 * arrives, payDataUp sends "0" and "-1".
	 */
	private static String mMoney = "0";

    private static String sdkName = "-1";
    private static String sdkMethod = "sms";
    
    static{
    	// Loads the library behind the native ResponseChannel and payCB, once, when the class
    	// initialises and before any instance can call them.
    	System.loadLibrary("koococos2dx");
    }
	
	PayBase paybase;
	private String appid = "YOUR_WECHAT_APP_ID";
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ralvozoUP();
		paybase = new MMPayAdapter("YOUR_MM_APP_ID","YOUR_MM_APP_KEY");
		// The adapter gets the PayInfos table and reports each outcome to callback.
		paybase.Start(this, PayInfos.mminfos,callback);
	}

    /**
     **** 总体数据统计
     */
    private void ralvozoUP(){
		ChannelExport.SharedChannelExport().Start(this,mAyncHandler);
		RalvoZoAdapter.SharedRalvoZoAdapter().Start(this, KooSysInfo.GetGameID(this, "GAME_ID"), KooSysInfo.GameVersion(this),
				KooSysInfo.GetChannelID(this, "TD_CHANNEL_ID"), KooSysInfo.getIMEI(this), KooSysInfo.getIMSI(this));
		RalvoZoAdapter.SharedRalvoZoAdapter().onLogin("-1", "other", "sp");
		
		MidaLioAdapter mMidaLioAdapter = new MidaLioAdapter();
		// Each module is registered with ChannelExport under the name it reports before it is
		// started.
		ChannelExport.SharedChannelExport().RegisterModule(mMidaLioAdapter.GetModuleName(), mMidaLioAdapter);
		mMidaLioAdapter.Start(this, KooSysInfo.GetAPPID(this, "TD_APP_ID"), KooSysInfo.GetChannelID(this, "TD_CHANNEL_ID"));
		
		QualaRelAdapter mQualaRelAdapter =new QualaRelAdapter();
		ChannelExport.SharedChannelExport().RegisterModule(mQualaRelAdapter.GetModuleName(),mQualaRelAdapter);
		mQualaRelAdapter.Start(this);
        
		KooWeChatAdapter mKooWeChatAdapter = new KooWeChatAdapter();
		ChannelExport.SharedChannelExport().RegisterModule(mKooWeChatAdapter.GetModuleName(),mKooWeChatAdapter);
		mKooWeChatAdapter.Start(this , appid);
    }
    
    final PayCallBackListener callback = new PayCallBackListener() {

		@Override
		public Boolean HandlePayResult(String PaySDK, String money, int Result,
				String Exts) {
			// Overwrites the static fields that payDataUp reads; sdkMethod is reset to "sms"
			// whatever the SDK.
			mMoney = money;		
	        sdkName = PaySDK;
	        sdkMethod = "sms";
			payCallBack(mPropId,Result,Exts);
			// Always returns null, so no Boolean answer goes back to the adapter.
			return null;
		}
    	
    };
    
    private void payCallBack(final String point, final int Result,final String Exts) {
    	runOnGLThread(new Runnable() {
			@Override
			public void run() {
				// Only these two codes reach native payCB; any other code skips it, yet payDataUp
				// below still reports that code.
				switch (Result) {
				case PayCallBackListener.RESULT_FAILED:
					payCB(mPropId, false,Exts);
					break;
				case PayCallBackListener.RESULT_SUCCESS:
					payCB(mPropId, true,Exts);
					break;

				default:
					break;
				}
			}
		});
    	// Runs at once on the calling thread, so the report can go out before the queued payCB
    	// runs.
    	payDataUp(Result+"");
    }
    
    private void payDataUp(String payResult) {
    	// Builds keys payResult (the code as decimal text), pointInfo, price, payUse and
    	// payMethod; on JSONException the trace is printed and nothing is reported.
    	JSONObject PayData = new JSONObject();
    	try {
			PayData.put("payResult", payResult);
			PayData.put("pointInfo", mPropId);
			PayData.put("price", mMoney);
			PayData.put("payUse", sdkName);
			PayData.put("payMethod", sdkMethod);
			RalvoZoAdapter.SharedRalvoZoAdapter().onPay(PayData.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
    
    public void openUrl(final String url) {
		Uri uri = Uri.parse(url);
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(it);
	}
    
    /**
     * Stores the id first because every later callback reads mPropId; with no adapter it fails at
     * once through the same path as a real failure.
     */
    public void payMethod(String point) {
    	mPropId = point;
    	if (paybase != null ) {
			paybase.Pay(mPropId);
		}else{
			payCallBack(mPropId,PayCallBackListener.RESULT_FAILED,PayCallBackListener.PAY_FAILED);
		}
    }

     /**
      * Created during construction, so it handles messages on that thread's looper; _pay uses it
      * to move requests off whatever thread native code called on.
      */
     private Handler mPayHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case MSG_PAYCHID:
				String chid = (String) msg.obj;
				payMethod(chid);
				break;
		
			default:
				break;
			}
		}

		
	};
	
	
	@Override
	public void onDestroy() {
		// Closes RalvoZo before the base class tears down the channel and the activity.
		RalvoZo.SharedRalvoZo().onExit();
		super.onDestroy();	
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs after the base resume, which has already resumed ChannelExport.
		RalvoZo.SharedRalvoZo().onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		RalvoZo.SharedRalvoZo().onPause(this);
	}
	
	@Override
	public void _pay(String id) {
		Message msg = mPayHandler.obtainMessage();
		msg.obj = id;
		msg.what = MSG_PAYCHID;
		mPayHandler.sendMessage(msg);
	}
}
