/*
 * Serializable holder of a bound card: record id, bank id and name, card number, card type and
 * icon.
 */
package com.ralsanex.xfj.bean;

import java.io.Serializable;

public class BindBankBean implements Serializable{
	private static final long serialVersionUID = -2670150285760557845L;

	public String id;
	public String bank_id;
	public String card_num;
	public String card_type;
	public String bank_name;
	public String icon;
}
