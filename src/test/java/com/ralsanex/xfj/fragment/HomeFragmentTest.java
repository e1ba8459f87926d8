/*
 * Drives the agent home tab from AgentTestBase.home(). The first test checks the tab's texts and
 * the message dot, then opens each of the four buttons and the message center, waiting up to three
 * seconds for each target activity. The second test checks that missed calls appear only after
 * hold400, once the tab has been left and selected again.
 */
package com.ralsanex.xfj.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ralsanex.xfj.AppHost;
import com.ralsanex.xfj.home.LejuLoanAct;
import com.ralsanex.xfj.impl.WebViewActivity;
import com.ralsanex.xfj.messagecenter.MessageCenterAct;
import com.ralsanex.xfj.phones.AgentTestBase;
import com.ralsanex.xfj.phones.CallPhonesAct;
import com.ralsanex.xfj.wallet.MyWalletActivity;

import java.util.List;

import org.junit.Test;

public class HomeFragmentTest extends AgentTestBase {

	@Test
	public void homeShowsTheAgentNoticesAndRecommendedNumbersAndOpensItsButtons() throws Exception {
		AppHost host = home();
		List<String> texts = host.texts();
		assertTrue(texts.toString(), texts.containsAll(List.of("张三(阳光花园)", "LV1  0分",
				"本周楼盘400来电较上周增长20%", "特别推荐（1/3）", "王先生", "15800000001")));
		assertEquals(View.VISIBLE, host.find("point2").getVisibility()); // news in the message center

		host.click("btn_01").waitFor(LejuLoanAct.class, 3000);
		assertEquals("乐居贷", host.front().getTitle());
		host.back().click("btn_02").waitFor(WebViewActivity.class, 3000);
		assertEquals("房价点评", host.front().getTitle());
		host.back().click("btn_03").waitFor(WebViewActivity.class, 3000);
		assertEquals("计算器", host.front().getTitle());
		host.back().click("btn_04").waitFor(MyWalletActivity.class, 3000);
		assertTrue(host.front() instanceof MyWalletActivity);
		host.back().click("btn_home_right").waitFor(MessageCenterAct.class, 3000);
		assertTrue(host.front() instanceof MessageCenterAct);
		host.back();
		// The dot is looked up from the root view of a home-tab view, and coming back from the
		// message center is expected to have hidden it.
		assertEquals(View.INVISIBLE, host.find("phonesTitle").getRootView().findViewById(
				com.ralsanex.xfj.R.id.point2).getVisibility());
	}

	@Test
	public void theMissedCallsShowOnceThe400NumberIsHeld() throws Exception {
		AppHost host = home();
		assertTrue(host.texts().containsAll(List.of("开通400转接，获取更多来电", "入驻售楼处，获取更多来电")));
		// Before the 400 number is held, no missed-call number is listed.
		assertTrue(!host.texts().contains("13700000001"));

		hold400();
		// Switching tabs and back makes the home tab reload after hold400, and the settle gives
		// its request time to answer.
		host.click("radio_tel").click("radio_home").settle(500);
		assertTrue(host.texts().toString(), host.texts().containsAll(List.of("12", "来自400来电",
				"未处理/未接", "13700000001")));
		host.press("phonesTitle2").waitFor(CallPhonesAct.class, 3000);
		assertTrue(host.front() instanceof CallPhonesAct);
	}
}
