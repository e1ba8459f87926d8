/*
 * Checks CustomSearchAct as opened from each of the three customer lists: followed customers are
 * found by name or part of the phone number, unfollowed calls by number, and chat customers by
 * nickname.
 */
package com.ralsanex.xfj.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralsanex.xfj.AppHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CustomSearchActTest extends CustomTestBase {

	/** The texts of the rows found, among those given. */
	private static List<String> found(AppHost host, String... rows) {
		List<String> found = new ArrayList<String>();
		for (String row : rows) {
			// The on-screen texts are read again for each row asked about.
			if (host.texts().contains(row)) {
				found.add(row);
			}
		}
		return found;
	}

	/**
	 * Types the text, submits it with the enter key, and waits 300 ms for the results.
	 */
	private static AppHost search(AppHost host, String text) {
		return host.type("search_edit_text", text).enter("search_edit_text").settle(300);
	}

	@Test
	public void followedByNameOrPhoneCallsByNumberChatsByNickname() throws Exception {
		bind("1002");
		record("c1", "王一", "13711110001", 5, 1, 0);
		record("c2", "李二", "13722220002", 6, 2, 0);
		chatted(new String[] { "20001", "小王", "weixin", "1700000000" },
				new String[] { "20002", "小李", "app", "1700000100" });
		AppHost host = customersTab().click("layout_fllowed").waitFor(CustomFollowedAct.class, 3000)
				.click("searchbar").waitFor(CustomSearchAct.class, 3000);
		// "王" matches only 王一, and "2222" only 李二's 13722220002; found keeps the order given, so
		// the string compared is exact.
		assertEquals("[王一]", found(search(host, "王"), "王一", "李二").toString());
		assertEquals("[李二]", found(search(host, "2222"), "王一", "李二").toString());
		// Result row 1 opens that customer, confirmed by its phone.
		host.item("list", 1).waitFor(CustomManageAct.class, 3000).settle(300);
		assertTrue(host.report(), host.texts().contains("13722220002"));

		// Three backs leave CustomManageAct, the search and the followed list, reaching the
		// Customers tab.
		host.back().back().back().click("layout_unfllowed")
				.waitFor(CustomUnfollowedAct.class, 3000).click("searchbar")
				.waitFor(CustomSearchAct.class, 3000);
		// the project's calls: 13600000001 and 21
		assertEquals("[13600000021]", found(search(host, "0000002"), "13600000001", "13600000021")
				.toString());

		// Two backs leave the search and the unfollowed list.
		host.back().back().click("layout_message").waitFor(CustomMessageAct.class, 3000)
				.click("searchbar").waitFor(CustomSearchAct.class, 3000);
		assertEquals("[小李]", found(search(host, "小李"), "小王", "小李").toString());
	}
}
