package com.ralsanex.xfj.http;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.ralsanex.xfj.AppContext;
import com.ralsanex.xfj.managers.LoginStateManager;

/**
 * For calls made as the logged-in agent or manager: its token carries the auth_token that the
 * login returned, with the token type (0 default, 1 the customer edits, 2 the 400 service).
 */
public class HttpTokenClient<M> extends HttpSimpleAuthClient<M> {
	int tokenType = 0;

	public HttpTokenClient(Context mContext) {
		super(mContext);
	}

	public HttpTokenClient(FragmentActivity mContext, HttpCallBack<M> callBack,
			Class<?> genericClass, String urlPath) {
		super(mContext, callBack, genericClass, urlPath);
	}

	public void setTokenType(int tokenType) {
		this.tokenType = tokenType;
	}

	@Override
	public String creatToken() {
		return encrypt(tokenType + "|" + AppContext.agent.user.auth_token);
	}

	/**
	 * The server no longer knows the token: the failure is reported, then the session ends.
	 */
	@Override
	protected void onRZFail(String string) {
		super.onRZFail(string);
		LoginStateManager.getInstance(mContext).notityLogout();
	}
}
