/*
 * Opens the sales-office web page from the Mine tab of a bound agent and reads the page from its
 * last loaded URL. The page must name the agent and project, show the unauthenticated state and
 * carry five xfj links in a fixed order. Two of them are followed to check the screen each opens.
 * Binding Weibo on the screen the bind link opens brings the page back showing the binding, and
 * the back link returns to MainActivity.
 */
package com.ralsanex.xfj.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.ralsanex.xfj.AppHost;
import com.ralsanex.xfj.MainActivity;
import com.ralsanex.xfj.office.ACHOfficePreviewAct;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class EnterSalesOfficeWebActTest extends AgentTest {

	@Test
	public void theBindPageShowsTheAgentAndItsLinksOpenTheirScreens() throws Exception {
		AppHost host = start(true).click("radio_mine").click("ruzhuLayout");
		WebView web = ((EnterSalesOfficeWebAct) host.front()).mWebView;
		// the page as the browser gets it
		String page = page(web);
		assertTrue(page, page.contains("张三 阳光花园") && page.contains("未认证"));
		List<String> links = new ArrayList<String>();
		// Only hrefs of the xfj scheme followed by word characters are collected, so any other
		// link on the page is not counted.
		for (Matcher m = Pattern.compile("href=\"(xfj://\\w+)\"").matcher(page); m.find();) {
			links.add(m.group(1));
		}
		assertEquals(Arrays.asList("xfj://back", "xfj://office", "xfj://bind", "xfj://dalmelia",
				"xfj://preview"), links);

		Object[][] opens = { { "xfj://office", AuthenticationAct.class },
				{ "xfj://preview", ACHOfficePreviewAct.class } };
		for (Object[] link : opens) {
			host.link((String) link[0]);
			assertTrue(link[0] + " opens " + host.front(), ((Class<?>) link[1]).isInstance(host.front()));
			host.back();
		}
		// bound on the screen that the link opened, the page comes back with it
		host.link("xfj://bind").click("weiboLayout").settle(500);
		assertTrue(page(web).contains("已绑定微博、微信"));

		host.link("xfj://back");
		assertTrue(host.front() instanceof MainActivity);
	}

	private static String page(WebView web) throws Exception {
		InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream();
		// The \A delimiter makes next() return the whole stream as one token.
		String page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		in.close();
		return page;
	}
}
