package com.ralsanex.xfj.webvact;

import com.ralsanex.xfj.impl.WebViewActivity;

/**
 * A plain page (agreements), opened with the extras "url" and "title".
 */
public class WebViewAct extends WebViewActivity {
}
