/*
 * Shows the page at UrlControler.EJU_FND_URL in a web view, with a right title-bar button that
 * carries the leju_loan_titlebar_back text and steps the page back, and a screen title chosen from
 * the current URL's act= parameter.
 */
package com.ralsanex.xfj.home;

import android.os.Bundle;
import android.view.View;

import com.ralsanex.xfj.R;
import com.ralsanex.xfj.http.UrlControler;
import com.ralsanex.xfj.impl.WebViewActivity;

public class LejuCalculatorAct extends WebViewActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        webLoadUrl(UrlControler.EJU_FND_URL);
    }

    @Override
    protected void initTitleBar() {
        btnLeft.setOnClickListener(this);
        btnRight1.setOnClickListener(this);
        btnRight1.setVisibility(View.VISIBLE);
        String backStr = getString(R.string.leju_loan_titlebar_back);
        setButtonText(btnRight1, backStr);
    }

    @Override
    public boolean onHandleUrl(String url) {
        return false;
    }

    /**
     * Takes everything after the first "act=" and matches its start: for ".../?act=apply&id=3" the
     * rest is "apply&id=3", which gives 填写信息. A value starting with help clears the title, and any
     * unmatched value keeps 房牛贷.
     */
    @Override
    protected void setWebTitleFromUrl(String url) {
        String title = "房牛贷";
        int index = url.indexOf("act=");
        String tmp = url.substring(index + 4);
        if (tmp.startsWith("index")) {
            title = "房牛贷";
        } else if (tmp.startsWith("apply")) {
            title = "填写信息";
        } else if (tmp.startsWith("help")) {
            title = "";
        } else if (tmp.startsWith("cardintroduction")) {
            title = "卡种介绍";
        }
        setTitle(title);
    }


    @Override
    protected void btnright1Click() {
        webGoBack();
    }
}
