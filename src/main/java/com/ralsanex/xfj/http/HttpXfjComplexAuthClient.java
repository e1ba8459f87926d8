package com.ralsanex.xfj.http;

import android.content.Context;

/**
 * The calls that change another record: a customer added after a call, an agent certified.
 */
public class HttpXfjComplexAuthClient<M> extends HttpXfjAuthClient<M> {

	public HttpXfjComplexAuthClient(Context mContext) {
		super(mContext);
	}
}
