package com.ralsanex.xfj.employee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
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
		ListView list = ((Act_ACHEmployeeList) host.front()).mListView;
		for (int i = 0; i < list.getCount(); i++) {
			if (((Employee) list.getItemAtPosition(i)).realname.equals(name)) {
				return i;
			}
		}
		return -1;
	}

	private static void tap(AppHost host, String name, int button) {
		ListView list = ((Act_ACHEmployeeList) host.front()).mListView;
		list.getChildAt(row(host, name) - list.getFirstVisiblePosition()).findViewById(button)
				.performClick();
		host.settle(1500);
	}

	private static void backHome(AppHost host) {
		while (!(host.front() instanceof ACHMainActivity)) {
			host.back();
		}
	}

	@Test
	public void anAgentIsCertifiedTakenOffTheProjectAndFreed() {
		AppHost host = logIn().click("radio_tel").settle(1000);
		assertTrue(host.texts().toString().contains("拒绝认证  1  人"));
		host.click("layout_01").settle(1000);
		String profiles = host.texts().toString();
		assertTrue(profiles, profiles.contains("经验值排行") && profiles.contains("孙强"));
		host.click("uncert_count_btn").settle(1000);
		assertTrue(host.find("btn_renzheng1").isSelected());

		tap(host, "周婷", R.id.agree);
		assertEquals(-1, row(host, "周婷"));
		backHome(host);
		host.click("layout_02").settle(1000);
		host.item("list", row(host, "周婷")).settle(1000);
		assertTrue(host.texts().toString().contains("已认证"));
		host.click("btnRight2");
		host.tap("将Ta调离当前楼盘");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE)
				.performClick();
		host.settle(1500);
		assertTrue(host.front() instanceof Act_ACHEmployeeList);
		assertEquals(-1, row(host, "周婷"));

		backHome(host);
		host.click("layout_03").settle(1000);
		assertTrue(host.find("btn_renzheng2").isSelected());
		tap(host, "周婷", R.id.remove);
		assertEquals(-1, row(host, "周婷"));
		assertTrue(row(host, "吴磊") >= 0);
	}

	@Test
	public void eachTabShowsItsOwnButtonsAfterTheOther() {
		AppHost host = logIn().click("radio_tel").settle(1000).click("layout_03").settle(1000);
		host.click("btn_renzheng1").settle(1000).click("btn_renzheng2").settle(1000);
		ListView list = ((Act_ACHEmployeeList) host.front()).mListView;
		View row = list.getChildAt(row(host, "吴磊") - list.getFirstVisiblePosition());
		assertEquals(View.VISIBLE, row.findViewById(R.id.remove).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.agree).getVisibility());
	}

	@Test
	public void theContactsAreSearchedByNameIdOrPhone() {
		AppHost host = logIn().click("radio_tel").settle(1000).click("layout_02").settle(1000);
		ListView list = ((Act_ACHEmployeeList) host.front()).mListView;
		int all = list.getCount();
		enter(host.type("search_edit_text", "赵"), "search_edit_text");
		assertEquals(1, list.getCount());
		enter(host.type("search_edit_text", "A003"), "search_edit_text");
		assertEquals("孙强", ((Employee) list.getItemAtPosition(0)).realname);
		enter(host.type("search_edit_text", "13700000001"), "search_edit_text");
		assertEquals("李明", ((Employee) list.getItemAtPosition(0)).realname);
		enter(host.type("search_edit_text", " "), "search_edit_text");
		assertEquals(all, list.getCount());
	}

	@Test
	public void theDetailsTrendComparesYesterdayWithTheDailyAverage() {
		AppHost host = logIn().click("radio_tel").settle(1000).click("layout_02").settle(1000);
		host.item("list", row(host, "赵丽")).settle(1000);
		// 0 dials yesterday against 1 a day
		TextView trend = ((Act_ACHEmployeeDetail) host.front()).trend;
		assertEquals(R.drawable.icon_down, shadowOf(trend.getCompoundDrawables()[0])
				.getCreatedFromResId());
	}
}
