/*
 * Exercises CustomManageAct on recorded customers: editing stage, house type, budget, area,
 * first-home flag and remark, then deleting; saving with an empty budget; the quick-text dialog
 * with no texts; and a house type that RecordPhonesAct saved after a call. The first test reads
 * its edits back by leaving and reopening the customer, so it checks what was saved and not only
 * what the screen shows.
 */
package com.ralsanex.xfj.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ralsanex.xfj.AppContext;
import com.ralsanex.xfj.AppHost;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.UnHandlePhone;
import com.ralsanex.xfj.phones.RecordPhonesAct;
import com.ralsanex.xfj.view.NumberRangeView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CustomManageActTest extends CustomTestBase {

	/** The first customer of the followed list, opened. */
	private AppHost manage() {
		return customersTab().click("layout_fllowed").waitFor(CustomFollowedAct.class, 3000)
				.settle(500).item("list", 1).waitFor(CustomManageAct.class, 3000).settle(300);
	}

	@Test
	public void detailsStatusAndIntentionEditedThenDeleted() throws Exception {
		record("c1", "王一", "13700000001", 5, 1, 0);
		AppHost host = manage();
		List<String> texts = host.texts();
		// A new record is expected to show intention 5 as 有意向 and 否 for the flag that edit_isfirst
		// toggles later.
		assertTrue(host.report(), texts.contains("王一") && texts.contains("13700000001")
				&& texts.contains("有意向") && texts.contains("否"));

		// 邀约, the third stage
		((ViewGroup) host.find("progress")).getChildAt(4).performClick();
		// The first btn_edit_done click enters edit mode; house type item 4 is expected to read
		// 五居室及以上.
		host.settle(300).click("btn_edit_done").click("edit_houstype").item("select_dialog_listview", 4);
		// Budget 100 to 150 is expected to show as "100-150万" and area 80 to 120 as "80-120m²".
		host.type("num_min", "100").type("num_max", "150");
		((NumberRangeView) host.find("edit_area")).setStartText("80");
		((NumberRangeView) host.find("edit_area")).setEndText("120");
		host.click("edit_isfirst").type("edit_remark", "周末看房").click("btn_edit_done");
		texts = host.texts();
		assertTrue(host.report(), texts.contains("五居室及以上") && texts.contains("100-150万")
				&& texts.contains("80-120m²") && texts.contains("是") && texts.contains("周末看房"));

		// Reopening the same customer must give exactly the same texts, so every edit was saved.
		host.back().item("list", 1).waitFor(CustomManageAct.class, 3000).settle(300);
		assertEquals(texts, host.texts());
		host.back();
		// The followed list's row now shows the chosen stage.
		assertTrue(host.report(), host.texts().contains("邀约阶段"));

		// btnRight1 deletes once button1 confirms, and the screen returns to the followed list.
		host.item("list", 1).waitFor(CustomManageAct.class, 3000).settle(300).click("btnRight1")
				.click("button1").waitFor(CustomFollowedAct.class, 3000);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertFalse(host.report(), host.texts().contains("王一"));
		host.back().settle(300);
		// The Customers tab's followed count falls to zero.
		assertTrue(host.report(), host.texts().contains("已跟进客户 0"));
	}

	@Test
	public void anIntentionSavedWithAnEmptyBudgetShowsTheSavedDetails() throws Exception {
		record("c1", "王一", "13700000001", 5, 1, 0);
		AppHost host = manage().click("btn_edit_done");
		((NumberRangeView) host.find("edit_budget")).setStartText("");
		host.type("edit_remark", "周末看房").click("btn_edit_done").settle(500);
		assertEquals(View.VISIBLE, host.find("layout_show").getVisibility());
		assertTrue(host.report(), host.texts().containsAll(List.of("0-0万", "周末看房")));
	}

	@Test
	public void withoutQuickTextsTheTextDialogSendsNothing() throws Exception {
		record("c1", "王一", "13700000001", 5, 1, 0);
		AppHost host = manage();
		// With the agent's quick texts emptied, confirming the dialog must start no intent.
		AppContext.agent.msgnote.clear();
		host.click("tools_text").click("button1");
		assertTrue(host.outside().isEmpty());
	}

	@Test
	public void aHouseTypeRecordedAfterACallIsTheRowShownAndPreselected() throws Exception {
		// A pending call for customer c1, handed to RecordPhonesAct in its intent extras.
		UnHandlePhone call = new UnHandlePhone();
		call.mobile = "13700000001";
		call.customer_id = "c1";
		call.source = 1;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordPhonesAct.class)
				.putExtra("RecordPhonesAct", 0).putExtra("UnHandlePhone", call);
		Activity record = Robolectric.buildActivity(RecordPhonesAct.class, intent).setup().get();
		((View) record.findViewById(R.id.model_room).getParent()).performClick();
		ListView rows = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		rows.performItemClick(null, 4, 4);
		record.findViewById(R.id.btn_submit).performClick();
		// Waits until RecordPhonesAct is finishing, that is, until the submit is done.
		await(() -> record.isFinishing());

		// No record() call here: the customer opened is the one the submit saved.
		AppHost host = manage();
		assertTrue(host.report(), host.texts().contains("五居室及以上"));
		host.click("btn_edit_done").click("edit_houstype");
		// The edit dialog is expected to open with the saved item 4 already checked.
		assertEquals(4, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView()
				.getCheckedItemPosition());
	}
}
