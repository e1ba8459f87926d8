/*
 * Serializable holder of a name, an amount string and a number.
 */
package com.ralsanex.xfj.bean;

import java.io.Serializable;

public class CommTotalBean implements Serializable{

	public String name;
	public String amount;
	public int number;
}
