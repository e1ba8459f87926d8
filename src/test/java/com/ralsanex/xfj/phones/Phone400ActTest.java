/*
 * Drives the 400-number screen through AppHost, starting from Home. Each test starts with
 * phone400(). That helper clicks through to Phone400GuideAct, checks its two schedule lines, and
 * backs out to Phone400Act, so every test begins on that screen. The tests then check the
 * receivers listed and what btn_submit does. Tests that change the agent's house or the API clock
 * make the change before calling phone400().
 */
package com.ralsanex.xfj.phones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralsanex.xfj.AppHost;

import java.time.Clock;
import java.time.ZoneId;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class Phone400ActTest extends AgentTestBase {

	/** From Home's prompt to the 400 screen, past the rules shown the first time. */
	private static AppHost phone400() {
		AppHost host = home().click("phonesTitle2str2").waitFor(Phone400GuideAct.class, 3000);
		assertTrue(host.texts().containsAll(List.of("每期抢号开始时间为：每周一10:00",
				"接听周期：每周一10:00至下周一10:00")));
		// Going back from the guide lands on Phone400Act, and settle(300) gives the screen time to
		// fill in before callers read its texts.
		return host.back().waitFor(Phone400Act.class, 3000).settle(300);
	}

	@Test
	public void anAgentRushesThe400NumberAndGivesItUp() throws Exception {
		AppHost host = phone400();
		assertTrue(host.texts().toString(), host.texts().containsAll(List.of("赵六", "立即抢号 成为第二接听人")));

		// The first tap rushes the number, so the agent's own name then shows as second receiver.
		host.click("btn_submit").settle(500);
		assertTrue(host.texts().toString(), host.texts().containsAll(List.of("张三", "第二接听人",
				"放弃接听权 您是第二接听人")));
		// The guide now counts two agents, the agent just added among them.
		host.click("btnRight2").waitFor(Phone400GuideAct.class, 3000);
		assertTrue(host.texts().contains("共有2名经纪人成功抢到号"));

		// On the same screen btn_submit now gives the slot up: the rush offer returns and the
		// agent's name is gone.
		host.back().waitFor(Phone400Act.class, 3000).click("btn_submit").settle(800);
		assertTrue(host.texts().toString(), host.texts().contains("立即抢号 成为第二接听人"));
		assertTrue(!host.texts().contains("张三"));
	}

	@Test
	public void withAllThreeReceiversTakenTheAgentAsksToBeTold() throws Exception {
		// This house and its lx_id have all three receiver slots taken, so btn_submit asks to be
		// told instead of rushing.
		agent.house.house_id = "1002";
		agent.house.lx_id = "5002";
		AppHost host = phone400();
		assertTrue(host.texts().toString(), host.texts().containsAll(List.of("钱七", "孙八", "吴九", "放弃本期")));
		host.click("btn_submit").settle(500);
		assertEquals("通知设置成功.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void beforeTheRushOpensTheScreenCountsDownToIt() throws Exception {
		// The API clock is fixed three seconds before 10:00 of week, so the screen counts down
		// from 3.
		api.calls.clock = Clock.fixed(week.withHour(9).withMinute(59).withSecond(57).toInstant(),
				ZoneId.systemDefault());
		AppHost host = phone400();
		assertTrue(host.texts().toString(), host.texts().containsAll(List.of("等待开抢 第一接听人", "3")));
		// After 3.5 s the countdown has passed zero and the rush button is live.
		host.settle(3500);
		assertTrue(host.texts().toString(), host.texts().contains("立即抢号 成为第二接听人"));
		// The countdown ran on settle time while the API clock stayed fixed, so the clock is moved
		// to 10:00 before the rush is sent.
		api.calls.clock = Clock.fixed(week.withHour(10).toInstant(), ZoneId.systemDefault());
		host.click("btn_submit").settle(500);
		assertTrue(host.texts().toString(), host.texts().contains("放弃接听权 您是第二接听人"));
	}
}
