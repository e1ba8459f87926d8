package com.ralsanex.xfj.http;

import android.content.Context;

/**
 * The account's own calls: user info and edits, passwords, wallet and bank cards.
 */
public class HttpComplexAuthClient<M> extends HttpTokenClient<M> {

	public HttpComplexAuthClient(Context mContext) {
		super(mContext);
	}
}
