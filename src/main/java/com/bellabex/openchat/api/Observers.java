package com.bellabex.openchat.api;

/**
 * The callbacks the chat SDK hands its results to.
 */
public class Observers {

	/** Chat login; msg is the chat user id on success. */
	public interface LoginListener {
		public void result(boolean success, String msg);
	}

	/** Any other SDK call; result is the call's data, such as the black list as JSON. */
	public interface HandleListener {
		public void result(boolean success, String result);
	}

	public interface ExitListener {
		public void result(boolean success, String msg);
	}

	/** Hears each change of the SDK's login status. */
	public interface LoginStatusChangedListener {
		public void onLoginStatusChanged(int status);
	}
}
