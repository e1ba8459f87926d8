/*
 * Extends CustomBase with requirement details and turns them into display strings. updateBase
 * refreshes the inherited fields from another record.
 */
package com.ralsanex.xfj.bean;

import android.content.Context;

import com.ralsanex.xfj.R;

import java.io.Serializable;

public class CustomFollowedDetails extends CustomBase implements Serializable {

	private static final long serialVersionUID = 544730600095886729L;
	public String mark_text;
	public int model_room;

	public int square_start;
	public int square_end;
	public int budget_start;
	public int budget_end;
	public int intention;
	public int is_first;

	/**
	 * model_room is used as an index into R.array.model_room and must be in range.
	 */
	public String getModelRoom(Context context) {
		return context.getResources().getStringArray(R.array.model_room)[model_room];

	}

	/**
	 * Joins the bounds with a dash and a unit, for example 80 and 120 give "80-120m²".
	 */
	public String getArea() {
		return new StringBuilder().append(square_start).append("-").append(square_end).append("m²").toString();
	}

	/**
	 * Only 1 gives "是"; any other value gives "否".
	 */
	public String getIsFirst() {
		return is_first == 1 ? "是" : "否";
	}

	/**
	 * Same pattern as getArea, for example 100 and 200 give "100-200万".
	 */
	public String getBudget() {
		return new StringBuilder().append(budget_start).append("-").append(budget_end).append("万").toString();
	}

	/**
	 * Only 5, 6 and 8 have labels; any other value returns null.
	 */
	public String getIntention() {
		String intentionStr = null;
		switch (intention) {
		case 5:
			intentionStr = "有意向";
			break;
		case 6:
			intentionStr = "意向不明确";
			break;
		case 8:
			intentionStr = "占线/挂断";
			break;
		}
		return intentionStr;
	}
	
	/**
	 * Copies every CustomBase field except cid, and leaves this class's own requirement fields
	 * unchanged.
	 */
	public void updateBase(CustomBase mCustomBase) {
		id = mCustomBase.id;
		name = mCustomBase.name;
		phone_number = mCustomBase.phone_number;
		house_id = mCustomBase.house_id;
		house_name = mCustomBase.house_name;
		sex = mCustomBase.sex;
		status = mCustomBase.status;
		udate = mCustomBase.udate;
		sourcetype = mCustomBase.sourcetype;//更新录入属性
	}
}
