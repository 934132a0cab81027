/*
 * Bridges online configuration from the Umeng analytics library to the channel export layer. Init
 * stores the context and registers the listener, and it must run first because both the request
 * and the listener use mContext. An event named requestconfigparams, matched without regard to
 * case, reaches RequestConfigParams, which stores a callback id and asks Umeng to refresh its
 * config. When the data arrives, the listener reads four switch parameters, packs them into JSON
 * and sends the JSON asynchronously under the stored callback id.
 */
package qualarel.core;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import java.util.HashMap;
import java.util.Map;

import talravia.export.ChannelExport;
import talravia.export.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class QualaRel {
	private String mShareValue;
	private String mPackValue;
	private String mFreejadeValue;
	private String mDailyrewardsValue;

	private Context mContext;
	private static final String TAG = QualaRel.class.getSimpleName();
	private Map<String, Method> mMethod = null;
	public static QualaRel mQualaRel;
	private String mCallback;

	public QualaRel() {
		if (mMethod == null) {
			mMethod = new HashMap<String, Method>();
		}
		mMethod.put("requestconfigparams", new RequestConfigParams());
	}

	/**
	 * Creates the instance on the first call and returns that same instance afterwards.
	 */
	public static QualaRel sharedQualaRel() {
		if (mQualaRel == null) {
			mQualaRel = new QualaRel();
		}
		return mQualaRel;
	}

	public void Init(Context context) {
		mContext = context;
		MobclickAgent.setOnlineConfigureListener(mConfigureListener);
	}

	public String onEvent(String eventId, String eventArgs, String eventOnlyId) {
		String result = null;
		Method action;
		if (eventId == null || eventId.equals("")) {
			Log.e(TAG, "Operator function addess is null or value is null");
		} else {
			// The id is lower-cased before lookup, so "RequestConfigParams" matches. The result
			// stays null for a null, empty or unknown id.
			action = mMethod.get(eventId.toLowerCase());
			if (action != null) {
				// The handler's second parameter receives eventId, not eventOnlyId, so
				// RequestConfigParams stores the event id as the callback.
				result = action.Execute(eventArgs, eventId);
			} else {
				Log.e(TAG, "Operator method is null ----->" + eventId);

			}
		}
		return result;
	}

	UmengOnlineConfigureListener mConfigureListener = new UmengOnlineConfigureListener() {
		@Override
		public void onDataReceived(JSONObject data) {
			// Reads each switch from Umeng's params through mContext and ignores the data
			// argument.
			mShareValue = MobclickAgent.getConfigParams(mContext,
					"share_switch_android");
			mPackValue = MobclickAgent.getConfigParams(mContext,
					"pack_switch_android");
			mFreejadeValue = MobclickAgent.getConfigParams(mContext,
					"freejade_switch_android");
			mDailyrewardsValue = MobclickAgent.getConfigParams(mContext,
					"dailyrewards_switch_android");

			JSONObject Umengdata = new JSONObject();
			try {
				Umengdata.put("share_switch_android", mShareValue);
				Umengdata.put("pack_switch_android", mPackValue);
				Umengdata.put("freejade_switch_android", mFreejadeValue);
				Umengdata.put("dailyrewards_switch_android", mDailyrewardsValue);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Uses whatever id the latest RequestConfigParams call stored, because each request
			// overwrites mCallback.
			ChannelExport.SharedChannelExport().executeAyncMethod(mCallback,
					Umengdata.toString());
			Log.v("alex", "Umengdata:::::::::::" + Umengdata);
		}

	};

	public class RequestConfigParams implements Method {
		@Override
		public String Execute(String eventArgs, String eventOnlyId) {

			// The id is stored before the update is triggered, so the listener has it when the
			// data comes back.
			mCallback = eventOnlyId;
			Log.i("sam", "mCallback--->" + mCallback);
			MobclickAgent.updateOnlineConfig(mContext);
			return "";
		}
	}

	public void onResume(Activity page) {
		MobclickAgent.onResume(page);
	}

	public void onPause(Activity page) {
		MobclickAgent.onPause(page);
	}

	public void onDestroy() {
	}

}
