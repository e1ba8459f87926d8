/*
 * Drives the manager's employee screens through AppHost: certifying a waiting agent, taking a
 * certified agent off the project and then removing her from the third list, searching contacts,
 * and the trend arrow on an agent's details. Rows are found by realname in Act_ACHEmployeeList's
 * mListView, and since the lists load asynchronously the helpers wait up to five seconds for a row
 * to appear or vanish before acting or asserting.
 */
package com.ralsanex.xfj.employee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.xfj.ACHMainActivity;
import com.ralsanex.xfj.AppHost;
import com.ralsanex.xfj.ManagerTest;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.ach.Employee;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class Act_ACHEmployeeListTest extends ManagerTest {

	/** The row of the agent in the list in front. */
	private static int row(AppHost host, String name) {
		// Returns the list position of the first employee with that realname, or -1 if there is
		// none.
		ListView list = ((Act_ACHEmployeeList) host.front()).mListView;
		for (int i = 0; i < list.getCount(); i++) {
			if (((Employee) list.getItemAtPosition(i)).realname.equals(name)) {
				return i;
			}
		}
		return -1;
	}

	/** Whether the list in front shows the agent, once the app had up to five seconds. */
	private static boolean shows(AppHost host, String name, boolean expected) {
		// Waits for the expected presence, then returns the presence actually seen, which the
		// caller asserts.
		host.waitUntil(() -> (row(host, name) >= 0) == expected, 5000);
		return row(host, name) >= 0;
	}

	private static void tap(AppHost host, String name, int button) {
		ListView list = ((Act_ACHEmployeeList) host.front()).mListView;
		// ListView has children only for rows on screen, so the position is turned into a child
		// index by subtracting the first visible position; waiting for that child means the row is
		// laid out.
		host.waitUntil(() -> list.getChildAt(row(host, name) - list.getFirstVisiblePosition()) != null,
				5000); // laid out
		list.getChildAt(row(host, name) - list.getFirstVisiblePosition()).findViewById(button)
				.performClick();
		host.settle(300);
	}

	private static void backHome(AppHost host) {
		// Backs out until the manager's home activity is in front.
		while (!(host.front() instanceof ACHMainActivity)) {
			host.back();
		}
	}

	@Test
	public void anAgentIsCertifiedTakenOffTheProjectAndFreed() {
		AppHost host = logIn().click("radio_tel");
		// The home tab is expected to report one rejected agent.
		assertTrue(until(host, "拒绝认证").contains("拒绝认证  1  人"));
		host.click("layout_01");
		String profiles = until(host, "经验值排行");
		assertTrue(profiles, profiles.contains("孙强"));
		// uncert_count_btn opens the list on the waiting tab, with btn_renzheng1 selected.
		host.click("uncert_count_btn");
		assertTrue(host.find("btn_renzheng1").isSelected());
		assertTrue(shows(host, "周婷", true));

		// Agreeing certifies 周婷, who leaves the waiting list and appears under layout_02.
		tap(host, "周婷", R.id.agree);
		assertFalse(shows(host, "周婷", false));
		backHome(host);
		host.click("layout_02");
		assertTrue(shows(host, "周婷", true));
		host.item("list", row(host, "周婷"));
		assertTrue(until(host, "周婷A004").contains("已认证"));
		// Taking her off the project, confirmed with the dialog's positive button, returns to the
		// list without her.
		host.click("btnRight2").tap("将Ta调离当前楼盘");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE)
				.performClick();
		host.waitFor(Act_ACHEmployeeList.class, 5000);
		assertFalse(shows(host, "周婷", false));

		backHome(host);
		host.click("layout_03");
		// opens on the waiting tab, where none is left
		assertTrue(until(host, "没有需要认证的销售员").contains("没有需要认证的销售员"));
		((Act_ACHEmployeeList) host.front()).btn_renzheng2.performClick();
		assertTrue(shows(host, "周婷", true));
		tap(host, "周婷", R.id.remove);
		// the list comes again from its first page: the others stay
		host.waitUntil(() -> row(host, "周婷") < 0 && row(host, "吴磊") >= 0, 5000);
		assertTrue(row(host, "周婷") < 0 && row(host, "吴磊") >= 0);
	}

	@Test
	public void theContactsAreSearchedByNameIdOrPhone() {
		AppHost host = logIn().click("radio_tel");
		until(host, "拒绝认证");
		host.click("layout_02");
		assertTrue(shows(host, "孙强", true));
		ListView list = ((Act_ACHEmployeeList) host.front()).mListView;
		int all = list.getCount();
		host.type("search_edit_text", "赵").enter("search_edit_text");
		// "赵" matches exactly one contact; "A003" then finds 孙强 by id, and 13700000001 finds 李明 by
		// phone.
		assertEquals(1, list.getCount());
		host.type("search_edit_text", "A003").enter("search_edit_text");
		assertEquals("孙强", ((Employee) list.getItemAtPosition(0)).realname);
		host.type("search_edit_text", "13700000001").enter("search_edit_text");
		assertEquals("李明", ((Employee) list.getItemAtPosition(0)).realname);
		// A single space brings back the full list.
		host.type("search_edit_text", " ").enter("search_edit_text");
		assertEquals(all, list.getCount());
	}

	@Test
	public void theDetailsTrendComparesYesterdayWithTheDailyAverage() {
		AppHost host = logIn().click("radio_tel");
		until(host, "拒绝认证");
		host.click("layout_02");
		assertTrue(shows(host, "赵丽", true));
		host.item("list", row(host, "赵丽"));
		until(host, "赵丽A002");
		// 0 dials yesterday against 1 a day
		TextView trend = ((Act_ACHEmployeeDetail) host.front()).trend;
		// The left compound drawable of trend is expected to be icon_down, read through the
		// resource id it was created from.
		assertEquals(R.drawable.icon_down, shadowOf(trend.getCompoundDrawables()[0])
				.getCreatedFromResId());
	}
}
