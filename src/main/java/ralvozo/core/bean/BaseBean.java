/*
 * Holds the nine fields that every statistics record shares, plus the row id, the immediate-upload
 * flag and a failure count. It also holds the upload URL and the SQL statements that are set for
 * its table. getFieldArray gives the values bound to the insert statement, EncodeData builds the
 * JSON body that is posted, and DecodeData refills a record from a saved row read back as JSON
 * keyed by column name. Encoding sends only the nine shared fields; id, isImmediately and
 * upload_count stay on the device.
 */
package ralvozo.core.bean;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields that every statistics record has, and the table, SQL and upload URL it goes through.
 */
public abstract class BaseBean implements ITable {

	protected String id;
	protected String isImmediately;
	/**
	 * Starts at "0", so a new record's first failed upload makes it 1. It is kept as text, like
	 * every other column.
	 */
	protected String upload_count = "0";

	private String gameId;
	private String gameVer;
	private String model;
	private String imei;
	private String sys;
	private String sysVer;
	private String channelId;
	private String imsi;
	private String time;

	private String upLoadUrl;
	private String table;
	private String insertSQL;
	private String deleteSQL;
	private String updateSQL;
	private String selectSQL;

	/**
	 * An empty record like this is filled later by DecodeData.
	 */
	public BaseBean() {
	}

	public BaseBean(String gameId, String gameVer, String model, String imei,
			String sys, String sysVer, String channelId, String imsi, String time) {
		this.gameId = gameId;
		this.gameVer = gameVer;
		this.model = model;
		this.imei = imei;
		this.sys = sys;
		this.sysVer = sysVer;
		this.channelId = channelId;
		this.imsi = imsi;
		this.time = time;
	}

	/**
	 * The nine record fields, isImmediately and upload_count, in column order.
	 */
	@Override
	public ArrayList<String> getFieldArray() {
		ArrayList<String> tableField = new ArrayList<String>();
		tableField.add(gameId);
		tableField.add(gameVer);
		tableField.add(model);
		tableField.add(imei);
		tableField.add(sys);
		tableField.add(sysVer);
		tableField.add(channelId);
		tableField.add(imsi);
		tableField.add(time);
		tableField.add(isImmediately);
		// The order matters: these values are bound by position to the insert statement's
		// placeholders, so a field added here needs a matching change to that SQL.
		tableField.add(upload_count);
		return tableField;
	}

	@Override
	public String EncodeData() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("gameId", gameId);
			jsonObject.put("gameVer", gameVer);
			jsonObject.put("model", model);
			jsonObject.put("imei", imei);
			jsonObject.put("sys", sys);
			jsonObject.put("sysVer", sysVer);
			jsonObject.put("channelId", channelId);
			jsonObject.put("imsi", imsi);
			jsonObject.put("time", time);
		} catch (JSONException e) {
			Log.e("BaseBean.formatData", "error:" + e.getMessage());
		}
		// If a put fails, the object keeps the keys added before it, and that partial JSON is
		// returned.
		return jsonObject.toString();
	}

	@Override
	public boolean DecodeData(String jsonData) {
		try {
			JSONObject jsonObject = new JSONObject(jsonData);
			// A column that was NULL is dropped from the JSON by put, so it comes back here as
			// null through the fallback.
			id = jsonObject.optString("id", null);
			isImmediately = jsonObject.optString("isImmediately", null);
			// The "0" default keeps getUploadCount from parsing null.
			upload_count = jsonObject.optString("upload_count", "0");
			gameId = jsonObject.optString("gameId", null);
			gameVer = jsonObject.optString("gameVer", null);
			model = jsonObject.optString("model", null);
			imei = jsonObject.optString("imei", null);
			sys = jsonObject.optString("sys", null);
			sysVer = jsonObject.optString("sysVer", null);
			channelId = jsonObject.optString("channelId", null);
			imsi = jsonObject.optString("imsi", null);
			time = jsonObject.optString("time", null);
			return true;
		} catch (JSONException e) {
			Log.e("BaseBean.formatData", "error:" + e.getMessage());
			return false;
		}
	}

	public String getId() {
		return id;
	}

	public int getUploadCount() {
		// Throws NumberFormatException if the stored count is not a decimal integer.
		return Integer.parseInt(upload_count);
	}

	public String getUpLoadUrl() {
		return upLoadUrl;
	}

	public void setUpLoadUrl(String upLoadUrl) {
		this.upLoadUrl = upLoadUrl;
	}

	public void setTable(String table) {
		this.table = table;
	}

	public String getInsertSQL() {
		return insertSQL;
	}

	public void setInsertSQL(String insertSQL) {
		this.insertSQL = insertSQL;
	}

	public String getDeleteSQL() {
		return deleteSQL;
	}

	public void setDeleteSQL(String deleteSQL) {
		this.deleteSQL = deleteSQL;
	}

	public String getUpdateSQL() {
		return updateSQL;
	}

	public void setUpdateSQL(String updateSQL) {
		this.updateSQL = updateSQL;
	}

	public String getSelectSQL() {
		return selectSQL;
	}

	public void setSelectSQL(String selectSQL) {
		this.selectSQL = selectSQL;
	}
}
