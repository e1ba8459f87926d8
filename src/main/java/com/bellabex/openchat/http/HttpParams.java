package com.bellabex.openchat.http;

import java.util.LinkedHashMap;

/**
 * The fields of a form post, in the order they are put.
 */
public class HttpParams extends LinkedHashMap<String, String> {
	private static final long serialVersionUID = 1L;
}
