/*
 * A simple-auth client preset to request mleju/apprecommend and to parse each item as an
 * AppRecommendBean into a list.
 */
package com.ralsanex.xfj.http;

import android.content.Context;

import com.ralsanex.xfj.bean.AppRecommendBean;

import java.util.ArrayList;

/**
 * The recommended apps that MoreAct lists.
 */
public class MLejuHttpClient extends HttpSimpleAuthClient<ArrayList<AppRecommendBean>> {

	public MLejuHttpClient(Context mContext) {
		super(mContext);
		setUrlPath("mleju/apprecommend");
		setGenericClass(AppRecommendBean.class);
	}
}
