/*
 * Walks from a bound agent's level screen to the point rules and on to the call task. The level
 * shows as LV plus the agent's level. The rules show the extra tasks' total and a 0/5 follow-up
 * count. Going on from the call task lands on MainActivity with the phone tab checked.
 */
package com.ralsanex.xfj.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralsanex.xfj.AppContext;
import com.ralsanex.xfj.AppHost;
import com.ralsanex.xfj.MainActivity;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.mine.point.PointCallAct;
import com.ralsanex.xfj.mine.point.PointDetailsAct;

import org.junit.Test;

public class LevelActTest extends AgentTest {

	@Test
	public void theLevelLeadsToThePointRulesAndTheCallTaskBackToCalling() throws Exception {
		AppHost host = start(true).click("radio_mine").click("levelLayout");
		assertTrue(host.texts().contains("LV" + AppContext.agent.user.level));

		host.click("btnDoTask").settle(300);
		assertTrue(host.front() instanceof PointDetailsAct);
		// the extra tasks' points added up, and the day's follow-ups to make
		assertTrue(host.texts().toString(), host.texts().contains("共计可得 150分"));
		assertTrue(host.texts().contains("0/5"));

		host.click("point_call");
		assertTrue(host.front() instanceof PointCallAct);
		assertTrue(host.texts().toString(), host.texts().contains("最多可获得 30分"));
		host.click("gooncall");
		assertTrue(host.front() instanceof MainActivity);
		assertEquals(R.id.radio_tel, ((MainActivity) host.front()).menuGroup.getCheckedRadioButtonId());
	}
}
