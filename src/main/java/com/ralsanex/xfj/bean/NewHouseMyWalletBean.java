package com.ralsanex.xfj.bean;

import java.io.Serializable;

/**
 * 新房我的钱包列表item
 */
public class NewHouseMyWalletBean implements Serializable {

	/**
	 * Fixed serialization id. Here ispass is a string with three states (0, 1, 2), unlike the 0/1
	 * int in MyWalletBean.
	 */
	private static final long serialVersionUID = 5264800028544274505L;
	/**
	 * 收益
	 */
	public String money;
	/**
	 * 收益时间
	 */
	public String ctime;
	/**
	 * 提现状态 0 - 审核中,1 - 提现成功,2 - 提现失败
	 */
	public String ispass;
	/**
	 * 失败原因
	 */
	public String reason;
	/**
	 * 电话号码
	 */
	public String phone;
	/**
	 * 用户名
	 */
	public String realname;

	/**
	 * Sits beside phone and realname, so each list item carries its own user display data.
	 */
	public String facephoto;//我的头像
}
