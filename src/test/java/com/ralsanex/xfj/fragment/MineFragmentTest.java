/*
 * Starts an agent through AgentTest.start(false), opens the mine tab and checks its hint texts and
 * the NEW badge. It then follows the level layout and its button to the certification screen.
 */
package com.ralsanex.xfj.fragment;

import static org.junit.Assert.assertTrue;

import com.ralsanex.xfj.AppHost;
import com.ralsanex.xfj.mine.AgentTest;
import com.ralsanex.xfj.mine.AuthenticationAct;

import java.util.Arrays;

import org.junit.Test;

public class MineFragmentTest extends AgentTest {

	@Test
	public void theTabShowsItsHintsAndANewVersionAndSendsAnUnboundAgentToCertification()
			throws Exception {
		AppHost host = start(false).click("radio_mine").settle(500);
		// the back office's hints, and the badge: the stand-in has 1.1, the app is 1.0
		assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("入驻得积分",
				"抢400来电", "绑定送积分", "提现规则", "NEW")));

		host.click("levelLayout").click("btn");
		assertTrue(host.front() instanceof AuthenticationAct);
	}
}
