package com.ralsanex.xfj.messagecenter;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralsanex.library.anonotation.ViewAnno;
import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.http.HttpXfjAuthClient;
import com.ralsanex.xfj.http.UrlControler;

/**
 * The message center: the back office's page of notices for the logged-in user. Opening it
 * counts as reading them (PushService.saveTime), which clears the home pages' badge.
 */
public class MessageCenterAct extends BaseActivity {

	@ViewAnno(id = R.id.webview)
	public WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addView(R.layout.act_messagecenter);
		setTitle(R.string.messagecenter_title);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new WebViewClient());
		mWebView.loadUrl(UrlControler.SERVER_URL + "h5/messagecenter?auth="
				+ new HttpXfjAuthClient<Object>(this).creatToken());
		PushService.saveTime(this);
	}
}
