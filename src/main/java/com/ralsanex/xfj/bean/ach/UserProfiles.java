/*
 * Holds a user's achievement profile: point usage, certification counts, two ranked agent lists
 * and a manager summary. The lists use the top-level Employee, because this class has no nested
 * Employee. Managersales holds a Latest_seven_online, which holds a list of Avg_online days, so
 * the seven-day data sits two levels down.
 */
package com.ralsanex.xfj.bean.ach;

import java.util.ArrayList;

/**
 * 成就-我的
 * 
 */
public class UserProfiles {

	/** 经纪人积分使用情况 **/
	public Usage usage;

	/** 认证情况 **/
	public Certification certification;

	/** 最新7日通话时间 **/
	public ArrayList<Employee> topuseractiverecocall;

	/** 积分排行榜单 **/
	public ArrayList<Employee> toppoints;

	/** 在昨日登录通聊的经纪人数量、管理下极管理副号总量 **/
	public Managersales managersales;

	/**
	 * 经纪人积分使用情况
	 * 
	 */
	public static class Usage {
		/**
		 * 放入售楼处的次数
		 */
		public String switchcount;

		/**
		 * 加入售楼处的部数
		 */
		public String saledepartcount;
	}


	/**
	 * 过去7天回呼情况
	 * 
	 */
	public static class Latest_seven_online {

		/** 日期 **/
		public ArrayList<Avg_online> online;
		
		/** 个数 **/
		public int count;

		/** 转换率 **/
		public String rate;

		/** 入住平均在线天数 **/
		public String avg_online_per;
	}

	/**
	 * 统计经纪人7日情况
	 * 
	 */
	public static class Avg_online {

		public String date;

		/** 在线数 **/
		public float per;

		/** 是否在线 1 在线  0  不在线 **/
		public int is_online;
		
		/**
		 * Only is_online equal to 1 counts as online; 0 or any other code gives false.
		 */
		public boolean isOnline(){
			return is_online == 1;
		}
	}

	/**
	 * 认证情况
	 * 
	 */
	public static class Certification {
		/** 已认证人数 **/
		public String cert_count;
		/** 未认证人数 **/
		public String uncert_count;

	}

	/**
	 * 在昨日登录通聊的经纪人数量、管理下极管理副号总量
	 * 
	 */
	public static class Managersales {
		
		/** 7日回呼量   **/
		public Latest_seven_online latest_seven_online;

		public int yesterday_login_count;
		public int sales_count;

	}
}
