/*
 * Walks the manager's office tab: the channel status line, the fan counts for each channel, and
 * the pages behind the 400 binding, the fan details, the office preview and the bound sales list.
 * Each page is opened with click and left with back before the next one. The text helper reads a
 * TextView found by its id name through AppHost.find.
 */
package com.ralsanex.xfj.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.xfj.AppHost;
import com.ralsanex.xfj.ManagerTest;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.employee.Act_ACHEmployeeDetail;
import com.ralsanex.xfj.office.ACHBindSalesManageAct;
import com.ralsanex.xfj.office.ACHOfficePreviewAct;

import org.junit.Test;

public class ACHOfficeFragmentTest extends ManagerTest {

	@Test
	public void theOfficeShowsItsChannelsFansGrabbersAndSales() {
		AppHost host = logIn().click("radio_cus");
		String texts = until(host, "粉丝详情");
		assertTrue(texts, texts.contains("400转接：已有2人抢号") && texts.contains("微信：未开通"));
		// each channel's own fans: Weibo grew by 68 in seven days, WeChat lost 8
		assertEquals("1280", text(host, "fans_weibo_total"));
		assertEquals("7日新增：68", text(host, "fans_weibo_up"));
		assertEquals("640", text(host, "fans_weixin_total"));
		assertEquals("7日新增：-8", text(host, "fans_weixin_up"));
		assertEquals("1.2%", text(host, "fans_weixin_percent"));

		host.click("bind_400");
		texts = until(host, "第一接听人");
		assertTrue(texts, texts.contains("400-000-0000 转 8001") && texts.contains("赵丽"));
		host.back().click("fans_details");
		texts = until(host, "微信粉丝");
		assertTrue(texts, texts.contains("微信粉丝, 640, -8, 9, 17"));
		host.back().click("offices_preview");
		// The preview list is expected to hold ten rows from the server's reply.
		assertEquals(10, ((ACHOfficePreviewAct) host.front()).mListView.getCount());

		// a bound agent's avatar opens the agent
		host.back().click("bind_sales_detail");
		until(host, "赵丽");
		ListView sales = ((ACHBindSalesManageAct) host.front()).mListView;
		// The click goes to the header view inside the row's right view, not to the row itself.
		sales.getChildAt(1).findViewById(R.id.right).findViewById(R.id.header).performClick();
		// The detail activity starts asynchronously, hence the settle before the front activity is
		// checked.
		host.settle(300);
		assertTrue(host.front() instanceof Act_ACHEmployeeDetail);
		assertTrue(until(host, "赵丽A002").contains("赵丽A002"));
	}

	private static String text(AppHost host, String id) {
		return ((TextView) host.find(id)).getText().toString();
	}
}
