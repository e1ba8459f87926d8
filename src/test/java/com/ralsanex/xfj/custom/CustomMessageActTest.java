package com.ralsanex.xfj.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bellabex.openchat.opensource.ChatActivity;
import com.ralsanex.xfj.AppHost;

import org.junit.Test;

public class CustomMessageActTest extends CustomTestBase {

	@Test
	public void chatPeersOpenTheChatAndAreAddedAsCustomers() throws Exception {
		chatted(new String[] { "20001", "小王", "weixin", "1700000000" },
				new String[] { "20002", "小李", "app", "1700000100" });
		AppHost host = customersTab();
		assertTrue(host.report(), host.texts().contains("消息客户 2"));

		host.click("layout_message").waitFor(CustomMessageAct.class, 3000).settle(500);
		assertEquals(host.report(), "小李", host.texts().get(host.texts().indexOf("来自口袋乐居") - 1));
		host.item("list", 2).waitFor(ChatActivity.class, 3000);
		assertEquals("20001", host.front().getIntent().getStringExtra("uid"));
		assertEquals("weixin", host.front().getIntent().getStringExtra("source"));

		host.back().waitFor(CustomMessageAct.class, 3000).click("btn_add");
		assertTrue(host.front() instanceof CustomRecordAct);
		host.type("phone", "13700000001").type("name", "李先生").click("btn_save_back")
				.waitFor(CustomMessageAct.class, 3000).settle(300);
		assertTrue(host.report(), host.texts().contains("已添加到 已跟进客户列表"));
		host.back().settle(500);
		assertTrue(host.report(), host.texts().contains("已跟进客户 1"));
	}
}
