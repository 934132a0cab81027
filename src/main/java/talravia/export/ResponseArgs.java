package talravia.export;

/**
 * An asynchronous answer for the game: the callback id and its arguments.
 */
public class ResponseArgs {
	private String mCallBack;
	private String mArgs;

	/**
	 * Both values are kept as given; a null is not replaced.
	 */
	public ResponseArgs(String callBack, String args) {
		mCallBack = callBack;
		mArgs = args;
	}

	public String getCallBack() {
		return mCallBack;
	}

	public String getArgs() {
		return mArgs;
	}
}
