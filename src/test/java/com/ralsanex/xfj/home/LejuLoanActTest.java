/*
 * Opens the loan, price and calculator pages from the agent home and checks the HTML each one
 * receives through page(host). It also checks that the loan page names its title from the link
 * being opened.
 */
package com.ralsanex.xfj.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.ralsanex.xfj.AppHost;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.http.UrlControler;
import com.ralsanex.xfj.impl.WebViewActivity;
import com.ralsanex.xfj.phones.AgentTestBase;

import org.junit.Test;

public class LejuLoanActTest extends AgentTestBase {

	@Test
	public void theLoanPricesAndCalculatorPagesAreServedAndTheLoanPagesNameTheTitle() throws Exception {
		AppHost host = home().click("btn_01").waitFor(LejuLoanAct.class, 3000);
		assertTrue(page(host).contains("<a href=\"?act=help\">帮助中心</a>"));
		WebView web = (WebView) host.front().findViewById(R.id.webview);
		// The test calls onPageStarted itself with the help link, so the activity's title logic
		// runs without a real navigation.
		shadowOf(web).getWebViewClient().onPageStarted(web, UrlControler.SERVER_URL + "fnd/?act=help", null);
		assertEquals("帮助中心", host.front().getTitle());

		host.back().click("btn_02").waitFor(WebViewActivity.class, 3000);
		assertTrue(page(host).contains("均价52000元/平方米"));
		host.back().click("btn_03").waitFor(WebViewActivity.class, 3000);
		assertTrue(page(host).contains("月供"));
	}
}
