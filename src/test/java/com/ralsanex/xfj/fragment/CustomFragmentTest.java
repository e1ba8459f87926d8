/*
 * Builds customer records and chat messages through CustomTestBase helpers, then opens the
 * customers tab. It compares the tab's labels and counts, taken from the texts between 客户 and 首页,
 * against one expected line.
 */
package com.ralsanex.xfj.fragment;

import static org.junit.Assert.assertEquals;

import com.ralsanex.xfj.AppHost;
import com.ralsanex.xfj.bean.StatisticsMessage;
import com.ralsanex.xfj.custom.CustomTestBase;

import java.util.List;

import org.junit.Test;

public class CustomFragmentTest extends CustomTestBase {

	@Test
	public void countsOfUnfollowedFollowedAndChatCustomers() throws Exception {
		bind("1002"); // its connected call: 13600000021 from 400
		record("c1", "王一", "13700000001", 5, 1, 0);
		record("c2", "王二", "13700000002", 6, 2, 0);
		record("c3", "王三", "13700000003", 8, 3, 0);
		record("c4", "王四", "13700000004", 7, 1, 0);
		// Message counts are read before the chats so the expected figures add to whatever earlier
		// data left behind. Three chats arrive, one from app and two from weixin, hence +3, +1 and
		// +2.
		StatisticsMessage before = chats();
		chatted(new String[] { "20001", "小王", "weixin", "1700000000" },
				new String[] { "20002", "小李", "app", "1700000100" },
				new String[] { "20003", "小张", "weixin", "1700000200" });
		AppHost host = customersTab();
		List<String> texts = host.texts();
		// host.report() is the message assertEquals shows on failure.
		assertEquals(host.report(), "待跟进客户 1|400来电 1|售楼处来访 0|已跟进客户 3|有意向 1|意向不明确 1"
				+ "|消息客户 " + (before.infomationcount + 3) + "|口袋 " + (before.app + 1) + "|触屏 "
				+ before.touch + "|微信 " + (before.weixin + 2) + "|微博 " + before.weibo,
				String.join("|", texts.subList(texts.indexOf("客户") + 1, texts.indexOf("首页"))));
	}
}
