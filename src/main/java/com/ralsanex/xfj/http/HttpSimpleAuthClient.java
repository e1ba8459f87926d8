package com.ralsanex.xfj.http;

import android.content.Context;

import com.ralsanex.library.http.AjaxParams;
import com.ralsanex.xfj.util.Rsa;

import java.net.URLEncoder;

/**
 * For calls made without a login (register, login, auth codes, public data): its auth is the
 * send time under the server's public key, which shows the server the call comes from the app.
 */
public class HttpSimpleAuthClient<M> extends HttpClent<M> {

	public HttpSimpleAuthClient(Context mContext) {
		super(mContext);
	}

	public HttpSimpleAuthClient(Context mContext, HttpCallBack<M> callBack,
			Class<?> genericClass, String urlPath) {
		super(mContext, callBack, genericClass, urlPath);
	}

	@Override
	protected void creatParams() {
		mParams = new AjaxParams();
	}

	@Override
	public String creatToken() {
		return encrypt(String.valueOf(System.currentTimeMillis()));
	}

	/**
	 * RSA text, escaped for the query string.
	 */
	static String encrypt(String text) {
		try {
			return URLEncoder.encode(Rsa.encryptByPublic(text), "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}
}
