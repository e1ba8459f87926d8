package com.bellabex.openchat.http;

/**
 * Hears how a request ended, on the request's own thread.
 */
public interface HttpRequestListener {
	public void result(String httpResponse);

	public void error(RequestError requestError);
}
