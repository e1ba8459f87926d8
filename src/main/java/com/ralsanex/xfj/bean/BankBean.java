/*
 * Serializable holder of a bank id and its name.
 */
package com.ralsanex.xfj.bean;

import java.io.Serializable;

public class BankBean implements Serializable{
	private static final long serialVersionUID = 4157922090110503319L;
	public String bank_id;
	public String bank_name;
}
