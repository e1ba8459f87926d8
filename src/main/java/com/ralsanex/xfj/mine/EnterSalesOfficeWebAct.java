package com.ralsanex.xfj.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bellabex.openchat.api.Observers;
import com.ralsanex.library.anonotation.ViewAnno;
import com.ralsanex.library.util.Logger;
import com.ralsanex.xfj.AppContext;
import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.http.Http400AuthClient;
import com.ralsanex.xfj.http.UrlControler;
import com.ralsanex.xfj.managers.LoginStateManager;
import com.ralsanex.xfj.office.ACHOfficePreviewAct;

public class EnterSalesOfficeWebAct extends BaseActivity {

    @ViewAnno(id = R.id.webview)
    public WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.act_messagecenter);
        setTitle("我的售楼处");
        // A transparent background lets the activity's own background show until the page paints.
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings settings = mWebView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        // Wide viewport together with overview mode scales the page to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Clearing the cache and history makes each open fetch the page fresh and start with no
        // back history.
        mWebView.clearCache(true);
        mWebView.clearHistory();
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The dialog is shown only while the field is null, so repeated progress callbacks
                // do not each call showLoadingDialog.
                if (null == loaddingDialog) {
                    showLoadingDialog();
                }
                if (newProgress == 100) {
                    closeLoadingDialog();
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean override = false;
                if ("xfj://back".equals(url)) {
                    finish();
                    override = true;
                } else if ("xfj://office".equals(url)) {
                    Intent mIntent = new Intent(mContext, AuthenticationAct.class);
                    startActivity(mIntent);
                    override = true;
                } else if ("xfj://bind".equals(url)) {
                    Intent mIntent = new Intent(mContext, BdingWeiboAct.class);
                    startActivity(mIntent);
                    override = true;
                } else if ("xfj://preview".equals(url)) {
                    Intent mIntent = new Intent(mContext, ACHOfficePreviewAct.class);
                    startActivity(mIntent);
                    override = true;
                } else if ("xfj://dalmelia".equals(url)) {
                    // 设置微米登录监听
                    final Observers.LoginListener la = new Observers.LoginListener() {

                        @Override
                        public void result(boolean success, String wmId) {
                            // On success the page is loaded again through getUrl, so its
                            // parameters are read afresh from AppContext.
                            if (success) {
                                mWebView.loadUrl(getUrl());
                            } else {
                                showToast("入驻失败,请稍后重试.");
                            }
                        }
                    };
                    // The listener is registered under this class's simple name. This branch only
                    // registers it and returns true.
                    LoginStateManager.getInstance(getApplicationContext()).addWMLoginListener(
                            getClass().getSimpleName(), la);
                    override = true;
                } else {
                    // Any other address gets the WebView's default handling, so normal page links
                    // keep loading.
                    return super.shouldOverrideUrlLoading(view, url);
                }
                return override;
            }
        });
    }

    @Override
    protected void onResume() {
        // This runs on first start and on every return to the screen.
        mWebView.loadUrl(getUrl());
        super.onResume();
    }

    public String getUrl() {
        Http400AuthClient<Object> httpClient = new Http400AuthClient<Object>(this);
        httpClient.addParam("sale_uid", AppContext.agent.user.uid);
        httpClient.addParam("sale_phone", AppContext.agent.user.phone.trim());
        httpClient.addParam("sale_name", AppContext.agent.user.realname.trim());
        // A null or empty photo falls back to a fixed default avatar address.
        if (TextUtils.isEmpty(AppContext.agent.user.facephoto)) {
            httpClient.addParam("avatar", "http://app.example/touch/media/images/100.png");
        } else {
            httpClient.addParam("avatar", AppContext.agent.user.facephoto);
        }
        httpClient.addParam("weibo", AppContext.agent.user.weibouid);
        httpClient.addParam("weixin", AppContext.agent.user.weixin);
        httpClient.addParam("hid", AppContext.agent.house.house_id);
        httpClient.addParam("city", AppContext.agent.user.citycode);
        httpClient.addParam("dalmelia", AppContext.wm_id);
        // The certification state is sent as its decimal string form.
        httpClient.addParam("certstatus", String.valueOf(AppContext.agent.RenZhengState()));
        // Removes any agent_uid, agent_phone and agent_name entries the client holds, so the
        // request carries only the sale_ fields for this identity.
        httpClient.removeParam("agent_uid");
        httpClient.removeParam("agent_phone");
        httpClient.removeParam("agent_name");
        httpClient.setUrlServer(UrlControler.get400HTMLUrl());
        httpClient.setUrlPath("saleoffice/bind");
        // generateUrl is called twice: once for the log and once for the returned value.
        Logger.i(httpClient.generateUrl());
        return httpClient.generateUrl();
    }

}
