/*
 * Checks that a followed customer's name and sex edited on CustomInfoAct are saved, shown on
 * CustomManageAct, and loaded again when the info screen is reopened.
 */
package com.ralsanex.xfj.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralsanex.xfj.AppHost;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CustomInfoActTest extends CustomTestBase {

	@Test
	public void nameAndSexSavedFromTheCustomer() throws Exception {
		record("c1", "王一", "13700000001", 5, 1, 0);
		AppHost host = customersTab().click("layout_fllowed").waitFor(CustomFollowedAct.class, 3000)
				.settle(500).item("list", 1).waitFor(CustomManageAct.class, 3000).settle(300)
				.click("layout_custom_info").waitFor(CustomInfoAct.class, 3000);
		assertTrue(host.report(), host.texts().contains("保存"));
		// One click toggles the sex checkbox, so the reopened screen is expected to show it
		// checked; btnRight2 saves and returns to CustomManageAct.
		host.type("name", "王大伟").click("sex").click("btnRight2").waitFor(CustomManageAct.class, 3000);
		assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(host.report(), host.texts().contains("王大伟"));
		// Leaves for the followed list and opens the same customer again, so the values checked
		// come from the saved record and not from the open screen.
		host.back().item("list", 1).waitFor(CustomManageAct.class, 3000).settle(300)
				.click("layout_custom_info").waitFor(CustomInfoAct.class, 3000);
		assertEquals("王大伟", ((android.widget.EditText) host.find("name")).getText().toString());
		assertTrue(((android.widget.CheckBox) host.find("sex")).isChecked());
	}
}
