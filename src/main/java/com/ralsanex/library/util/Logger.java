package com.ralsanex.library.util;

import android.util.Log;

/**
 * One-argument logging; any value (null too) is logged as its String.valueOf.
 */
public class Logger {
	private static final String TAG = "xfj";

	public static void d(Object msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void e(Object msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void i(Object msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void v(Object msg) {
		Log.v(TAG, String.valueOf(msg));
	}
}
