/*
 * Part of the Weibo SDK stand-in (see auth/WeiboAuth): users/show answers with the account of
 * a token that the stand-in issued, and refuses any other.
 */
package com.sina.weibo.sdk.openapi;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONObject;

public class UsersAPI {
	private final Oauth2AccessToken accessToken;

	public UsersAPI(Oauth2AccessToken accessToken) {
		this.accessToken = accessToken;
	}

	public void show(long uid, RequestListener listener) {
		if (!accessToken.isSessionValid() || WeiboAuth.uidOf(accessToken.getToken()) != uid) {
			listener.onWeiboException(new WeiboException("invalid_access_token"));
			return;
		}
		try {
			listener.onComplete(new JSONObject().put("id", uid).put("idstr", String.valueOf(uid))
					.put("screen_name", "微博用户" + uid).toString());
		} catch (Exception e) {
			listener.onWeiboException(new WeiboException(e.toString()));
		}
	}
}
