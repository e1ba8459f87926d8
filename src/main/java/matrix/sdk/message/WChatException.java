package matrix.sdk.message;

/**
 * An SDK failure with its code: 601 no answer in time, 608 request interrupted, 610 send failed.
 */
public class WChatException extends Exception {
	private final int code;

	public WChatException(String message, Exception cause, int code) {
		super(message, cause);
		this.code = code;
	}

	public WChatException(String message, int code) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
