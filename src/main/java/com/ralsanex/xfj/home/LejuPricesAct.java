/*
 * Behaves like LejuCalculatorAct: it loads UrlControler.EJU_FND_URL in a web view, shows a back
 * button on the right of the title bar, and titles itself from the URL's act= parameter.
 */
package com.ralsanex.xfj.home;

import android.os.Bundle;
import android.view.View;

import com.ralsanex.xfj.R;
import com.ralsanex.xfj.http.UrlControler;
import com.ralsanex.xfj.impl.WebViewActivity;

public class LejuPricesAct extends WebViewActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        webLoadUrl(UrlControler.EJU_FND_URL);
    }

    /**
     * Both title-bar buttons report their clicks to this activity. The right button is made
     * visible and, through the btnright1Click override, moves the web view one page back.
     */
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
     * The text after the first "act=" picks the title by its prefix. A value starting with help
     * yields an empty title, and unknown values keep 房牛贷.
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
