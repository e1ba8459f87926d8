package matrix.sdk;

import java.util.HashMap;
import java.util.Map;

import matrix.sdk.util.ApacheHttpClient;
import matrix.sdk.util.HttpCallback;
import matrix.sdk.util.ManagerCenter;

/**
 * The chat HTTP API (setting xfj.chat.api, default this machine, port 8391), called as the
 * signed-in user with the access token.
 */
final class WChatApiImpl {

	private final ApacheHttpClient client = new ApacheHttpClient();

	/**
	 * params are name, value pairs of the form.
	 */
	void post(String path, HttpCallback callback, int timeout, String... params) {
		Map<String, String> form = new HashMap<String, String>();
		for (int i = 0; i < params.length; i += 2) {
			form.put(params[i], params[i + 1]);
		}
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Authorization", "Bearer " + ManagerCenter.getInstance().getAccessToken());
		client.post(System.getProperty("xfj.chat.api", "http://127.0.0.1:8391") + path, form, headers, callback, timeout);
	}
}
