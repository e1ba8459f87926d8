/*
 * Keeps the user's push settings in the shared static pushInfo and syncs them with a local table
 * and the server. initPushInfo loads the stored copy first, so pushInfo is usable at once. It then
 * asks the server and, on code "200", replaces both memory and table with the "msg" object.
 * cancelPush and setPushTime send changes to the server and, on success, update pushInfo and
 * persist it; when nothing was cached they build a fresh PushInfo and trigger another server
 * fetch. Each outcome reaches the optional listener as true or false.
 */
package com.bellabex.openchat.core.chat.push;

import com.bellabex.openchat.api.Observers;
import com.bellabex.openchat.bean.PushInfo;
import com.bellabex.openchat.db.tables.UserCommonStoreTbl;

import java.util.List;

import matrix.sdk.DalmeliaInstance;
import matrix.sdk.countly.OpenUDID_manager;
import matrix.sdk.util.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class PushUtil {
	public static String TAG = PushUtil.class.getSimpleName();

	/**
	 * Null until initPushInfo runs or a successful cancel or set creates one; it is read and
	 * replaced from inside the HTTP callbacks.
	 */
	public static PushInfo pushInfo;

	public static void initPushInfo() {
		initPushInfoFromDbCache();
		initPushInfoFromServer();
	}

	private static void initPushInfoFromDbCache() {
		pushInfo = UserCommonStoreTbl.getInstance().getPushInfo();
	}

	private static void initPushInfoFromServer() {
		DalmeliaInstance.getInstance().shortPushShowUser(new HttpCallback() {

			@Override
			public void onResponse(String response) {
				if (response != null) {
					try {
						JSONObject obj = new JSONObject(response);
						String code = obj.optString("code", null);
						// Any other code, or malformed JSON, leaves pushInfo and the table
						// unchanged.
						if (code != null && code.equals("200")) {
							pushInfo = PushInfo.getPushInfo(obj.optJSONObject(
									"msg").toString());
							UserCommonStoreTbl.getInstance().replacePushInfo(
									pushInfo);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}

			@Override
			public void onError(Exception e) {
			}

			@Override
			public void onResponseHistory(List list) {
			}

		}, 120);
	}

	public static void cancelPush(final Observers.HandleListener handleListener) {
		DalmeliaInstance.getInstance().shortPushCancel(new HttpCallback() {
			@Override
			public void onResponse(String response) {
				boolean isOk = false;
				try {
					JSONObject obj = new JSONObject(response);
					String code = obj.optString("code", null);
					if (code != null && code.equals("200")) {
						isOk = true;
						if (pushInfo != null) {
							// A null device token is how a cancelled push is recorded, both in
							// memory and in the table.
							pushInfo.setDevice_token(null);
							UserCommonStoreTbl.getInstance().replacePushInfo(
									pushInfo);
						} else {
							pushInfo = new PushInfo();
							pushInfo.setDevice_token(null);
							UserCommonStoreTbl.getInstance().replacePushInfo(
									pushInfo);

							initPushInfoFromServer();
						}

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// isOk becomes true only when the reply parsed and its code was "200"; anything
				// else reports false.
				if (handleListener != null)
					handleListener.result(isOk, null);

			}

			@Override
			public void onError(Exception e) {
				if (handleListener != null) {
					handleListener.result(false, null);
				}

			}

			@Override
			public void onResponseHistory(List list) {

			}
		}, 120);
	}

	public static void setPushTime(final int startTime, final int endTime,
			final Observers.HandleListener handleListener) {
		// The times are sent as decimal strings, e.g. 8 and 22 become "8" and "22", and are stored
		// as ints only once the server accepts them.
		DalmeliaInstance.getInstance().shortPushCreate("" + startTime,
				"" + endTime, new HttpCallback() {
					@Override
					public void onResponse(String response) {
						boolean isOk = false;
						try {
							JSONObject obj = new JSONObject(response);
							String code = obj.optString("code", null);
							if (code != null && code.equals("200")) {
								isOk = true;
								if (pushInfo != null) {
									pushInfo.setStart_time(startTime);
									pushInfo.setEnd_time(endTime);
									// The token marks this device with an "android-" prefix
									// followed by the OpenUDID value.
									pushInfo.setDevice_token("android-"
											+ OpenUDID_manager.getOpenUDID());
									UserCommonStoreTbl.getInstance()
											.replacePushInfo(pushInfo);
								} else {
									pushInfo = new PushInfo();
									pushInfo.setStart_time(startTime);
									pushInfo.setEnd_time(endTime);
									pushInfo.setDevice_token("android-"
											+ OpenUDID_manager.getOpenUDID());
									UserCommonStoreTbl.getInstance()
											.replacePushInfo(pushInfo);

									// The locally built object is later replaced by the server's
									// copy if that fetch returns code 200.
									initPushInfoFromServer();
								}

							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

						if (handleListener != null)
							handleListener.result(isOk, null);

					}

					@Override
					public void onError(Exception e) {
						if (handleListener != null) {
							handleListener.result(false, null);
						}

					}

					@Override
					public void onResponseHistory(List list) {

					}
				}, 120);
	}

}
