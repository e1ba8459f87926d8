/*
 * Serializable record of one action on a customer and when it happened.
 */
package com.ralsanex.xfj.bean;

import java.io.Serializable;

public class CustomLog implements Serializable {

	private static final long serialVersionUID = 2609012766584457466L;
	public int action;
	public long create_time;

	/**
	 * Codes 1 to 8 each map to a fixed sentence, for example 5 gives "拨打了电话"; any other code gives
	 * an empty string.
	 */
	public String getText() {
		String text;
		switch (action) {
		case 1:
			text = "发送了短信";
			break;
		case 2:
			text = "发送了即时消息";
			break;
		case 3:
			text = "发送了微博私信";
			break;
		case 4:
			text = "发送了微信留言";
			break;
		case 5:
			text = "拨打了电话";
			break;
		case 6:
			text = "发送了楼盘地址";
			break;
		case 7:
			text = "发送了楼盘简介";
			break;
		case 8:
			text = "发送了快捷文本";
			break;
		default:
			text = "";
			break;
		}
		return text;
	}

}
