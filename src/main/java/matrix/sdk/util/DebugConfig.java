package matrix.sdk.util;

public class DebugConfig {
	/** Prints the SDK's trace to stdout. */
	public static boolean DEBUG = false;
}
