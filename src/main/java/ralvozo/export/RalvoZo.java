/*
 * Keeps login, event and pay records in three SQLite tables and posts them from one background
 * thread. Start opens the database and the single-thread executor once, stores the ids stamped on
 * each later record, and queues an upload pass. Each Save inserts a row and queues another pass. A
 * pass walks the three tables in turn: it rebuilds each row as its bean, posts the bean's JSON,
 * then either deletes the row or raises its failure count. onExit drains the executor before it
 * closes the database.
 */
package ralvozo.export;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import ralvozo.common.Constant;
import ralvozo.core.bean.BaseBean;
import ralvozo.core.bean.EventsBean;
import ralvozo.core.bean.LoginBean;
import ralvozo.core.bean.PayBean;

/**
 * Game data statistics: login, event and pay records are saved on the device, then posted to the
 * data server off the UI thread. A sent record is deleted; a failed one is tried again later
 * until it has failed Constant.UPLOAD_MAXCOUNT times.
 */
public class RalvoZo {

	private static final String TAG = RalvoZo.class.getSimpleName();
	private static final String DB_NAME = "ralvozo.db";
	/**
	 * Shared columns: the id, then the eleven BaseBean fields in getFieldArray's order. The list
	 * is left open so each CREATE TABLE can append its own columns and the closing parenthesis.
	 */
	private static final String COLUMNS = " (id INTEGER PRIMARY KEY AUTOINCREMENT,gameId,gameVer,model,imei,sys,sysVer,channelId,imsi,time,isImmediately,upload_count,";

	private static RalvoZo msRalvoZo = null;

	private String mGameId;
	private String mVersion;
	private String mChannelId;
	private String mImei;
	private String mImsi;

	private SQLiteDatabase mDataBase = null;
	private ExecutorService mUpLoader = null;

	public static RalvoZo SharedRalvoZo() {
		if (msRalvoZo == null) {
			synchronized (RalvoZo.class) {
				if (msRalvoZo == null)
					msRalvoZo = new RalvoZo();
			}
		}
		return msRalvoZo;
	}

	public synchronized void Start(Context context, String gameId, String version, String channelId,
			String imei, String imsi) {
		mGameId = gameId;
		mVersion = version;
		mChannelId = channelId;
		mImei = imei;
		mImsi = imsi;
		// Only the first Start opens the database and executor; later calls only replace the ids
		// and queue another pass.
		if (mDataBase == null) {
			// The schema is version 1 and onUpgrade is empty, so raising the version would leave
			// the existing tables unchanged.
			mDataBase = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
				@Override
				public void onCreate(SQLiteDatabase db) {
					db.execSQL("CREATE TABLE login_log" + COLUMNS + "channelList,SMSPayModel,sdk)");
					db.execSQL("CREATE TABLE event_log" + COLUMNS + "eventName,eventArgs,eventArgs2)");
					db.execSQL("CREATE TABLE pay_log" + COLUMNS + "point,money,result,payUse,payMethod)");
				}

				@Override
				public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				}
			}.getWritableDatabase();
			// One thread runs passes one after another, so two passes never read and delete the
			// same rows at the same time.
			mUpLoader = Executors.newSingleThreadExecutor();
		}
		UpLoad();
	}

	public void onLogin(String channelList, String PaySDK, String PayModel) {
		Save(new LoginBean(mGameId, mVersion, Build.MODEL, mImei, "android", Build.VERSION.RELEASE,
				mChannelId, mImsi, Now(), Constant.INSTANT_UPLOAD, null, PaySDK, channelList, PayModel));
	}

	public void onEvent(String eventId, String eventArgs) {
		Save(new EventsBean(mGameId, mVersion, Build.MODEL, mImei, "android", Build.VERSION.RELEASE,
				mChannelId, mImsi, Now(), eventId, eventArgs, Constant.INSTANT_UPLOAD, null, null));
	}

	/**
	 * @param json the pay result as MotorActivity.payDataUp writes it
	 */
	public void onPay(String json) {
		// Starting from an empty object means malformed JSON still saves a pay record, with an
		// empty string from optString for each field.
		JSONObject pay = new JSONObject();
		try {
			pay = new JSONObject(json);
		} catch (Exception e) {
			Log.e(TAG, "error : " + e.getMessage());
		}
		Save(new PayBean(mGameId, mVersion, Build.MODEL, mImei, "android", Build.VERSION.RELEASE,
				mChannelId, mImsi, Now(), pay.optString("pointInfo"), pay.optString("price"),
				Constant.INSTANT_UPLOAD, null, pay.optString("payResult"), pay.optString("payUse"),
				pay.optString("payMethod")));
	}

	public void onResume(Activity page) {
		UpLoad();
	}

	public void onPause(Activity page) {
		// Records stay saved until they are sent; nothing to do here.
	}

	/**
	 * Lets the upload under way finish, then closes the store. A second call does nothing.
	 */
	public synchronized void onExit() {
		if (mUpLoader != null) {
			mUpLoader.shutdown();
			try {
				// Waits up to 20 seconds for the pass under way and any queued ones; after that
				// the database is closed anyway.
				mUpLoader.awaitTermination(20, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				Log.e(TAG, "error : " + e.getMessage());
			}
			mUpLoader = null;
		}
		if (mDataBase != null) {
			mDataBase.close();
			mDataBase = null;
		}
	}

	private static String Now() {
		return String.valueOf(System.currentTimeMillis());
	}

	private synchronized void Save(BaseBean bean) {
		// Before Start or after onExit, the record is dropped, not queued.
		if (mDataBase == null) {
			Log.e(TAG, "not started, record dropped");
			return;
		}
		// The values are bound as arguments, so text containing quotes is stored unchanged.
		mDataBase.execSQL(bean.getInsertSQL(), bean.getFieldArray().toArray());
		UpLoad();
	}

	private synchronized void UpLoad() {
		if (mUpLoader == null)
			return;
		// The pass captures the database as it is now and takes no lock while it runs; onExit
		// waits for it before closing.
		final SQLiteDatabase db = mDataBase;
		mUpLoader.execute(new Runnable() {
			@Override
			public void run() {
				UpLoadSaved(db, new LoginBean());
				UpLoadSaved(db, new EventsBean());
				UpLoadSaved(db, new PayBean());
			}
		});
	}

	/**
	 * Reads every saved row of the template's table back into a bean and posts it.
	 */
	private void UpLoadSaved(SQLiteDatabase db, BaseBean template) {
		Cursor cursor = db.rawQuery(template.getSelectSQL(), null);
		try {
			while (cursor.moveToNext()) {
				JSONObject row = new JSONObject();
				for (int i = 0; i < cursor.getColumnCount(); i++)
					row.put(cursor.getColumnName(i), cursor.getString(i));
				// A new bean of the template's class is built for each row through its no-argument
				// constructor, then filled from that row alone.
				BaseBean bean = template.getClass().getDeclaredConstructor().newInstance();
				bean.DecodeData(row.toString());
				// Worked example with UPLOAD_MAXCOUNT set to 3: a row stored with count 2 that
				// fails again reaches 3 and is deleted rather than updated.
				int count = bean.getUploadCount() + 1;
				if (Post(bean) || count >= Constant.UPLOAD_MAXCOUNT) {
					db.execSQL(bean.getDeleteSQL(), new Object[] { bean.getId() });
				} else {
					db.execSQL(bean.getUpdateSQL(), new Object[] { count, bean.getId() });
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "error : " + e.getMessage());
		} finally {
			cursor.close();
		}
	}

	private boolean Post(BaseBean bean) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(bean.getUpLoadUrl()).openConnection();
			// Timeouts are in milliseconds: 3 seconds to connect and 5 seconds to read.
			conn.setConnectTimeout(3000);
			conn.setReadTimeout(5000);
			conn.setRequestMethod(Constant.HTTP_POST);
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			conn.setDoOutput(true);
			OutputStream out = conn.getOutputStream();
			out.write(bean.EncodeData().getBytes("utf-8"));
			out.close();
			// Only HTTP 200 counts as sent; any other status is a failure, and the row's count
			// goes up.
			return conn.getResponseCode() == HttpURLConnection.HTTP_OK;
		} catch (IOException e) {
			Log.e(TAG, "upload failed : " + e.getMessage());
			return false;
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}
}
