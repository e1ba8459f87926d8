/*
 * Sets up a manager login with a blank agent and opens the message center. It then checks that the
 * agent's read time is stamped in epoch seconds no earlier than just before the start, while
 * PushService.getTime stays "0". The lower bound is taken before setup, so any stamp written
 * during it passes.
 */
package com.ralsanex.xfj.messagecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ralsanex.xfj.AppContext;
import com.ralsanex.xfj.bean.Agent;
import com.ralsanex.xfj.bean.UserInfo;
import com.ralsanex.xfj.http.StandinTest;
import com.ralsanex.xfj.managers.UserDateManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PushServiceTest extends StandinTest {

	@Test
	public void openingTheMessageCenterMarksItReadForTheUserLoggedIn() {
		Context app = RuntimeEnvironment.getApplication();
		AppContext.agent = new Agent();
		AppContext.agent.user = new UserInfo();
		UserDateManager.getInstace(app).saveLoginType(UserDateManager.TYPE_MANAGER);
		long before = System.currentTimeMillis() / 1000;
		Robolectric.buildActivity(MessageCenterAct.class).setup();

		assertTrue(Long.parseLong(PushService.getAgentTime(app)) >= before);
		assertEquals("0", PushService.getTime(app));
	}
}
