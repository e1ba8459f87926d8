/*
 * Adapts an HttpCallback so that a JSON response body reaches it as one string chosen by the key
 * given at construction, while errors and history lists pass straight through. onResponse reads
 * the top-level "result" member and reduces it according to the key. Any parsing exception is
 * swallowed, and the wrapped callback is called either way.
 */
package matrix.sdk;

import java.util.ArrayList;
import java.util.List;

import matrix.sdk.util.HttpCallback;

import org.json.JSONArray;
import org.json.JSONObject;

final class ApiResultParser implements HttpCallback {

	final WChatApiImpl apiImpl;

	private final HttpCallback callback;

	private final String key;

	private String parsedResult;

	public ApiResultParser(WChatApiImpl api, HttpCallback callback, String key) {
		this.apiImpl = api;
		this.callback = callback;
		this.key = key;
	}

	@Override
	public final void onError(Exception e) {
		this.callback.onError(e);
	}

	@Override
	public final void onResponse(String result) {
		try {
			JSONObject jo = new JSONObject(result);
			if (jo.has("result")) {
				if ("gid".equals(this.key)) {
					// Under "gid" the result is itself a string holding JSON, so it is parsed a
					// second time; a missing gid member leaves parsedResult unassigned.
					JSONObject jo2 = new JSONObject(jo.getString("result"));
					if (jo2.has(this.key)) {
						this.parsedResult = jo2.getString(this.key);
					}
				} else if ("roles".equals(this.key)) {
					List<String> roles = new ArrayList<String>();

					JSONObject jo2 = jo.getJSONObject("result");
					JSONArray roleJA = jo2.getJSONArray("roles");

					for (int i = 0; i < roleJA.length(); i++) {
						JSONObject role = roleJA.getJSONObject(i);
						roles.add(role.getString("id"));
					}
					// List.toString gives the form [r1, r2], or [] when the array is empty.
					this.parsedResult = roles.toString();
				} else if ("groups".equals(this.key)) {
					List<String> groups = new ArrayList<String>();

					JSONObject jo2 = jo.getJSONObject("result");
					JSONArray groupJA = jo2.getJSONArray("groups");

					for (int i = 0; i < groupJA.length(); i++) {
						JSONObject group = groupJA.getJSONObject(i);
						groups.add(group.getString("gid"));
					}
					this.parsedResult = groups.toString();
				}
			}
		} catch (Exception e) {
		}
		// Runs even after a parsing failure and passes whatever parsedResult holds, null if it was
		// never assigned.
		this.callback.onResponse(this.parsedResult);
	}

	@Override
	public final void onResponseHistory(List data) {
		this.callback.onResponseHistory(data);
	}
}
