/*
 * Holds four integer counts, each zero until assigned.
 */
package com.ralsanex.xfj.bean;

public class ACHFansDetails {
	public int cancel7day;
	public int yestoday_fans;
	public int increase7day;
	public int new7day;
}
