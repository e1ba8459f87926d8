/*
 * Sends a URL-encoded form by POST on a new thread for each call and reports the outcome to the
 * HttpRequestListener on that same thread. The body is read from the input stream for statuses
 * below 400 and from the error stream otherwise. Status 200 goes to result; any other status goes
 * to error with the body as its message, and an exception goes to error with the status read so
 * far, or 0.
 */
package com.bellabex.openchat.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Posts a form on a thread of its own; a field whose value is null is left out, and a status
 * other than 200 is an error.
 */
public class HttpRequest {
	/**
	 * Thirty seconds, applied to connecting and, separately, to each read.
	 */
	private static final int TIMEOUT = 30 * 1000;

	public void post(final String url, final HttpParams params, final Map<String, String> headers,
			final HttpRequestListener listener) {
		new Thread("openchat-http") {
			@Override
			public void run() {
				int code = 0;
				String body;
				HttpURLConnection conn = null;
				try {
					StringBuilder form = new StringBuilder();
					for (Map.Entry<String, String> param : params.entrySet()) {
						if (param.getValue() != null) {
							// Pairs are joined with "&", and keys and values are encoded in UTF-8:
							// the fields a="x y", b=null, c="1" give "a=x+y&c=1".
							form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(param.getKey(), "UTF-8"))
									.append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
						}
					}
					conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(TIMEOUT);
					conn.setReadTimeout(TIMEOUT);
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
					if (headers != null) {
						for (Map.Entry<String, String> header : headers.entrySet()) {
							conn.setRequestProperty(header.getKey(), header.getValue());
						}
					}
					// Writing and closing the body sends the request; getResponseCode then waits
					// for the reply.
					OutputStream out = conn.getOutputStream();
					out.write(form.toString().getBytes("UTF-8"));
					out.close();
					code = conn.getResponseCode();
					// The error stream can be null, in which case the loop reads nothing and the
					// body is empty.
					InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
					ByteArrayOutputStream raw = new ByteArrayOutputStream();
					byte[] buf = new byte[4096];
					for (int n; in != null && (n = in.read(buf)) > 0;) {
						raw.write(buf, 0, n);
					}
					conn.disconnect();
					body = raw.toString("UTF-8");
				} catch (Exception e) {
					// Returning here skips the status check, so the listener is called exactly
					// once.
					listener.error(new RequestError(code, e.toString()));
					return;
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
				// Any other status, such as 204 or a redirect, is passed to error.
				if (code == 200) {
					listener.result(body);
				} else {
					listener.error(new RequestError(code, body));
				}
			}
		}.start();
	}
}
