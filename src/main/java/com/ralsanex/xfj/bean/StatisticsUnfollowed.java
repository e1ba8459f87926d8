/*
 * Counts customers not yet followed, split into 400 calls and sales office visits, plus a show
 * value.
 */
package com.ralsanex.xfj.bean;

import java.io.Serializable;

/**
 * secretary_unfollowed, 未跟进状态统计
 * 
 */
public class StatisticsUnfollowed implements Serializable{

	/**
	 * All counts start at 0.
	 */
	private static final long serialVersionUID = 1928350076203825009L;
	/**
	 * 未跟进
	 */
	public int waitfollow = 0;
	/**
	 * 400来电
	 */
	public int leju400count = 0;
	/** 
	 * 售楼处来访
	 */
	public int salesofficescount = 0;
	/**
	 * 详细区分显示列表
	 */
	public int show = 0;
	
}
