package com.ralsanex.xfj.impl;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralsanex.library.anonotation.ViewAnno;
import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.R;

/**
 * A web page under the title bar. Opened with the extras "url" and "title" it loads that page;
 * subclasses load their own. Links go to onHandleUrl first, and each page that starts loading
 * may set the title (setWebTitleFromUrl).
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener {

	@ViewAnno(id = R.id.webview)
	public WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addView(R.layout.act_webview);
		WebSettings settings = mWebView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return onHandleUrl(url);
			}

			@Override
			public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				setWebTitleFromUrl(url);
			}
		});
		String url = getIntent().getStringExtra("url");
		if (!TextUtils.isEmpty(url)) {
			initTitleBar();
			webLoadUrl(url, getIntent().getStringExtra("title"));
		}
	}

	protected void initTitleBar() {
		btnLeft.setOnClickListener(this);
	}

	/** true when the app handled the link itself, so the page stays. */
	public boolean onHandleUrl(String url) {
		return false;
	}

	protected void setWebTitleFromUrl(String url) {
	}

	public void webLoadUrl(String url) {
		mWebView.loadUrl(url);
	}

	public void webLoadUrl(String url, String title) {
		if (title != null) {
			setTitle(title);
		}
		webLoadUrl(url);
	}

	/** One page back, or out of the screen from the first. */
	public void webGoBack() {
		if (mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == btnLeft) {
			finish();
		} else if (v == btnRight1) {
			btnright1Click();
		} else if (v == btnRight2) {
			btnright2Click();
		}
	}
}
