package com.ralsanex.xfj.bean;

import com.ralsanex.xfj.bean.impl.Message;

/**
 * 售楼通知的消息
 * 
 */
public class SalesMessage extends Message {

	/**
	 * 通知消息的标题
	 */
	public String title = null;

	/**
	 * 通知数量
	 */
	public String num;
	
}
