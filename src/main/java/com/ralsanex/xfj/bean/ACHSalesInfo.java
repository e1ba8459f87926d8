/*
 * Plain holder of four strings: photo, sale name, phone and user id.
 */
package com.ralsanex.xfj.bean;

public class ACHSalesInfo {
	public String facephoto;
	public String salename;
	public String phone;
	public String user_id;
}
