package com.umeng.analytics.onlineconfig;

import org.json.JSONObject;

/**
 * Stand-in for Umeng's online-config listener (see MobclickAgent).
 */
public interface UmengOnlineConfigureListener {
	public void onDataReceived(JSONObject data);
}
