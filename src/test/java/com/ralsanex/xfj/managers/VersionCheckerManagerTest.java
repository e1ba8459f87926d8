package com.ralsanex.xfj.managers;

import static org.junit.Assert.assertEquals;

import com.ralsanex.xfj.http.StandinTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class VersionCheckerManagerTest extends StandinTest {

	@Test
	public void aFailedCheckTellsTheScreensWaitingForIt() throws Exception {
		VersionCheckerManager.instance = null; // no check made yet
		VersionCheckerManager checker = VersionCheckerManager.getInstace(
				RuntimeEnvironment.getApplication());
		checker.setUrlServer("http://127.0.0.1:1/"); // nothing listens there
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
}
