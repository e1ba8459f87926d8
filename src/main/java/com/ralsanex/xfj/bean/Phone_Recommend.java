/*
 * Holds waiting callback data: a count, a list of phones and one extra phone record, which
 * getRecommendList merges into a single list.
 */
package com.ralsanex.xfj.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 待抢回拨数据
 * 
 */

public class Phone_Recommend implements Serializable {
	
	private static final long serialVersionUID = -8646923486764434380L;
	
	public int user_count;
	
	public ArrayList<UnHandlePhone> user_list;//解锁的电话号码信息

	public UnHandlePhone user_info;
	
	/**
	 * 待抢回拨-组装数据
	 * @return
	 */
	public ArrayList<UnHandlePhone> getRecommendList(){
		// user_list and user_info must be non-null. The loop changes the original objects. Three
		// entries plus a user_info with a mobile give four items, with user_info last.
		ArrayList<UnHandlePhone> mList = new ArrayList<UnHandlePhone>();
		for (UnHandlePhone mm : user_list) {
			mm.setStatus(UnHandlePhone.Status.isLock);
			mm.setSource(2);
		}
		mList.addAll(user_list);
		if(!TextUtils.isEmpty(user_info.mobile)){
			user_info.setSource(2);
			mList.add(user_info);
		}
		return mList;
	}

	
}
