/*
 * Drives the followed-customers screen through AppHost over customers written to the server by
 * CustomTestBase.record, and checks its intention tabs, status, source and time dialogs, paging,
 * and the call and SMS buttons. Each test records its customers first, then enters from the
 * Customers tab, so every list the screen shows comes from the server. Counts and orders are read
 * from the flat list of on-screen texts that host.texts() returns, and intents sent out of the app
 * from host.outside().
 */
package com.ralsanex.xfj.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ralsanex.xfj.AppHost;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CustomFollowedActTest extends CustomTestBase {

	/**
	 * Opens the followed screen from the Customers tab and waits half a second, so the first page
	 * has loaded before any text is read.
	 */
	private AppHost followed() {
		return customersTab().click("layout_fllowed").waitFor(CustomFollowedAct.class, 3000)
				.settle(500);
	}

	/**
	 * True only when first is present and comes before second; if second is missing its indexOf is
	 * -1, so the check fails.
	 */
	private static boolean before(List<String> texts, String first, String second) {
		return texts.contains(first) && texts.indexOf(first) < texts.indexOf(second);
	}

	@Test
	public void threeIntentionTabsWithCallAndSms() throws Exception {
		record("c1", "王一", "13700000001", 5, 1, 0);
		record("c2", "王二", "13700000002", 5, 2, 0);
		record("c3", "王三", "13700000003", 6, 1, 0);
		record("c4", "王四", "13700000004", 8, 3, 0);
		AppHost host = customersTab();
		// The tab's total counts all four records, whatever their intention.
		assertTrue(host.report(), host.texts().contains("已跟进客户 4"));
		host.click("layout_fllowed").waitFor(CustomFollowedAct.class, 3000).settle(500);
		List<String> texts = host.texts();
		// The first tab is expected to hold only the intention-5 records, 王二 above 王一, and not the
		// intention-6 one.
		assertTrue(host.report(), before(texts, "王二", "王一") && !texts.contains("王三"));
		// Takes every text from the one just before "有意向" to the end, which the assert expects to
		// be count-label pairs, e.g. 2 for 有意向.
		String counts = String.join("|", texts.subList(texts.indexOf("有意向") - 1, texts.size()));
		assertEquals("2|有意向|1|意向不明确|1|占线/挂断", counts);

		host.tab("tabhost", 1);
		// The second tab is expected to hold the intention-6 record and none of the intention-5
		// ones.
		assertTrue(host.report(), host.texts().contains("王三") && !host.texts().contains("王一"));
		host.click("btn_sms");
		// The last intent in host.outside() is the SMS the button just started.
		Intent sms = host.outside().get(host.outside().size() - 1);
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:13700000003", sms.getDataString());
		// Calling also opens CustomManageAct for the same customer, whose log is then checked.
		host.click("btn_call").waitFor(CustomManageAct.class, 3000).settle(300);
		assertEquals("tel:13700000003", host.outside().get(host.outside().size() - 1).getDataString());
		assertTrue(host.report(), host.texts().contains("王三"));
		host.click("layout_custom_log").waitFor(CustomLogAct.class, 3000).settle(300);
		// The log lists the later call above the earlier SMS.
		assertTrue(host.report(), before(host.texts(), "拨打了电话", "发送了短信"));
	}

	@Test
	public void statusAndSourceFiltersAndSortNarrowAndOrderTheList() throws Exception {
		record("c1", "王一", "13700000001", 5, 1, 1);
		record("c2", "王二", "13700000002", 5, 2, 1);
		record("c3", "王三", "13700000003", 5, 2, 0);
		AppHost host = followed();
		// 跟进阶段 is status 1
		host.click("order_status").item("select_dialog_listview", 2);
		assertTrue(host.report(), host.texts().contains("跟进阶段") && host.texts().contains("王一")
				&& host.texts().contains("王二") && !host.texts().contains("王三"));
		// the sources after 全部来源 in login order: 400来电, 售楼处来电, ...
		host.click("order_from").item("select_dialog_listview", 2);
		assertTrue(host.report(), host.texts().contains("售楼处来电") && host.texts().contains("王二")
				&& !host.texts().contains("王一"));
		// Status back to item 0 removes the status filter, and time sort item 1 puts 王二 above 王三.
		host.click("order_status").item("select_dialog_listview", 0).click("order_time").item("select_dialog_listview", 1);
		assertTrue(host.report(), before(host.texts(), "王二", "王三"));
		// Sort item 2 reverses that order.
		host.click("order_time").item("select_dialog_listview", 2);
		assertTrue(host.report(), before(host.texts(), "王三", "王二"));
	}

	@Test
	public void pagesOfEightUntilNoMore() throws Exception {
		// Nine records with intention 6, all on the second tab, with phones 13700000001 to
		// 13700000009.
		for (int i = 1; i <= 9; i++) {
			record("c" + i, "客户" + i, "1370000000" + i, 6, 1, 0);
		}
		AppHost host = followed().tab("tabhost", 1);
		// A page holds eight rows; the next load adds the ninth, and a further load only shows a
		// toast and leaves the count at nine.
		assertEquals(8, rows(host).getCount());
		host.more("list");
		assertEquals(9, rows(host).getCount());
		host.more("list");
		assertEquals("没有更多数据了！", ShadowToast.getTextOfLatestToast());
		assertEquals(9, rows(host).getCount());
	}

	@Test
	public void anIntentionChangeMovesTheCustomerToItsTab() throws Exception {
		record("c1", "王一", "13700000001", 5, 1, 0);
		record("c2", "王二", "13700000002", 5, 1, 0);
		// Position 1 is the first customer row, after the pull-to-refresh list's header.
		AppHost host = followed().item("list", 1).waitFor(CustomManageAct.class, 3000).settle(300);
		// Enters edit mode, picks intention item 1, saves and goes back; the asserts expect 王二 to
		// move from the first tab's count to the second's.
		host.click("btn_edit_done").click("edit_intention").item("select_dialog_listview", 1).click("btn_edit_done")
				.back().waitFor(CustomFollowedAct.class, 3000);
		List<String> texts = host.texts();
		assertFalse(host.report(), texts.contains("王二"));
		String counts = String.join("|", texts.subList(texts.indexOf("有意向") - 1, texts.size()));
		assertEquals("1|有意向|1|意向不明确|0|占线/挂断", counts);
		host.tab("tabhost", 1);
		assertTrue(host.report(), host.texts().contains("王二"));
		// Back on the Customers tab the total stays at two, now one under each intention.
		host.back().settle(300);
		assertTrue(host.report(), host.texts().contains("已跟进客户 2")
				&& host.texts().contains("有意向 1") && host.texts().contains("意向不明确 1"));
	}
}
