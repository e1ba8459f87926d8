package com.ralsanex.xfj;

import static org.junit.Assert.assertTrue;

import com.ralsanex.xfj.http.StandinTest;
import com.ralsanex.xfj.usercenter.LoginSelceAct;

import org.junit.Test;

public class GuideActTest extends StandinTest {

	@Test
	public void theGuideShowsOncePerVersionThenGoesOnToLogin() {
		AppContext.agent = null; // a new install (the managers outlive earlier tests)
		AppHost host = new AppHost().launch().waitFor(GuideAct.class, 5000);
		assertTrue(host.front() instanceof GuideAct);
		host.click("btnEnter");
		assertTrue(host.front() instanceof LoginSelceAct);

		AppHost again = new AppHost().launch().waitFor(LoginSelceAct.class, 5000);
		assertTrue(again.front() instanceof LoginSelceAct);
	}
}
