package com.ralsanex.xfj.bean;

import java.util.ArrayList;

/**
 * Object fields are null until filled in. sms defaults to false.
 */
public class FirstPage {

	public ArrayList<String> notice;// 公告

	// 通话相关
	public UnhandleBean call;// 未处理拨打
	public Phone_Recommend recommend; // 套餐

	// 短信
	public boolean sms;
	public String price_url;
}
