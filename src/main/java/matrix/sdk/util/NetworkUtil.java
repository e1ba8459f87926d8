/*
 * Reads the device's active network through ConnectivityManager and reduces it to NONE, WIFI or
 * MOBILE. getNetworkTypeName accepts the null that getNetworkInfo can return.
 */
package matrix.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import matrix.sdk.message.NetworkType;

public class NetworkUtil {

	/**
	 * The active network, or null without a context or a network.
	 */
	public static NetworkInfo getNetworkInfo(Context context) {
		if (context == null) {
			return null;
		}
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	public static NetworkType getNetworkTypeName(NetworkInfo info) {
		if (info == null || !info.isConnected()) {
			return NetworkType.NONE;
		}
		// Every connected type other than Wi-Fi, not just cellular, is reported as MOBILE.
		return info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkType.WIFI : NetworkType.MOBILE;
	}
}
