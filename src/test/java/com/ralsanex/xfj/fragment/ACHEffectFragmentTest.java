package com.ralsanex.xfj.fragment;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.ralsanex.xfj.AppHost;
import com.ralsanex.xfj.ManagerTest;
import com.ralsanex.xfj.employee.Act_ACHEffectCustome;
import com.ralsanex.xfj.employee.Act_ACHEffectPhone;

import org.junit.Test;

public class ACHEffectFragmentTest extends ManagerTest {

	@Test
	public void theEffectOfCallsAndCustomersWithTheTopAgents() {
		AppHost host = logIn().click("radio_message");
		String texts = until(host, "累计来电");
		assertTrue(texts, texts.contains("累计来电 230") && texts.contains("昨日拨打 9"));

		host.click("layout_01");
		texts = until(host, "400转接来电");
		assertTrue(texts, texts.contains("400转接来电 110") && texts.contains("有意向 20(43%)"));
		// the busiest agent of the last seven days comes first; a tap opens his details
		((ViewGroup) ((Act_ACHEffectPhone) host.front()).market_top10.getChildAt(0)).performClick();
		assertTrue(until(host, "李明A001").contains("李明A001"));

		host.back().back().click("layout_03");
		assertTrue(host.front() instanceof Act_ACHEffectCustome);
		texts = until(host, "乐居400转接电话");
		assertTrue(texts, texts.contains("乐居400转接电话 110(48%)") && texts.contains("已跟进客户 47"));
	}
}
