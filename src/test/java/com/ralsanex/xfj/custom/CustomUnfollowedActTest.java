/*
 * Checks CustomUnfollowedAct over the seed project's connected calls: its counts on the Customers
 * tab, the source filter and time sort, calling and adding callers through CustomRecordAct, and
 * retrying a failed load by tapping the loading tip. Rows are identified through mobiles, which
 * reduces the screen's texts to the last two digits of each seeded number.
 */
package com.ralsanex.xfj.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralsanex.xfj.AppHost;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.http.UrlControler;

import java.util.List;

import org.junit.Test;

/**
 * The project's connected calls (seed.json, lx_id 5001): 13700000021 and 23 from 400, 22 from the
 * sales office, newest first.
 */
public class CustomUnfollowedActTest extends CustomTestBase {

	/**
	 * Keeps only texts of the form 1370000002x, each cut to its last two digits, e.g. 13700000021
	 * gives 21; the default list reads "21 22 23".
	 */
	private static String mobiles(List<String> texts) {
		StringBuilder sb = new StringBuilder();
		for (String text : texts) {
			sb.append(text.matches("1370000002\\d") ? text.substring(9) + " " : "");
		}
		return sb.toString().trim();
	}

	@Test
	public void connectedCallsFilteredThenCalledAndAdded() throws Exception {
		AppHost host = customersTab();
		assertTrue(host.report(), host.texts().contains("待跟进客户 3")
				&& host.texts().contains("400来电 2") && host.texts().contains("售楼处来访 1"));
		host.click("layout_unfllowed").waitFor(CustomUnfollowedAct.class, 3000).settle(500);
		assertEquals(host.report(), "21 22 23", mobiles(host.texts()));
		// Source item 2 leaves only 22, the sales-office call.
		host.click("order_from").item("select_dialog_listview", 2);
		assertEquals(host.report(), "22", mobiles(host.texts()));
		host.click("order_from").item("select_dialog_listview", 0);
		// With the source reset, sort item 1 reverses the order to 23 22 21.
		host.click("order_time").item("select_dialog_listview", 1);
		assertEquals(host.report(), "23 22 21", mobiles(host.texts()));

		// btn_call on the first row, now 23, dials it and opens CustomRecordAct, which shows the
		// number masked.
		host.click("btn_call").waitFor(CustomRecordAct.class, 3000);
		assertEquals("tel:13700000023", host.outside().get(host.outside().size() - 1).getDataString());
		assertTrue(host.report(), host.texts().contains("137****0023"));
		host.type("name", "赵先生").click("btn_save_back").waitFor(CustomUnfollowedAct.class, 3000);
		ListView rows = ((PullToRefreshListView) host.find("list")).getRefreshableView();
		// getChildAt counts visible children including the header, so header count plus 1 is the
		// second customer row, 22.
		rows.getChildAt(rows.getHeaderViewsCount() + 1).findViewById(R.id.btn_add).performClick();
		host.settle(300).waitFor(CustomRecordAct.class, 3000).click("btn_save_back")
				.waitFor(CustomUnfollowedAct.class, 3000);
		List<String> texts = host.texts();
		// Each added row is expected to show 已跟进 three texts after its number.
		assertEquals(host.report(), texts.indexOf("已跟进"), texts.indexOf("13700000023") + 3);
		assertEquals(host.report(), texts.lastIndexOf("已跟进"), texts.indexOf("13700000022") + 3);
		host.back().settle(500);
		// Two of the three calls are now followed, one is left.
		assertTrue(host.report(), host.texts().contains("待跟进客户 1")
				&& host.texts().contains("已跟进客户 2"));
	}

	@Test
	public void aFailedLoadIsRetriedByTappingItsTip() throws Exception {
		AppHost host = customersTab();
		// Nothing listens on port 1 of localhost, so the first load fails; init is called after
		// each change of the property.
		System.setProperty("xfj.api", "http://127.0.0.1:1/"); // no network
		UrlControler.init(false);
		host.click("layout_unfllowed").waitFor(CustomUnfollowedAct.class, 3000).settle(500);
		// The property points at api.url() again before the tip is tapped, so only the first load
		// fails.
		System.setProperty("xfj.api", api.url());
		UrlControler.init(false);
		assertTrue(host.report(), host.texts().contains("加载失败了？！"));

		View tip = host.find("loadingview");
		// A down and an up at the same point make the tap that reloads the list.
		tip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		tip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
		host.settle(500);
		assertEquals(host.report(), "21 22 23", mobiles(host.texts()));
	}
}
