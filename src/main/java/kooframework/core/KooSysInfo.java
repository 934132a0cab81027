package kooframework.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;

/**
 * Reads the game's ids from the manifest's meta-data, the app's version, and the phone's ids
 * from its TelephonyManager.
 */
public class KooSysInfo {

	private static final String TAG = KooSysInfo.class.getSimpleName();

	/**
	 * These four differ only in name: each gives the meta-data value under key, or "" when there
	 * is none.
	 */
	public static String GetGameID(Context context, String key) {
		return GetMetaData(context, key);
	}

	public static String GetGameName(Context context, String key) {
		return GetMetaData(context, key);
	}

	public static String GetChannelID(Context context, String key) {
		return GetMetaData(context, key);
	}

	public static String GetAPPID(Context context, String key) {
		return GetMetaData(context, key);
	}

	/**
	 * A numeric meta-data value is kept by Android as a number, so it is read as an object and
	 * given back as a string.
	 */
	private static String GetMetaData(Context context, String key) {
		try {
			Bundle metaData = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			// An app without meta-data has a null bundle, and a missing key gives a null value;
			// both come back as "".
			Object value = (metaData == null) ? null : metaData.get(key);
			return (value == null) ? "" : String.valueOf(value);
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "error : " + e.getMessage());
			return "";
		}
	}

	public static String GameVersion(Context context) {
		try {
			// versionName is null when the manifest sets none.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "error : " + e.getMessage());
			return "";
		}
	}

	public static String GetVersion(Context context) {
		return GameVersion(context);
	}

	/**
	 * getDeviceId and getSubscriberId need READ_PHONE_STATE; without it Android throws
	 * SecurityException, which reaches the caller. They can also give null when no SIM is present.
	 */
	private static TelephonyManager Telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public static String getIMEI(Context context) {
		return Telephony(context).getDeviceId();
	}

	public static String getIMSI(Context context) {
		return Telephony(context).getSubscriberId();
	}

	public static String getISP(Context context) {
		return Telephony(context).getSimOperatorName();
	}
}
