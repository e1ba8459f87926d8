package com.ralsanex.xfj.impl;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ralsanex.xfj.http.HttpXfjAuthClient;

import java.util.HashMap;
import java.util.Map;

/**
 * A page of the back office opened as the logged-in user: "url" gets the user's auth and the
 * "params" map in its query. "button" labels the right title button, whose tap the page takes
 * through its JavaScript function titleButtonClick(); with "receivedtitle" the page's own title
 * replaces "title".
 */
public class AuthWebViewAct extends WebViewActivity {

	private boolean receivedTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		receivedTitle = getIntent().getBooleanExtra("receivedtitle", false);
		super.onCreate(savedInstanceState);
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				if (receivedTitle && !TextUtils.isEmpty(title)) {
					setTitle(title);
				}
			}
		});
		String button = getIntent().getStringExtra("button");
		if (!TextUtils.isEmpty(button)) {
			btnRight1.setVisibility(View.VISIBLE);
			setButtonText(btnRight1, button);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void webLoadUrl(String url) {
		HttpXfjAuthClient<Object> client = new HttpXfjAuthClient<Object>(this);
		HashMap<String, String> params = (HashMap<String, String>) getIntent()
				.getSerializableExtra("params");
		if (params != null) {
			for (Map.Entry<String, String> param : params.entrySet()) {
				client.addParam(param.getKey(), param.getValue());
			}
		}
		String query = client.mParams.toString();
		super.webLoadUrl(url + (url.contains("?") ? "&" : "?") + "auth=" + client.creatToken()
				+ (query.length() > 0 ? "&" + query : ""));
	}

	@Override
	protected void btnright1Click() {
		mWebView.loadUrl("javascript:titleButtonClick()");
	}
}
