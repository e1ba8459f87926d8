/*
 * Uses each contact tool on a customer's CustomManageAct, then checks the intents sent out of the
 * app and the follow log that CustomLogAct lists. Weibo and WeChat are first made installed in
 * Robolectric's package manager, so their tools have an app to launch.
 */
package com.ralsanex.xfj.custom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.ListAdapter;

import com.bellabex.openchat.opensource.ChatActivity;
import com.ralsanex.xfj.AppHost;
import com.ralsanex.xfj.bean.CustomLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

public class CustomLogActTest extends CustomTestBase {

	@Test
	public void eachToolOfTheCustomerWritesItsFollowLog() throws Exception {
		// Each app gets a main activity with a launcher filter, so a launch intent for its package
		// can resolve.
		ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		for (String app : new String[] { "com.sina.weibo", "com.tencent.mm" }) {
			ComponentName main = new ComponentName(app, app + ".Main");
			packages.addActivityIfNotPresent(main);
			IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
			launcher.addCategory(Intent.CATEGORY_LAUNCHER);
			packages.addIntentFilterForActivity(main, launcher);
		}
		// The asserts expect the IM tool to split this cid into source "app" and uid "20002".
		record("app_20002", "小李", "13700000002", 5, 7, 0);
		AppHost host = customersTab().click("layout_fllowed").waitFor(CustomFollowedAct.class, 3000)
				.settle(500).item("list", 1).waitFor(CustomManageAct.class, 3000).settle(300);
		for (String tool : new String[] { "tools_sms", "tools_call", "tools_address", "tools_brief",
				"tools_weibo", "tools_weixin" }) {
			host.click(tool);
		}
		host.click("tools_text").click("button1");
		List<String> sent = new ArrayList<String>();
		for (Intent intent : host.outside()) {
			// App launches are recorded by package, other intents by data URI and SMS body, so the
			// call shows "null" and the plain SMS an empty body.
			sent.add(intent.getComponent() != null ? intent.getComponent().getPackageName()
					: intent.getDataString() + " " + intent.getStringExtra("sms_body"));
		}
		// The address and brief texts are those logIn sets on agent.house; the quick text is the
		// one confirmed with the dialog's button1.
		assertEquals(Arrays.asList("smsto:13700000002 ", "tel:13700000002 null",
				"smsto:13700000002 楼盘地址：朝阳路88号", "smsto:13700000002 三居、四居在售",
				"com.sina.weibo", "com.tencent.mm", "smsto:13700000002 您好，我是置业顾问，稍后给您回电。"), sent);
		host.click("tools_im").waitFor(ChatActivity.class, 3000);
		assertEquals("20002", host.front().getIntent().getStringExtra("uid"));
		assertEquals("app", host.front().getIntent().getStringExtra("source"));

		host.back().waitFor(CustomManageAct.class, 3000).click("layout_custom_log")
				.waitFor(CustomLogAct.class, 3000).settle(300);
		ListAdapter rows = rows(host);
		List<String> logs = new ArrayList<String>();
		for (int i = 0; i < rows.getCount(); i++) {
			logs.add(((CustomLog) rows.getItem(i)).getText());
		}
		// The log lists newest first, the reverse of the order in which the tools were used.
		assertEquals(Arrays.asList("发送了即时消息", "发送了快捷文本", "发送了微信留言", "发送了微博私信",
				"发送了楼盘简介", "发送了楼盘地址", "拨打了电话", "发送了短信"), logs);
	}
}
