/*
 * Shared constants: a response code and the redemption-code exchange endpoint.
 */
package talravia.export;

public class Constant {

	public static final int RESPONSECHANNEL = 1000;

	// 兑换码兑换的地址
	public static final String EXCHANGE_URL = "http://redemption.example:9003/RedemptionCodeCheck/Redemption";

}
