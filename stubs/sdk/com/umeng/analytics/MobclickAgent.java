/*
 * Stand-in for Umeng analytics with online config (Maven serves no version that has online
 * config). The online parameters are read from the properties file that the system property
 * umeng.onlineconfig names (default: stubs/umeng-online-config.properties) instead of Umeng's
 * server; resume and pause are logged under the tag MobclickAgent.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.json.JSONObject;

public class MobclickAgent {

	private static final String TAG = "MobclickAgent";
	private static UmengOnlineConfigureListener sListener = null;
	private static final Map<String, String> sParams = new HashMap<String, String>();

	public static void onResume(Context context) {
		Log.i(TAG, "onResume");
	}

	public static void onPause(Context context) {
		Log.i(TAG, "onPause");
	}

	public static void setOnlineConfigureListener(UmengOnlineConfigureListener listener) {
		sListener = listener;
	}

	public static void updateOnlineConfig(Context context) {
		Properties online = new Properties();
		try (InputStream in = new FileInputStream(
				System.getProperty("umeng.onlineconfig", "stubs/umeng-online-config.properties"))) {
			online.load(in);
		} catch (IOException e) {
			Log.e(TAG, "online config not read: " + e.getMessage());
			return;
		}
		synchronized (sParams) {
			sParams.clear();
			for (String key : online.stringPropertyNames())
				sParams.put(key, online.getProperty(key));
		}
		// Calls back at once on this thread; Umeng's agent fetches over the network and calls back
		// later.
		if (sListener != null)
			sListener.onDataReceived(new JSONObject(sParams));
	}

	public static String getConfigParams(Context context, String key) {
		synchronized (sParams) {
			return sParams.get(key);
		}
	}
}
