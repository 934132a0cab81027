package talravia.core.pay;

/**
 * Receives a result code of RESULT_SUCCESS or RESULT_FAILED plus optional error type and message.
 */
public abstract class PayCallBackListener {
	
	//errortype
	public static final String PAY_ERR_TYPE_PAYINFOARGS = " can't find PayInfoArgs by id ";
	
	public static final String PAY_CANCEL = "取消支付";
	public static final String PAY_SUCCESS = "支付成功";
	public static final String PAY_FAILED = "支付失败";
	
	public static final int RESULT_FAILED = 0;
	public static final int RESULT_SUCCESS = 1;
	
	public abstract Boolean HandlePayResult(String pointId, String errorType, int result, String errorMsg);
}
