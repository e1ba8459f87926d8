/*
 * Groups two nested summary holders: Index holds activity counts and Employee holds staff
 * authorization counts. Result itself has no fields.
 */
package com.ralsanex.xfj.bean.ach;

import java.util.ArrayList;

/**
 * 成就--总结果
 * 
 */
public class Result {

	/**
	 * notice starts as an empty list, so it can be iterated without a null check unless it is
	 * replaced.
	 */
	public static class Index {
		/** 浏览数与电话数 **/
		public int call_count;
		/** 用户关注量  **/
		public int follow_count;
		/** 老客户数量 **/
		public int oldclient_count;
		/** 易居成交客户数 **/
		public int liandong_count;
		/** 实时通聊数量 **/
		public int didi_count;
		/** 微聊通聊数量 **/
		public int im_count;
		/** 是否发送短信 **/
		public boolean sms;
		/** 昨日登录量 **/
		public int yesterday_login;
		/** 登录率 **/
		public String login_rate;
		/** 累计销售服务客户数 **/
		public int saler_count;

		/**
		 * Fan counts are held as strings, unlike the int counts above.
		 */
		public String weibo_fans;
		public String weixin_fans;
		/** 提示消息列表 **/
		public ArrayList<String> notice = new ArrayList<String>();
	}

	/**
	 * Inside Result this name means the nested class, not the top-level Employee in the same
	 * package, so other code must name it Result.Employee.
	 */
	public static class Employee {
		/** 待认证员工数 **/
		public int wait_auth;
		/** 不合格的管理员数 **/
		public int reject_auth;
		/** 管理员副号总量 **/
		public int sale_count;
		/** 昨日在线数 **/
		public int yesterday_online;
		/** 昨日新增数 **/
		public int yesterday_add;
	}

}
