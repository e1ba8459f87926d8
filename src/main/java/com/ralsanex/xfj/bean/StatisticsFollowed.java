/*
 * Counts followed-up customers, split by intention result, plus a show value for the detailed
 * list.
 */
package com.ralsanex.xfj.bean;

import java.io.Serializable;

/**
 * secretary_followed,跟进状态统计
 * 
 */
public class StatisticsFollowed implements Serializable {

	/**
	 * Every count starts at 0 until assigned.
	 */
	private static final long serialVersionUID = 3290078398579391398L;
	/**
	 * 跟进数量
	 */
	public int followcount = 0;
	/**
	 * 明确意向
	 */
	public int haveintension = 0;
	/** 
	 * 意向不明确
	 */
	public int intensionnotclear = 0;
	/**
	 * 顾客忙
	 */
	public int intensionbusy = 0;

	/**
	 * 详细区分显示列表
	 */
	public int show = 0;
	
}
