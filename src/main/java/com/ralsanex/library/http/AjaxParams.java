/*
 * Collects text values and named input streams, each in insertion order; hasFiles tells the sender
 * whether a multipart body is needed. toString gives the URL-encoded query, and writeMultipart
 * writes every text part, then every stream part, and closes the streams.
 */
package com.ralsanex.library.http;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request parameters: text values, and files or streams that make a POST multipart.
 */
public class AjaxParams {
	private final LinkedHashMap<String, String> urlParams = new LinkedHashMap<String, String>();
	private final LinkedHashMap<String, InputStream> streams = new LinkedHashMap<String, InputStream>();
	/**
	 * Holds the same keys as streams; each value is the filename written in that part's header.
	 */
	private final LinkedHashMap<String, String> fileNames = new LinkedHashMap<String, String>();

	/**
	 * A null value is not sent.
	 */
	public void put(String key, String value) {
		if (key != null && value != null) {
			urlParams.put(key, value);
		}
	}

	public void put(String key, InputStream stream) {
		// A bare stream uses its key as its file name.
		put(key, stream, key);
	}

	public void put(String key, File file) throws FileNotFoundException {
		// The file is opened here, so a missing file throws at put rather than when the request is
		// sent.
		put(key, new FileInputStream(file), file.getName());
	}

	private void put(String key, InputStream stream, String fileName) {
		if (key != null && stream != null) {
			streams.put(key, stream);
			fileNames.put(key, fileName);
		}
	}

	/**
	 * Text and stream values sit in separate maps, so one key may hold both; remove drops all of
	 * them.
	 */
	public void remove(String key) {
		urlParams.remove(key);
		streams.remove(key);
		fileNames.remove(key);
	}

	boolean hasFiles() {
		return !streams.isEmpty();
	}

	/**
	 * The text values URL-encoded, as k=v&k2=v2.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> e : urlParams.entrySet()) {
				if (sb.length() > 0)
					sb.append('&');
				// URLEncoder turns a space into "+": "a b" gives "a+b".
				sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue(), "UTF-8"));
			}
		} catch (IOException e) {
			// UTF-8 is always there
		}
		return sb.toString();
	}

	/**
	 * Writes every value as a multipart/form-data body with the given boundary.
	 */
	void writeMultipart(OutputStream out, String boundary) throws IOException {
		for (Map.Entry<String, String> e : urlParams.entrySet()) {
			// Text values are written as they are, with no escaping, in UTF-8.
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\""
					+ e.getKey() + "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
		}
		byte[] buf = new byte[8192];
		try {
			for (Map.Entry<String, InputStream> e : streams.entrySet()) {
				out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\""
						+ e.getKey() + "\"; filename=\"" + fileNames.get(e.getKey())
						+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
				InputStream in = e.getValue();
				for (int n; (n = in.read(buf)) != -1;) {
					out.write(buf, 0, n);
				}
				in.close();
				out.write("\r\n".getBytes("UTF-8"));
			}
		} finally {
			// Closes every stream, including those not yet reached, even when a read or write
			// fails midway.
			closeStreams();
		}
		// The final delimiter, "--" + boundary + "--", ends the body.
		out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
	}

	private void closeStreams() {
		for (InputStream in : streams.values()) {
			try {
				in.close();
			} catch (IOException ignored) {
			}
		}
	}
}
