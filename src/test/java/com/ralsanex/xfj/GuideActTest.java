/*
 * Checks that a fresh launch shows GuideAct, that its btnEnter button leads to LoginSelceAct, and
 * that after a restart LoginSelceAct comes up directly.
 */
package com.ralsanex.xfj;

import static org.junit.Assert.assertTrue;

import com.ralsanex.xfj.http.StandinTest;
import com.ralsanex.xfj.managers.LoginStateManager;
import com.ralsanex.xfj.usercenter.LoginSelceAct;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class GuideActTest extends StandinTest {

	@Test
	public void theGuideShowsOncePerVersionThenGoesOnToLogin() {
		// a new install: no session left by earlier tests (the managers outlive them)
		LoginStateManager.getInstance(RuntimeEnvironment.getApplication()).Logout();
		AppHost host = new AppHost().launch().waitFor(GuideAct.class, 5000);
		assertTrue(host.front() instanceof GuideAct);
		host.click("btnEnter");
		assertTrue(host.front() instanceof LoginSelceAct);

		// After a restart, waiting up to 5000 ms must find LoginSelceAct in front, so the guide is
		// not shown again.
		assertTrue(host.restart().waitFor(LoginSelceAct.class, 5000).front() instanceof LoginSelceAct);
	}
}
