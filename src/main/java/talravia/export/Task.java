package talravia.export;

/**
 * A queued call of a Method, run later by DoAyncExecute.
 */
public class Task {
	public Method method;
	public String args;
	public String callBack;

	/**
	 * The worker passes args as the method's message and callBack as its callback.
	 */
	public Task(Method method, String args, String callBack) {
		this.method = method;
		this.args = args;
		this.callBack = callBack;
	}
}
