/*
 * Checks that a quick text picked on CustomRecordAct, opened by calling from the unfollowed list,
 * is sent by SMS to the called number once the record is saved.
 */
package com.ralsanex.xfj.custom;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;

import com.ralsanex.xfj.AppHost;
import com.ralsanex.xfj.phones.AgentTestBase;

import org.junit.Test;

public class CustomRecordActSmsTest extends AgentTestBase {

	@Test
	public void theQuickTextPickedIsTextedToTheCustomerAfterSaving() throws Exception {
		AppHost host = customersTab().click("layout_unfllowed").waitFor(CustomUnfollowedAct.class, 3000)
				.settle(500).click("btn_call").waitFor(CustomRecordAct.class, 3000);
		host.click("tools_text");
		((ViewGroup) host.find("text_group")).getChildAt(1).performClick();
		host.click("btn_save_back").waitFor(CustomUnfollowedAct.class, 3000);

		// The SMS goes to 13700000021, the number of the first unfollowed row that btn_call
		// dialled.
		Intent sms = host.outside().get(host.outside().size() - 1);
		assertEquals("smsto:13700000021", sms.getData().toString());
		assertEquals("您好，欢迎来售楼处参观。", sms.getStringExtra("sms_body"));
	}
}
