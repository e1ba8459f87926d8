/*
 * Shows the page at UrlControler.EJU_FND_URL under the starting title 乐居贷, keeps the right
 * title-bar button hidden, and retitles the screen from the act= parameter of each URL.
 */
package com.ralsanex.xfj.home;

import android.os.Bundle;
import android.view.View;

import com.ralsanex.xfj.R;
import com.ralsanex.xfj.http.UrlControler;
import com.ralsanex.xfj.impl.WebViewActivity;

public class LejuLoanAct extends WebViewActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        webLoadUrl(UrlControler.EJU_FND_URL, "乐居贷");
    }

    /**
     * Unlike the sibling screens, this registers no click listeners and hides the right button,
     * although the button's text is still set.
     */
    @Override
    protected void initTitleBar() {
        btnRight1.setVisibility(View.GONE);
        String backStr = getString(R.string.leju_loan_titlebar_back);
        setButtonText(btnRight1, backStr);
    }

    @Override
    public boolean onHandleUrl(String url) {
        return false;
    }

    /**
     * Uses the same prefix matching after the first "act=" as the sibling screens, but here help
     * maps to 帮助中心, and index or any unmatched value maps to 乐居贷.
     */
    @Override
    protected void setWebTitleFromUrl(String url) {
        String title = "乐居贷";
        int index = url.indexOf("act=");
        String tmp = url.substring(index + 4);
        if (tmp.startsWith("index")) {
            title = "乐居贷";
        } else if (tmp.startsWith("apply")) {
            title = "填写信息";
        } else if (tmp.startsWith("help")) {
            title = "帮助中心";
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
