/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics), which no registry serves:
 * only the member the app calls. An event is counted here and logged; nothing is sent.
 */
package com.umeng.analytics;

import java.util.HashMap;
import java.util.Map;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

	private static final Map<String, Integer> counts = new HashMap<String, Integer>();

	public static synchronized void onEvent(Context context, String eventId) {
		Integer n = counts.get(eventId);
		counts.put(eventId, n == null ? 1 : n + 1);
		Log.d("MobclickAgent", "event " + eventId);
	}
}
