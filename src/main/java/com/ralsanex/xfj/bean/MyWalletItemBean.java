package com.ralsanex.xfj.bean;

import java.io.Serializable;

/**
 * 钱包列表项
 */
public class MyWalletItemBean implements Serializable {

	private static final long serialVersionUID = 3719645216318823067L;

	/**
	 * 1 - 新房通代理佣金 2 - 充值奖励 3 - 我的银行卡
	 */
	public String type = "";

	/**
	 * 说明
	 */
	public String reason = "";

	/**
	 * 最近更新时间(秒), "" 或 "0" 为无
	 */
	public String ctime = "";

	/**
	 * 是否设置过支付密码 1 - 已设置
	 */
	public int ispass;

	public String getType() {
		return type;
	}

	public String getReason() {
		return reason;
	}

	public String getCtime() {
		return ctime;
	}

	/**
	 * Only 1 counts as set, as in MyWalletBean.
	 */
	public boolean isPass() {
		return ispass == 1;
	}
}
