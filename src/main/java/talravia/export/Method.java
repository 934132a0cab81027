package talravia.export;

/**
 * One handler of a module: takes the event's arguments and the callback id, and answers a string.
 */
public interface Method {
	/**
	 * A null answer reaches the game as "", because ChannelExport replaces it.
	 */
	public String Execute(String message, String callback);
}
