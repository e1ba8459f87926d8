/*
 * Part of the Weibo SDK stand-in (see WeiboAuth): there is no Weibo client to sign in with, so
 * authorize hands the listener a token for the app's account at once.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import java.util.UUID;

public class SsoHandler {
	private final WeiboAuth weiboAuth;

	public SsoHandler(Activity activity, WeiboAuth weiboAuth) {
		this.weiboAuth = weiboAuth;
	}

	public void authorize(WeiboAuthListener listener) {
		long uid = weiboAuth.accountUid();
		Bundle values = new Bundle();
		values.putString("uid", String.valueOf(uid));
		values.putString("access_token", "wb" + uid + "." + UUID.randomUUID().toString().replace("-", ""));
		values.putString("expires_in", String.valueOf(30L * 24 * 3600));
		listener.onComplete(values);
	}

	/** The answer came already; nothing comes back through the activity. */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
