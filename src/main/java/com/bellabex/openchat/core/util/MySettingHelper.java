package com.bellabex.openchat.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.bellabex.openchat.core.login.LoginManager;

/**
 * The settings of this device's chat login, kept across starts: the signed-in uid and the ids the
 * SDK logs in with again.
 */
public class MySettingHelper {
	private static MySettingHelper mySettingHelper = new MySettingHelper();

	public static MySettingHelper getInstance() {
		return mySettingHelper;
	}

	private SharedPreferences sp() {
		return LoginManager.applicationContext.getSharedPreferences("wm_my_setting", Context.MODE_PRIVATE);
	}

	/** The signed-in uid; empty once the user has left chat. */
	public String getUID() {
		return sp().getString("uid", "");
	}

	public void setUID(String uid) {
		sp().edit().putString("uid", uid).commit();
	}

	public boolean getReceivePush() {
		return sp().getBoolean("receive_push", true);
	}

	public boolean isTestPlatForm() {
		return sp().getBoolean("test_platform", false);
	}

	/** The ids of the last login, for logging in again. */
	public void setLoginIds(String uniqueId, String clientId, String clientSecret, boolean testPlatForm) {
		sp().edit().putString("unique_id", uniqueId).putString("client_id", clientId)
				.putString("client_secret", clientSecret).putBoolean("test_platform", testPlatForm).commit();
	}

	public String getUniqueId() {
		return sp().getString("unique_id", null);
	}

	public String getClientId() {
		return sp().getString("client_id", null);
	}

	public String getClientSecret() {
		return sp().getString("client_secret", null);
	}
}
