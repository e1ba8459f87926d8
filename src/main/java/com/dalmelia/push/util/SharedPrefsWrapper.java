/*
 * Keeps the push server host and the log flag in the private "dalmelia_push" preferences. Reads
 * fall back to DalmeliaPush.pushServerIp and false when nothing is saved.
 */
package com.dalmelia.push.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalmelia.push.DalmeliaPush;

/**
 * The push server host and log switch, kept for the service's restarts.
 */
public class SharedPrefsWrapper {
	private SharedPreferences prefs;

	public SharedPrefsWrapper(Context context) {
		prefs = context.getSharedPreferences("dalmelia_push", Context.MODE_PRIVATE);
	}

	public String getPushServerHost() {
		return prefs.getString("pushServerHost", DalmeliaPush.pushServerIp);
	}

	public void setPushServerHost(String host) {
		// commit writes synchronously, so the value is stored by the time the call returns.
		prefs.edit().putString("pushServerHost", host).commit();
	}

	public boolean getLogEnable() {
		return prefs.getBoolean("isLogEnable", false);
	}

	public void setLogEnable(boolean isLogEnable) {
		prefs.edit().putBoolean("isLogEnable", isLogEnable).commit();
	}
}
