package matrix.sdk.util;

import java.util.List;

/**
 * Answer of a call over the chat HTTP API.
 */
public interface HttpCallback {
	void onResponse(String result);

	void onError(Exception e);

	void onResponseHistory(List data);
}
