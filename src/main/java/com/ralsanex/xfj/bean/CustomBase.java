/*
 * Serializable base record of a customer with ids, contact data, house, status and timestamps.
 */
package com.ralsanex.xfj.bean;

import android.content.Context;

import com.ralsanex.xfj.R;

import java.io.Serializable;

public class CustomBase implements Serializable {
	private static final long serialVersionUID = 1738198572142045028L;
	public String cid;
	public int id;
	public String name;
	public String phone_number;
	public int house_id;
	public String house_name;
	public int sex;

	public int status;
	public long udate;
	public int sourcetype;

	/**
	 * Looks up R.array.custom_state at index status and appends "阶段"; status must be from 0 to the
	 * array length minus 1. For example, status 2 returns element 2 followed by "阶段".
	 */
	public String getStatusStr(Context mContext) {
		String[] CustomState = mContext.getResources().getStringArray(R.array.custom_state);
		StringBuffer stringBuffer = new StringBuffer(CustomState[status]);
		stringBuffer.append("阶段");
		return stringBuffer.toString();
	}

}
