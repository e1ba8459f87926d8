/*
 * Tests the car-customer list a manager reaches from the customer tab. The first page has 12 rows,
 * latest call first. Pulling up past the end loads 2 more, for 14. The second time-order option
 * reloads a first page of 12 led by another customer. A phone-number fragment search leaves one
 * row. rows and row read the adapter wrapped by HeaderViewListAdapter, so header and footer views
 * are not counted.
 */
package com.ralsanex.xfj.office;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.HeaderViewListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralsanex.xfj.AppHost;
import com.ralsanex.xfj.ManagerTest;
import com.ralsanex.xfj.bean.ach.CustomCar;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ACHCarCustomActTest extends ManagerTest {

	@Test
	public void carCustomersArePagedSearchedByPhoneAndSortedByTime() {
		AppHost host = logIn().click("radio_cus");
		until(host, "嘀嘀客户");
		host.click("custom_car");
		until(host, "胡女士");
		PullToRefreshListView list = ((ACHCarCustomAct) host.front()).mCustomCarListView;
		assertEquals(12, rows(list));
		assertEquals("胡女士", row(list, 0).client_name); // the latest call first
		pullUp(host, list);
		host.waitUntil(() -> rows(list) == 14, 5000);
		assertEquals(14, rows(list));

		host.click("order_time");
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
		host.waitUntil(() -> rows(list) == 12, 5000);
		assertEquals("张先生", row(list, 0).client_name);

		host.type("search_edit_text", "0492").enter("search_edit_text");
		host.waitUntil(() -> rows(list) == 1, 5000);
		assertEquals(1, rows(list));
		assertEquals("胡女士", row(list, 0).client_name);
	}

	private static int rows(PullToRefreshListView list) {
		return ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter()
				.getCount();
	}

	private static CustomCar row(PullToRefreshListView list, int i) {
		return (CustomCar) ((HeaderViewListAdapter) list.getRefreshableView().getAdapter())
				.getWrappedAdapter().getItem(i);
	}

	/** The user scrolls to the list's end, then the finger drags it further up. */
	private static void pullUp(AppHost host, PullToRefreshListView list) {
		for (int i = 0; i < 10; i++) {
			// Half a list height per step for ten steps, settling after each so the list lays out
			// the rows it scrolls to.
			list.getRefreshableView().scrollListBy(list.getHeight() / 2);
			host.settle(20);
		}
		long t = SystemClock.uptimeMillis();
		float x = list.getWidth() / 2f;
		float[] ys = { 300, 280, 200, 20 }; // within the list's 317 px on the test screen
		for (int i = 0; i < ys.length; i++) {
			// Events come 20 ms apart, and the finger moves from y 300 to y 20, 280 px upward,
			// dragging the list past its end. The up event at 100 ms ends the gesture.
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20,
					i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, ys[i], 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, ys[3], 0));
	}
}
