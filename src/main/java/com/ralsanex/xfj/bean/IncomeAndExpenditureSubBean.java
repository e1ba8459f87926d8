package com.ralsanex.xfj.bean;

import java.io.Serializable;

/**
 * 收支子明细
 */
public class IncomeAndExpenditureSubBean implements Serializable {

	/**
	 * Fixed serialization id. status and type are strings, so compare "0"/"1" as text, not as
	 * ints.
	 */
	private static final long serialVersionUID = 4641490413236658030L;
	/**
	 * 变动类型
	 */
	public String typename;
	/**
	 * 日期时间
	 */
	public String date;
	/**
	 * 变动金额
	 */
	public String money;
	/**
	 * 变动后余额
	 */
	public String balance;
	/**
	 * 变动类型码
	 */
	public String type;
	/**
	 * 收入还是支出 0- 收益   1-支出
	 */
	public String status;
}
