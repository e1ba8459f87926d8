package com.ralsanex.xfj.http;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

/**
 * The agent's business calls (home page, customers, chats) and the manager's statistics.
 */
public class HttpXfjAuthClient<M> extends HttpTokenClient<M> {

	public HttpXfjAuthClient(Context mContext) {
		super(mContext);
	}

	public HttpXfjAuthClient(FragmentActivity mContext, HttpCallBack<M> callBack,
			Class<?> genericClass, String urlPath) {
		super(mContext, callBack, genericClass, urlPath);
	}
}
