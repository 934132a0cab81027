package talravia.core.pay;

/**
 * Receives the pay SDK's name, the price, a result code of RESULT_SUCCESS or RESULT_FAILED, and a
 * message.
 */
public abstract class PayCallBackListener {
	
	//errortype
	public static final String PAY_ERR_TYPE_PAYINFOARGS = " can't find PayInfoArgs by id ";
	
	public static final String PAY_CANCEL = "取消支付";
	public static final String PAY_SUCCESS = "支付成功";
	public static final String PAY_FAILED = "支付失败";
	
	public static final int RESULT_FAILED = 0;
	public static final int RESULT_SUCCESS = 1;
	
	public abstract Boolean HandlePayResult(String paySDK, String money, int result, String message);
}
