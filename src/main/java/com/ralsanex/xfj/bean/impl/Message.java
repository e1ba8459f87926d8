/*
 * Serializable holder pairing an id, info string and time value with owner id, name and head
 * strings.
 */
package com.ralsanex.xfj.bean.impl;

import java.io.Serializable;

public class Message implements Serializable {

	public int id;
	public String info;
	public long time;
	public String ownerId;
	public String ownerName;
	public String ownerHead;
	
}
