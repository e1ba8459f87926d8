/*
 * Exercises the binding screen reached from the Mine tab. Tapping the Weibo row binds at once and
 * returns to MainActivity, whose points view then equals the agent's points and is not 0.
 * Reopening shows the Weibo account name. Confirming on that name clears both the uid and the
 * shown name. A saved WeChat number makes the profile show its row with that number.
 */
package com.ralsanex.xfj.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ralsanex.xfj.AppContext;
import com.ralsanex.xfj.AppHost;
import com.ralsanex.xfj.MainActivity;
import com.ralsanex.xfj.R;

import org.junit.Test;

public class BdingWeiboActTest extends AgentTest {

	@Test
	public void anAgentBindsWeiboSeesItsNameAndUnbindsIt() throws Exception {
		AppHost host = start(false).click("radio_mine").click("bundlingLayout")
				.click("weiboLayout").settle(500);
		// bound: the Mine tab hears of it (the points for it)
		assertTrue(host.front() instanceof MainActivity);
		String points = ((TextView) host.find("scoreView")).getText().toString();
		assertEquals(AppContext.agent.user.points, points);
		assertFalse("0".equals(points));

		host.click("bundlingLayout");
		String name = ((BdingWeiboAct) host.front()).weiboNameView.getText().toString();
		assertTrue(name, name.startsWith("微博用户")); // the Weibo stand-in's account

		// button1 is the positive button of the dialog the name opens.
		host.click("weiboNameView").click("button1").settle(300);
		assertEquals("", AppContext.agent.user.weibouid);
		assertEquals("", ((BdingWeiboAct) host.front()).weiboNameView.getText().toString());
	}

	@Test
	public void aSavedWeChatNumberShowsOnTheProfile() throws Exception {
		AppHost host = start(false).click("radio_mine").click("bundlingLayout")
				.type("editWeixinNumber", "zhangsan_wx").click("saveView").settle(300);
		host.click("agentInfoLayout");
		assertTrue(host.find("weixinLayout").isShown());
		assertEquals("zhangsan_wx", ((TextView) host.front().findViewById(R.id.weixinView))
				.getText().toString());
	}
}
