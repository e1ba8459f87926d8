/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk), a sign-in service that is not rebuilt: only
 * the members the app calls. Authorizing hands out a token for the one Weibo account this
 * stand-in has per app key; the user and status calls answer for such a token without any
 * network. WeiboAuth holds the app's registration and reads the account back from a token.
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class WeiboAuth {
	final String appKey;

	public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
		this.appKey = appKey;
	}

	/** The account's uid: one per app key. */
	public long accountUid() {
		return 1000000000L + (appKey.hashCode() & 0x7fffffff) % 1000000000L;
	}

	/** The uid that a token was issued for, or -1 if this stand-in did not issue it. */
	public static long uidOf(String token) {
		try {
			return token.startsWith("wb") ? Long.parseLong(token.substring(2, token.indexOf('.')))
					: -1;
		} catch (Exception e) {
			return -1;
		}
	}
}
