/*
 * Represents one custom game event in two forms: a row of the event_log table and a JSON upload
 * sent to the event URL. Both constructors call initTable, which passes the upload URL and this
 * table's SQL to the BaseBean setters. getFieldArray appends the three event fields to the base
 * field list for storage. EncodeData adds them to the base JSON, and DecodeData reads them back
 * only after the base fields have decoded.
 */
package ralvozo.core.bean;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import ralvozo.common.Constant;

/**
 * 其他事件上传
 */
public class EventsBean extends BaseBean implements ITable {

	// 事件名称
	private String eventInfo;
	// 事件选项
	private String eventParameter;
	// 事件选项
	private String eventParameter2;

	/**
	 * 空参数构造函数，设置数据库表中的KEY值
	 */
	public EventsBean() {

		this.initTable();
	}

	public EventsBean(String gameId, String gameVer, String model, String imei,
			String sys, String sysVer, String channelId, String imsi,
			String time, String eventInfo, String eventParameter,
			String isDelay, String eventParameter2, String id) {

		super(gameId, gameVer, model, imei, sys, sysVer, channelId, imsi, time);

		// Null or empty event fields become "-1", so an eventInfo of "" is stored and uploaded as
		// "-1" and never as an empty value.
		if (eventInfo == null || eventInfo.equals("")) {
			eventInfo = "-1";
		}
		if (eventParameter == null || eventParameter.equals("")) {
			eventParameter = "-1";
		}
		if (eventParameter2 == null || eventParameter2.equals("")) {
			eventParameter2 = "-1";
		}

		this.id = id;
		this.eventInfo = eventInfo;
		this.eventParameter = eventParameter;
		this.eventParameter2 = eventParameter2;

		this.initTable();
	}

	private static final String TABLE = "event_log";
	/**
	 * The id column gets null and fourteen values are bound, so the list from getFieldArray must
	 * hold fourteen entries in the table's column order.
	 */
	private static final String INSERT_SQL = "INSERT INTO " + TABLE
			+ " VALUES(null,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
	private static final String DELETE_SQL = "DELETE FROM " + TABLE
			+ " WHERE id=?;";
	private static final String UPDATE_SQL = "UPDATE " + TABLE
			+ " SET upload_count=? WHERE id=?;";
	private static final String SELECT_SQL = "SELECT * FROM " + TABLE + ";";

	/**
	 * 初始化SQLITE的数据库操作语句
	 */
	private void initTable() {

		this.setUpLoadUrl(Constant.URL_EVENT);
		this.setTable(TABLE);
		this.setInsertSQL(INSERT_SQL);
		this.setDeleteSQL(DELETE_SQL);
		this.setUpdateSQL(UPDATE_SQL);
		this.setSelectSQL(SELECT_SQL);
	}

	/**
	 * 返回数据库字段值
	 */
	@Override
	public ArrayList<String> getFieldArray() {
		ArrayList<String> tableField = super.getFieldArray();
		// The event fields go after the base fields, in the order of the table's last three
		// columns.
		tableField.add(this.eventInfo);
		tableField.add(this.eventParameter);
		tableField.add(this.eventParameter2);
		return tableField;
	}

	/**
	 * 编码方法
	 */
	@Override
	public String EncodeData() {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(super.EncodeData());
			// The upload keys are eventName, eventArgs and eventArgs2; DecodeData reads the same.
			jsonObject.put("eventName", this.eventInfo);
			jsonObject.put("eventArgs", this.eventParameter);
			jsonObject.put("eventArgs2", this.eventParameter2);

		} catch (JSONException e) {
			Log.e("OtherEventsBean.formatData", "error:" + e.getMessage());
		}
		// An empty string is returned only when the base JSON fails to parse; if a later put
		// fails, the partly built object is still returned.
		return jsonObject == null ? "" : jsonObject.toString();
	}

	@Override
	public boolean DecodeData(String jsonData) {
		boolean bResult = false;
		try {
			bResult = super.DecodeData(jsonData);
			// The event keys are read only when the base fields decoded, so a false from super is
			// returned unchanged.
			if (bResult) {
				JSONObject jsonObject = new JSONObject(jsonData);

				// getString throws when a key is missing; the bean is then reported as not decoded.
				this.eventInfo = jsonObject.getString("eventName");
				this.eventParameter = jsonObject.getString("eventArgs");
				this.eventParameter2 = jsonObject.getString("eventArgs2");
			}

		} catch (JSONException e) {
			Log.e("PayBean.formatData", "error:" + e.getMessage());
			bResult = false;
		}
		return bResult;
	}
}
