/*
 * Reads the active network from ConnectivityManager and keeps, in a volatile field, a NetworkType
 * that callers set and read back. isNetworkAvailable uses the Context given to setContext, so
 * setContext has to be called before it.
 */
package com.dalmelia.push.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalmelia.push.data.NetworkType;

/**
 * The active network, and the type the push client last connected on.
 */
public class NetworkUtil {

	private static Context context;
	private static volatile NetworkType networkType = NetworkType.NONE;

	public static void setContext(Context c) {
		context = c;
	}

	public static NetworkInfo getNetworkInfo(Context c) {
		ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Both a missing ConnectivityManager and no active network give null.
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	public static NetworkType getNetworkTypeName(NetworkInfo info) {
		// Any type other than Wi-Fi counts as MOBILE; info must not be null.
		return info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkType.WIFI : NetworkType.MOBILE;
	}

	public static NetworkType getNetworkType() {
		return networkType;
	}

	public static void setNetworkType(NetworkType type) {
		networkType = type;
	}

	public static boolean isNetworkAvailable() {
		NetworkInfo info = getNetworkInfo(context);
		// The result is true only when there is an active network and it is connected.
		return info != null && info.isConnected();
	}
}
