package com.bellabex.openchat.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's push settings on the chat server: the device that gets pushes and the hours of the
 * day between which they are sent.
 */
public class PushInfo {
	private String device_token;
	private int start_time;
	private int end_time;

	/**
	 * Reads the "msg" object of the push API; null for text that is no JSON object.
	 */
	public static PushInfo getPushInfo(String json) {
		try {
			JSONObject obj = new JSONObject(json);
			PushInfo info = new PushInfo();
			info.device_token = obj.optString("device_token", null);
			info.start_time = obj.optInt("start_time", 0);
			info.end_time = obj.optInt("end_time", 0);
			return info;
		} catch (JSONException e) {
			return null;
		}
	}

	public String getDevice_token() {
		return device_token;
	}

	public void setDevice_token(String device_token) {
		this.device_token = device_token;
	}

	public int getStart_time() {
		return start_time;
	}

	public void setStart_time(int start_time) {
		this.start_time = start_time;
	}

	public int getEnd_time() {
		return end_time;
	}

	public void setEnd_time(int end_time) {
		this.end_time = end_time;
	}
}
