/* Part of the Weibo SDK stand-in (see auth/WeiboAuth): a user of the open API's answers. */
package com.sina.weibo.sdk.openapi.models;

import org.json.JSONObject;

public class User {
	public String id;
	public String screen_name;

	/** null when the text is no user. */
	public static User parse(String json) {
		try {
			JSONObject object = new JSONObject(json);
			User user = new User();
			user.id = object.getString("idstr");
			user.screen_name = object.getString("screen_name");
			return user;
		} catch (Exception e) {
			return null;
		}
	}
}
