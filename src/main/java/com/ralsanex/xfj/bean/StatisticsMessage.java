/*
 * Counts information follow-ups by channel, with a show value for the detailed list.
 */
package com.ralsanex.xfj.bean;

import java.io.Serializable;

/**
 * secretary_followed,信息跟进
 * 
 */
public class StatisticsMessage implements Serializable {

	/**
	 * touch and app have no initializer, but as int fields they also start at 0.
	 */
	private static final long serialVersionUID = 6176408744383933304L;

	/**
	 * 信息
	 */
	public int infomationcount = 0;

	/**
	 * 信息通过
	 */
	public int weixin = 0;
	/** 
	 * 信息未通过
	 */
	public int weibo = 0;
	/**
	 * 服务需要判断
	 */
	public int touch;
	/**
	 * app
	 */
	public int app;

	/**
	 * 详细区分显示列表
	 */
	public int show = 0;
	
}
