/*
 * Checks RecordPhonesAct, where an agent records the outcome of a call, against what the API then
 * stores. Each test reaches the screen from Home, fills it through AppHost and submits it. The
 * test then reads the saved customer back with customer(), which posts client/getclientinfolist
 * through HttpXfjAuthClient and blocks on a Recorder until the reply arrives. host.outside() holds
 * the intents sent outside the app, in order: the dial first, then any text.
 */
package com.ralsanex.xfj.phones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import com.ralsanex.xfj.AppHost;
import com.ralsanex.xfj.MainActivity;
import com.ralsanex.xfj.bean.CustomFollowedDetails;
import com.ralsanex.xfj.http.HttpXfjAuthClient;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class RecordPhonesActTest extends AgentTestBase {

	/** The agent's customer of that phone, as the customer list gives it. */
	@SuppressWarnings("unchecked")
	private static CustomFollowedDetails customer(String phone) throws Exception {
		Recorder<List<CustomFollowedDetails>> done = new Recorder<List<CustomFollowedDetails>>();
		HttpXfjAuthClient<List<CustomFollowedDetails>> client = new HttpXfjAuthClient<List<CustomFollowedDetails>>(
				RuntimeEnvironment.getApplication());
		client.setUrlPath("client/getclientinfolist");
		client.addParam("keyword", phone);
		client.addNode("client_list", CustomFollowedDetails.class);
		client.setHttpCallBack(done);
		client.sendPostRequest();
		// await blocks until the callback sets finished. The double get(0) takes the first reply
		// and then the first customer matching the keyword, so an empty list throws here.
		await(() -> done.finished);
		return ((List<CustomFollowedDetails>) done.success.get(0)).get(0);
	}

	@Test
	public void aRecommendedNumberCalledIsRecordedAndTheNextOneOffered() throws Exception {
		// Opening the page dials the first recommended number at once, and the screen shows it
		// masked.
		AppHost host = home().page("phonesView").waitFor(RecordPhonesAct.class, 3000);
		assertEquals("tel:15800000001", host.outside().get(0).getData().toString());
		assertTrue(host.texts().contains("1580****0001"));

		host.click("group_1").type("name", "王先生").type("square_start", "90").type("square_end", "120")
				.type("budget_start", "300").type("budget_end", "400");
		// press opens the model_room chooser and item picks row 2 in it.
		host.press("model_room").item("select_dialog_listview", 2); // 三居室
		host.click("btn_submit").waitFor(MainActivity.class, 3000).settle(500);
		// Saving returns to MainActivity, which offers the next recommendation, the second of
		// three.
		assertTrue(host.texts().toString(), host.texts().containsAll(List.of("特别推荐（2/3）", "李女士")));

		CustomFollowedDetails custom = customer("15800000001");
		assertEquals("王先生", custom.name);
		// 5 is the intention stored for the group_1 choice made above.
		assertEquals(5, custom.intention);
		assertEquals(2, custom.model_room); // the row of 三居室
		assertEquals(120, custom.square_end);
		assertEquals(300, custom.budget_start);
		assertEquals(2, custom.sourcetype);
	}

	@Test
	public void aMissedCallRecordedWithAQuickTextIsFollowedAndTexted() throws Exception {
		hold400();
		// icon_call opens the record for a call to 13700000001, as the asserts below show.
		AppHost host = home().click("icon_call").waitFor(RecordPhonesAct.class, 3000);
		// btn_03 and then the first child of customeGroup pick the quick text that is sent as
		// sms_body below.
		host.click("group_4").click("btn_03");
		((ViewGroup) host.find("customeGroup")).getChildAt(0).performClick();
		host.click("btn_submit").waitFor(MainActivity.class, 3000).settle(500);

		// Index 1, because the dial sits at 0 and the text follows it.
		Intent sms = host.outside().get(1);
		assertEquals("smsto:13700000001", sms.getData().toString());
		assertEquals("您好，我是置业顾问，稍后给您回电。", sms.getStringExtra("sms_body"));
		assertEquals(8, customer("13700000001").intention);
		// After saving, the screen moves on to the next number, 13700000002.
		assertTrue(host.texts().toString(), host.texts().containsAll(List.of("11", "13700000002")));
	}

	@Test
	public void withoutAReadySimNothingIsCalled() throws Exception {
		// With no SIM the page refuses before dialing: a toast shows, MainActivity stays in front,
		// and nothing goes outside.
		sim(TelephonyManager.SIM_STATE_ABSENT);
		AppHost host = home().page("phonesView");
		assertEquals("SIM卡异常.", ShadowToast.getTextOfLatestToast());
		assertTrue(host.front() instanceof MainActivity);
		assertTrue(host.outside().isEmpty());
	}
}
