package com.bellabex.openchat.http;

/**
 * Why a request failed: the HTTP status, or 0 when no answer came, and the reason.
 */
public class RequestError {
	public final int code;
	public final String message;

	public RequestError(int code, String message) {
		this.code = code;
		this.message = message;
	}
}
