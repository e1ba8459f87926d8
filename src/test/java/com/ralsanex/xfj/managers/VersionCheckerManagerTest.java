/*
 * Checks how the version checker reports to a callback registered under a screen's key. An
 * unreachable server ends in onNoNeedUpload with the network-error text, and a server latest of
 * 1.10 against an installed 1.9 ends in onNeedUpload with 1.10. Each test clears the static
 * instance before and after, so getInstace builds a checker for this run's application. Later
 * tests then get neither this server address nor these callbacks.
 */
package com.ralsanex.xfj.managers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.ralsanex.xfj.http.StandinTest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class VersionCheckerManagerTest extends StandinTest {

	@Test
	public void aFailedCheckTellsTheScreensWaitingForIt() throws Exception {
		VersionCheckerManager.instance = null; // no check made yet
		VersionCheckerManager checker = VersionCheckerManager.getInstace(
				RuntimeEnvironment.getApplication());
		checker.setUrlServer("http://127.0.0.1:1/"); // nothing listens there
		// The one-element array lets the anonymous callback hand its result back to the test
		// thread, where await polls until it is set.
		final String[] told = new String[1];
		checker.addCallBack("MoreAct", new VersionCheckerManager.CheckVersonCallBack() {
			public void onNeedUpload(String version, String url) {
			}

			public void onNoNeedUpload(String error) {
				told[0] = error;
			}
		});
		checker.sendGetRequest();
		await(() -> told[0] != null);
		assertEquals("网络异常，请检查网络连接。", told[0]);
		VersionCheckerManager.instance = null;
	}

	/** Installed 1.9, the server's latest 1.10: the update is offered. */
	@Test
	public void aNewerVersionWithTwoDigitsIsOffered() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.9";
		JSONObject latest = api.seed.getJSONObject("mine").getJSONObject("version");
		String seeded = latest.getString("latest_version");
		// 1.10 is above 1.9 only when the versions are compared part by part as numbers. As text
		// or as a decimal, 1.10 comes at or below 1.9, so this value tells the two apart. The
		// seeded value is put back in finally.
		latest.put("latest_version", "1.10");
		VersionCheckerManager.instance = null;
		final String[] told = new String[1];
		try {
			VersionCheckerManager checker = VersionCheckerManager.getInstace(app);
			checker.addCallBack("MoreAct", new VersionCheckerManager.CheckVersonCallBack() {
				public void onNeedUpload(String version, String url) {
					told[0] = version;
				}

				public void onNoNeedUpload(String error) {
					told[0] = "无需更新";
				}
			});
			checker.sendGetRequest();
			await(() -> told[0] != null);
		} finally {
			latest.put("latest_version", seeded);
			VersionCheckerManager.instance = null;
		}
		assertEquals("1.10", told[0]);
	}
}
