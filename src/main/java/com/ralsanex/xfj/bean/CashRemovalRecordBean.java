/*
 * Holds one withdrawal record as public String fields with plain getters. Every value, money and
 * status included, is kept as a string.
 */
package com.ralsanex.xfj.bean;

import java.io.Serializable;

/**
 * 提现记录
 */
public class CashRemovalRecordBean implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable while the class keeps this id.
	 */
	private static final long serialVersionUID = -5106227465981390242L;

	/**
	 * 金额
	 */
	public String money;
	/**
	 * 日期
	 */
	public String cdate;
	/**
	 * CashRemovalRecordAdapter does not read bank_name, serial_num or bank_icon.
	 */
	public String bank_name;
	/**
	 * 流水号
	 */
	public String serial_num;
	/**
	 * 0未处理1处理中2提现失败3提现成功4提现失败
	 */
	public String status;
	public String bank_icon;

	public String getMoney() {
		return money;
	}

	public String getCdate() {
		return cdate;
	}

	public String getBank_name() {
		return bank_name;
	}

	public String getSerial_num() {
		return serial_num;
	}

	public String getStatus() {
		return status;
	}

	public String getBank_icon() {
		return bank_icon;
	}
}
