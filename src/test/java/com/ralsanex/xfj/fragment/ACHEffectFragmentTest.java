/*
 * Drives the manager's call and customer effect pages through AppHost after a manager login, and
 * checks the figures the screens render from the api server's replies. The first test walks from
 * the message tab to the call page, then to its top-agent list, and finally to the customer page.
 * The second test swaps the calleffect endpoint's handler so that the follow list comes back
 * empty, and a finally block restores the original. The api object is static and shared, so later
 * tests would otherwise see the changed reply.
 */
package com.ralsanex.xfj.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.ralsanex.xfj.AppHost;
import com.ralsanex.xfj.ManagerTest;
import com.ralsanex.xfj.employee.Act_ACHEffectCustome;
import com.ralsanex.xfj.employee.Act_ACHEffectPhone;
import com.ralsanex.xfj.http.XFJApi;

import java.lang.reflect.Field;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import standin.ApiStandin;

public class ACHEffectFragmentTest extends ManagerTest {

	@Test
	public void theEffectOfCallsAndCustomersWithTheTopAgents() {
		AppHost host = logIn().click("radio_message");
		String texts = until(host, "累计来电");
		assertTrue(texts, texts.contains("累计来电 230") && texts.contains("昨日拨打 9"));

		host.click("layout_01");
		texts = until(host, "400转接来电");
		assertTrue(texts, texts.contains("400转接来电 110") && texts.contains("有意向 20(43%)"));
		// the busiest agent of the last seven days comes first; a tap opens his details
		((ViewGroup) ((Act_ACHEffectPhone) host.front()).market_top10.getChildAt(0)).performClick();
		assertTrue(until(host, "李明A001").contains("李明A001"));

		// The two backs leave the agent's details and then the call page before the customer
		// layout is clicked.
		host.back().back().click("layout_03");
		assertTrue(host.front() instanceof Act_ACHEffectCustome);
		texts = until(host, "乐居400转接电话");
		assertTrue(texts, texts.contains("乐居400转接电话 110(48%)") && texts.contains("已跟进客户 47"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void withoutAFollowListTheMarketArrowsStillTurnItsPages() throws Exception {
		// The endpoints map is private to ApiStandin, so reflection fetches the registered
		// handler, which is kept both to wrap it and to put it back afterwards.
		Field field = ApiStandin.class.getDeclaredField("endpoints");
		field.setAccessible(true);
		ApiStandin.Endpoint calls = ((Map<String, ApiStandin.Endpoint>) field.get(api))
				.get(XFJApi.managerstatics_calleffect);
		// The wrapper answers exactly as the original handler does, except that follow_top10 is
		// replaced by an empty array.
		api.on(XFJApi.managerstatics_calleffect,
				q -> ((JSONObject) calls.handle(q)).put("follow_top10", new JSONArray()));
		try {
			AppHost host = logIn().click("radio_message").click("layout_01");
			until(host, "营销排行TOP10");
			host.click("btn_market_right");
			assertEquals(1, ((Act_ACHEffectPhone) host.front()).market_top10.getCurrentItem());
		} finally {
			api.on(XFJApi.managerstatics_calleffect, calls);
		}
	}
}
