/*
 * Checks the manager home tab after logIn: the counts it shows, the message badge, and where each
 * shortcut leads. The first test follows each shortcut and backs out before the next, reading the
 * extras from the intent that started the front activity. The second test leaves for the tel tab
 * and comes back, then counts the notice flipper's children to confirm that returning does not add
 * the notices again.
 */
package com.ralsanex.xfj.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ralsanex.xfj.ACHMainActivity;
import com.ralsanex.xfj.AppHost;
import com.ralsanex.xfj.ManagerTest;
import com.ralsanex.xfj.http.UrlControler;
import com.ralsanex.xfj.impl.AuthWebViewAct;
import com.ralsanex.xfj.messagecenter.MessageCenterAct;
import com.ralsanex.xfj.office.ACHBindSalesManageAct;
import com.ralsanex.xfj.office.ACHCarCustomAct;

import java.util.HashMap;

import org.junit.Test;

public class ACHHomeFragmentTest extends ManagerTest {

	@Test
	public void theHomeShowsTheProjectsCountsAndLeadsToItsPages() {
		AppHost host = logIn();
		String texts = until(host, "本周楼盘广播已发送3次");
		assertTrue(texts, texts.contains("王经理(阳光花园)"));
		assertTrue(texts, texts.contains("本周楼盘广播已发送3次"));
		assertTrue(texts, texts.contains("来电总量(通) 230"));
		assertTrue(texts, texts.contains("微信售楼处(粉丝) 640"));
		assertTrue(texts, texts.contains("打车客户 14"));

		// news since the message center was last opened
		ACHHomeFragment home = (ACHHomeFragment) ((ACHMainActivity) host.front())
				.getSupportFragmentManager().getFragments().get(0);
		assertEquals(View.VISIBLE, home.messageCount.getVisibility());
		host.click("btn_home_right");
		assertTrue(host.front() instanceof MessageCenterAct);
		host.back();
		// Leaving the message center hides the count, so opening it marks the news as seen.
		assertEquals(View.INVISIBLE, home.messageCount.getVisibility());

		host.click("shoulou_num3");
		assertEquals(UrlControler.SERVER_HTML_PROMOTE, host.front().getIntent().getStringExtra("url"));
		assertEquals("1", ((HashMap<?, ?>) host.front().getIntent().getSerializableExtra("params"))
				.get("mcate"));
		assertTrue(host.front() instanceof AuthWebViewAct);
		host.back().click("shoulou_num4");
		assertTrue(until(host, "赵丽").contains("赵丽"));
		assertTrue(host.front() instanceof ACHBindSalesManageAct);
		host.back().click("shoulou_num6");
		assertTrue(host.front() instanceof ACHCarCustomAct);
	}

	@Test
	public void theNoticesAreShownOnceWhenTheTabComesBack() {
		AppHost host = logIn();
		// until waits for text from the tel tab, so that page has loaded before the home tab is
		// selected again.
		until(host.click("radio_tel"), "拒绝认证");
		host.click("radio_home");
		// Two children are expected, the same as on first display, so notices re-added on return
		// would raise the count.
		assertEquals(2, ((ACHHomeFragment) ((ACHMainActivity) host.front())
				.getSupportFragmentManager().getFragments().get(0)).tipsFlipper.getChildCount());
	}
}
