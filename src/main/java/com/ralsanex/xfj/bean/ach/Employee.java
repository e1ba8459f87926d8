package com.ralsanex.xfj.bean.ach;

/**
 * 成就--上期第一经纪人
 * 
 */
public class Employee {

	/**
	 * Rates are kept as strings as received; points, index, experience and the 0/1 flags are ints,
	 * so they read 0 when unset.
	 */
	public String uid;
	public String facephoto;
	public String realname;
	public String phone;
	public String customer_follow_rate;
	/** 电话接通率 **/
	public String tel_connect_rate;
	/** 客户响应率 **/
	public String response_rate;
	/** 积分 **/
	public int points;
	/** 近7天在线天数 **/
	public String latest_seven_online;
	/** 客服通话异常数 **/
	public String call_count;
	/** 客户意向确定数 **/
	public String intention_count;
	/** 客户跟进数 **/
	public String follow_count;
	/** 等级 **/
	public String level;

    /** 经纪人所属精英团队楼盘名 **/
	public String house_name;
    /** 经纪人所属精英团队皇冠图 **/
	public String crown_pic;

	/** 所在楼盘是否400右侧列表    0 no  1 yes **/
	public int is_400right;
	/** 是否为售楼处     0 no  1 yes **/
	public int is_saleoffice;
	/** 经纪人是否过认证      0 no   1, yes 没有认证的显示“待认证”**/
	public int is_certificate;
	/** 在精英团队中排名 **/
	public int index;
	/** 7日通话 **/
	public String latest_seven_calls;
	/** 在职天数 **/
	public int experience;

	/** 上期第一经纪人未点亮第一经纪人的个数 **/
	public int number;
	public String employee_id;


	public String getLevel(){
		return level;
	}
	
	public String getEmployee_Id(){
		return employee_id;
	}
}
