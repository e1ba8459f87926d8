/*
 * Part of the Weibo SDK stand-in (see auth/WeiboAuth): statuses/update takes a post for a
 * token that the stand-in issued and answers with the new status; it goes nowhere.
 */
package com.sina.weibo.sdk.openapi;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONObject;

public class StatusesAPI {
	private static long lastId = 0;
	private final Oauth2AccessToken accessToken;

	public StatusesAPI(Oauth2AccessToken accessToken) {
		this.accessToken = accessToken;
	}

	public void update(String content, String lat, String lon, RequestListener listener) {
		long uid = WeiboAuth.uidOf(accessToken.getToken());
		if (!accessToken.isSessionValid() || uid < 0) {
			listener.onWeiboException(new WeiboException("invalid_access_token"));
			return;
		}
		try {
			listener.onComplete(new JSONObject().put("id", ++lastId).put("text", content)
					.put("user", new JSONObject().put("id", uid)).toString());
		} catch (Exception e) {
			listener.onWeiboException(new WeiboException(e.toString()));
		}
	}
}
