package talravia.core.pay;

/**
 * One payment point: the id the game pays by and its price.
 */
public class PayInfoArgs {
	/**
	 * Both stay strings as the game passes them; money is never parsed here.
	 */
	public String pointid;
	public String money;

	public PayInfoArgs(String pointid, String money) {
		this.pointid = pointid;
		this.money = money;
	}
}
