/*
 * Points the api at an unreachable address while the call task is tapped, so the point rules
 * cannot be fetched, and expects PointDetailsAct to stay in front. The address and UrlControler
 * are restored in finally even if a tap throws.
 */
package com.ralsanex.xfj.mine.point;

import static org.junit.Assert.assertTrue;

import com.ralsanex.xfj.AppHost;
import com.ralsanex.xfj.http.UrlControler;
import com.ralsanex.xfj.mine.AgentTest;

import org.junit.Test;

public class PointDetailsActTest extends AgentTest {

	@Test
	public void theCallTaskWaitsForThePointRules() throws Exception {
		AppHost host = start(true).click("radio_mine").click("levelLayout");
		String api = System.getProperty("xfj.api");
		System.setProperty("xfj.api", "http://127.0.0.1:1/"); // the rules can't be had
		UrlControler.init(false);
		try {
			host.click("btnDoTask").settle(300).click("point_call");
		} finally {
			System.setProperty("xfj.api", api);
			UrlControler.init(false);
		}
		assertTrue(host.front() instanceof PointDetailsAct);
	}
}
