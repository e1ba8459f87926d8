/*
 * Serializable holder of two parallel groups of four fields: a float percentage, a string named
 * per_updown, a seven-day count and a total count.
 */
package com.ralsanex.xfj.bean;

import java.io.Serializable;

public class ACHOffice_Fans implements Serializable {
	private static final long serialVersionUID = 5256721332356473615L;
	public float weixin_per;
	public String weixin_per_updown;
	public int weixin_7day;
	public int weixin_count;
	
	public float weibo_per;
	public String weibo_per_updown;
	public int weibo_7day;
	public int weibo_count;
}
