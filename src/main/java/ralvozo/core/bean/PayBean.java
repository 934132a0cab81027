/*
 * Represents one payment record in two forms: a row of pay_log and a JSON upload to the pay URL.
 * The record adds point, price, result, channel and method fields to BaseBean's common fields. The
 * full constructor fills blank inputs with defaults, and both constructors then run initTable so
 * that BaseBean holds the URL and SQL. getFieldArray appends the five pay fields for storage,
 * EncodeData writes them under short JSON keys, and DecodeData reads those keys back after the
 * base fields.
 */
package ralvozo.core.bean;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import ralvozo.common.Constant;

/**
 * 
 * 支付日志上传
 */
public class PayBean extends BaseBean implements ITable {

	// 点数信息
	private String pointInfo;
	// 花费
	private String price;
	// 支付结果
	private String payResult;
	// 支付使用的渠道
	private String payUse;
	// 支付方式
	private String payMethod;

	/**
	 * 空参构造函数
	 */
	public PayBean() {

		this.initTable();
	}

	public PayBean(String gameId, String gameVer, String model, String imei,
			String sys, String sysVer, String channelId, String imsi,
			String time, String pointInfo, String price, String isDelay,
			String id, String payResult, String payUse, String payMethod) {

		super(gameId, gameVer, model, imei, sys, sysVer, channelId, imsi, time);

		// Blank inputs take defaults: for example, a price of "" or null is stored and uploaded as
		// "0".
		if (pointInfo == null || pointInfo.equals("")) {
			pointInfo = "0";
		}

		if (price == null || price.equals("")) {
			price = "0";
		}

		if (payResult == null || payResult.equals("")) {
			payResult = "0";
		}

		if (time == null || time.equals("")) {

		}

		// A blank id also becomes "0" before it is assigned to the inherited id field.
		if (id == null || id.equals("")) {
			id = "0";
		}

		// payUse is the only field whose default is "-1" and not "0".
		if (payUse == null || payUse.equals("")) {
			payUse = "-1";
		}

		if (payMethod == null || payMethod.equals("")) {
			payMethod = "0";
		}

		this.id = id;
		// The isDelay argument is kept in the inherited isImmediately field.
		this.isImmediately = isDelay;
		this.pointInfo = pointInfo;
		this.price = price;
		this.payResult = payResult;
		this.payUse = payUse;
		this.payMethod = payMethod;

		this.initTable();

	}

	private static final String TABLE = "pay_log";
	/**
	 * Sixteen values are bound after the null id, so getFieldArray must supply the base fields
	 * plus these five in column order.
	 */
	private static final String INSERT_SQL = "INSERT INTO " + TABLE
			+ " VALUES(null,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
	private static final String DELETE_SQL = "DELETE FROM " + TABLE
			+ " WHERE id=?;";
	private static final String UPDATE_SQL = "UPDATE " + TABLE
			+ " SET upload_count=? WHERE id=?;";
	private static final String SELECT_SQL = "SELECT * FROM " + TABLE + ";";

	@Override
	public ArrayList<String> getFieldArray() {
		// id 自增长，上传时候不需要
		ArrayList<String> tableField = super.getFieldArray();
		// The five pay fields are appended after the base list, in the same order as the table's
		// last five columns.
		tableField.add(this.pointInfo);
		tableField.add(this.price);
		tableField.add(this.payResult);
		tableField.add(this.payUse);
		tableField.add(this.payMethod);
		return tableField;
	}

	private void initTable() {
		this.setUpLoadUrl(Constant.URL_PAY);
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
			// Upload keys are point, money, result, payUse and payMethod; DecodeData reads the same.
			jsonObject.put("point", this.pointInfo);
			jsonObject.put("money", this.price);
			jsonObject.put("result", this.payResult);
			jsonObject.put("payUse", this.payUse);
			jsonObject.put("payMethod", this.payMethod);

		} catch (JSONException e) {
			Log.e("PayBean.formatData", "error:" + e.getMessage());
		}
		// An empty string is returned only if the base JSON cannot be parsed; a failed put still
		// returns the partly filled object.
		return jsonObject == null ? "" : jsonObject.toString();
	}

	@Override
	public boolean DecodeData(String jsonData) {
		boolean bResult = false;
		try {
			bResult = super.DecodeData(jsonData);
			// The pay keys are read only after the base fields decode successfully; otherwise the
			// base result is returned.
			if (bResult) {
				JSONObject jsonObject = new JSONObject(jsonData);
				// A missing key throws and is caught, and the bean is reported as not decoded.
				this.pointInfo = jsonObject.getString("point");
				this.price = jsonObject.getString("money");
				this.payResult = jsonObject.getString("result");
				this.payUse = jsonObject.getString("payUse");
				this.payMethod = jsonObject.getString("payMethod");
			}
		} catch (JSONException e) {
			Log.e("PayBean.formatData", "error :" + e.getMessage());
			bResult = false;
		}
		return bResult;
	}
}
