/*
 * Holds the fixed MMPayAdapter.MMPayInfoArgs table that MotorActivity.onCreate hands to the
 * payment adapter's Start, one three-string record per entry.
 */
package com.quarovo.koosanguo2;

import com.quarovo.pay.MMPayAdapter;

public class PayInfos {
	/**
	 * Package-private and read at startup. Entries are not ordered by their first value (13, 14,
	 * then 12). Records 23–25 share one third value, and so do 26–28, so that field does not
	 * single out one entry.
	 */
	static MMPayAdapter.MMPayInfoArgs[] mminfos = new MMPayAdapter.MMPayInfoArgs[]{
	new MMPayAdapter.MMPayInfoArgs("1","6","160187"),
	new MMPayAdapter.MMPayInfoArgs("2","2","30000845011701"),
	new MMPayAdapter.MMPayInfoArgs("3","5","30000845011702"),
	new MMPayAdapter.MMPayInfoArgs("4","10","30000845011703"),
	new MMPayAdapter.MMPayInfoArgs("5","2","30000845011704"),
	new MMPayAdapter.MMPayInfoArgs("6","5","30000845011705"),
	new MMPayAdapter.MMPayInfoArgs("7","10","30000845011706"),
	new MMPayAdapter.MMPayInfoArgs("8","4","30000845011707"),
	new MMPayAdapter.MMPayInfoArgs("9","2","30000845011708"),
	new MMPayAdapter.MMPayInfoArgs("13","2","30000845011709"),
	new MMPayAdapter.MMPayInfoArgs("14","4","30000845011716"),
	new MMPayAdapter.MMPayInfoArgs("12","6","30000845011717"),
	new MMPayAdapter.MMPayInfoArgs("23","4","30000845011710"),
	new MMPayAdapter.MMPayInfoArgs("24","4","30000845011710"),
	new MMPayAdapter.MMPayInfoArgs("25","4","30000845011710"),
	new MMPayAdapter.MMPayInfoArgs("26","6","30000845011711"),
	new MMPayAdapter.MMPayInfoArgs("27","6","30000845011711"),
	new MMPayAdapter.MMPayInfoArgs("28","6","30000845011711"),
	};
}
