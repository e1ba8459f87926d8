/*
 * Serializable record of one customer entry from a source, with a timestamp, ids, a mobile number
 * and three integer flags.
 */
package com.ralsanex.xfj.bean;

import java.io.Serializable;

public class CustomUnfollowed implements Serializable {

	private static final long serialVersionUID = 2242739280048163474L;
	public long dateline;
	public int source;
	public String sourceword;
	public String customer_id;
	public String mobile;
	public int logid;
	public int is_follow;
	public int isconnect;
	public int exist_contacts;
}
