/*
 * Checks the missed-call list of an agent holding a 400 slot. The Phones tab shows two missed
 * numbers. Pressing the title opens CallPhonesAct with its counts and a first page of 10 rows.
 * Selecting the last row loads the other 2, for 12. After paging to the end, a source filter must
 * show only its three calls and the ascending order reverses them, so each change reloads from
 * page one instead of appending.
 */
package com.ralsanex.xfj.phones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.ralsanex.xfj.AppHost;
import com.ralsanex.xfj.bean.UnHandlePhone;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CallPhonesActTest extends AgentTestBase {

	private static List<String> numbers(AppHost host) {
		ListView list = (ListView) host.find("list");
		List<String> numbers = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			numbers.add(((UnHandlePhone) list.getAdapter().getItem(i)).mobile);
		}
		return numbers;
	}

	/** Scrolls to the last row, where the list asks for its next page. */
	private static AppHost toTheEnd(AppHost host) {
		ListView list = (ListView) host.find("list");
		// Selecting index count minus one puts the last row on screen, which asks for the next
		// page; the settle gives that request time to return.
		list.setSelection(list.getAdapter().getCount() - 1);
		return host.settle(800);
	}

	@Test
	public void thePhonesTabShowsTwoMissedCallsAndTheirListPageByPage() throws Exception {
		hold400();
		AppHost host = home().click("radio_tel").settle(500);
		assertTrue(host.texts().toString(), host.texts().containsAll(List.of("13700000001", "13700000002")));

		host.press("phonesTitle2").waitFor(CallPhonesAct.class, 3000).settle(500);
		assertTrue(host.texts().containsAll(List.of("已接来电 3 个", "未接来电 12 个")));
		assertEquals(10, numbers(host).size());
		toTheEnd(host);
		assertEquals(12, numbers(host).size());
		assertEquals("13700000012", numbers(host).get(11));
	}

	@Test
	public void aFilterListsItsCallsFromTheFirstPage() throws Exception {
		hold400();
		AppHost host = home().click("radio_tel").settle(500).press("phonesTitle2")
				.waitFor(CallPhonesAct.class, 3000).settle(500);
		toTheEnd(host);

		host.press("order_from").item("select_dialog_listview", 2).settle(500); // 售楼处来电
		assertEquals(List.of("13700000003", "13700000006", "13700000010"), numbers(host));
		host.press("order_time").item("select_dialog_listview", 1).settle(500); // 时间正序
		assertEquals(List.of("13700000010", "13700000006", "13700000003"), numbers(host));
	}
}
