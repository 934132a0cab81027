/*
 * Represents one login record in two forms: a row of login_log and a JSON upload to the login URL.
 * The record extends BaseBean's common fields with a channel list, an SMS pay model and SDK info.
 * Both constructors run initTable, which registers the URL and SQL with BaseBean. getFieldArray,
 * EncodeData and DecodeData each handle these three fields after the base ones, for storage, JSON
 * output and JSON input.
 */
package ralvozo.core.bean;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import ralvozo.common.Constant;

/**
 * 
 * 登录日志上传
 */
public class LoginBean extends BaseBean implements ITable {

	// 通道列表
	private String channelList;
	// 电信话费支付类型
	private String SMSPayModel;
	// SDK 版本
	private String SDKinfo;

	/**
	 * 空参构造函数
	 */
	public LoginBean() {
		this.initTable();
	}

	public LoginBean(String gameId, String gameVer, String model, String imei,
			String sys, String sysVer, String channelId, String imsi,
			String time, String isDelay, String id, String SDKinfo,
			String channelList, String SMSPayModel) {

		super(gameId, gameVer, model, imei, sys, sysVer, channelId, imsi, time);

		// SDKinfo and SMSPayModel fall back to "-1" when null or empty, while channelList is
		// stored exactly as given.
		if (SDKinfo == null || SDKinfo.equals("")) {
			SDKinfo = "-1";
		}

		if (SMSPayModel == null || SMSPayModel.equals("")) {
			SMSPayModel = "-1";
		}

		this.id = id;
		// The isDelay argument is kept in the inherited isImmediately field.
		this.isImmediately = isDelay;
		this.SDKinfo = SDKinfo;
		this.channelList = channelList;
		this.SMSPayModel = SMSPayModel;
		this.initTable();
	}

	private static final String TABLE = "login_log";

	/**
	 * Fourteen values are bound after the null id, matching the base fields plus the three login
	 * fields.
	 */
	private static final String INSERT_SQL = "INSERT INTO " + TABLE
			+ " VALUES(null,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
	private static final String DELETE_SQL = "DELETE FROM " + TABLE
			+ " WHERE id=?;";
	private static final String UPDATE_SQL = "UPDATE " + TABLE
			+ " SET upload_count=? WHERE id=?;";
	private static final String SELECT_SQL = "SELECT * FROM " + TABLE + " ;";

	/**
	 * 设置需要存储到数据库中的字段
	 */
	@Override
	public ArrayList<String> getFieldArray() {
		ArrayList<String> tableField = super.getFieldArray();
		// Storage order is channelList, SMSPayModel, SDKinfo, which differs from the order of the
		// JSON keys.
		tableField.add(this.channelList);
		tableField.add(this.SMSPayModel);
		tableField.add(this.SDKinfo);
		return tableField;
	}

	/**
	 * 数据库使用的SQL语句
	 */
	private void initTable() {
		this.setUpLoadUrl(Constant.URL_LOGIN);
		this.setTable(TABLE);
		this.setInsertSQL(INSERT_SQL);
		this.setDeleteSQL(DELETE_SQL);
		this.setUpdateSQL(UPDATE_SQL);
		this.setSelectSQL(SELECT_SQL);
	}

	/**
	 * 编码方法
	 */
	@Override
	public String EncodeData() {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(super.EncodeData());
			// SDK info goes out under the key "sdk", and DecodeData reads that same key back.
			jsonObject.put("sdk", this.SDKinfo);
			jsonObject.put("channelList", this.channelList);
			jsonObject.put("SMSPayModel", this.SMSPayModel);
		} catch (JSONException e) {
			Log.e("LoginBean.formatData", "error :" + e.getMessage());
		}
		return jsonObject == null ? "" : jsonObject.toString();
	}

	@Override
	public boolean DecodeData(String jsonData) {
		boolean bResult = false;
		try {
			bResult = super.DecodeData(jsonData);
			if (bResult) {
				JSONObject jsonObject = new JSONObject(jsonData);
				this.SDKinfo = jsonObject.getString("sdk");
				// If channelList was null, put left its key out of the JSON, so this getString
				// throws and decoding reports false.
				this.channelList = jsonObject.getString("channelList");
				this.SMSPayModel = jsonObject.getString("SMSPayModel");
			}

		} catch (JSONException e) {
			Log.e("LoginBean.formatData", "error:" + e.getMessage());
			e.printStackTrace();
			bResult = false;
		}
		return bResult;
	}

}
