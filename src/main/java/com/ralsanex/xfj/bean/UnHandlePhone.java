/*
 * Models one pending phone call: the number, visit time, follow and connect flags, customer ids
 * and a lock Status. The getters turn raw fields into display text.
 */
package com.ralsanex.xfj.bean;

import com.ralsanex.xfj.util.TimeUtil;

import java.io.Serializable;

/**
 * 待处理电话数据模型
 * 
 */
public class UnHandlePhone implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * 电话
	 */
	public String mobile;
	/** 是否解锁状态 **/
	public Status status = Status.normal;
	/**
	 * 来访时间
	 */
	public String dateline;
	/**
	 * 1 已经跟进  0 未跟进
	 */
	public int is_follow;
	/** 蜂窝返回客户ID **/
	public String customer_id;
	/**
	 * 1已存在 0不存在
	 */
	public String exist_contacts;
	/** 新房短信发布接口新加参数，通话记录id **/
	public String logid;
	/** 来源说明 **/
	public String sourceword;// "网电房产"
	/**
	 * 是否接通 1 接通 0 为接通
	 */
	public int isconnect;
	
	public String name;// 手机号码备注
	
	public int source;//1 是警阁过来的  2 蜂窝过来的

	public void setSource(int source){
		this.source = source;
	}
	
	public void setStatus(Status status){
		this.status = status;
	}
	
	public Status getStatus(){
		return status;
	}
	
	/**
	 * Reads sourceword, not the int source field; a null sourceword gives 来自null.
	 */
	public String getSource(){
		return "来自" + sourceword;
	}
	
	public String getState(){
		// Builds text from two flags. is_follow 0 with isconnect 1 gives 未处理/已接. Values other than
		// 0 or 1 add nothing, so is_follow 5 with isconnect 0 gives /未接.
		String str = "";
		switch (is_follow) {
		case 0:
			str += "未处理";
			break;
		case 1:
			str += "已处理";
		default:
			break;
		}
		switch (isconnect) {
		case 0:
			str += "/未接";
			break;
		case 1:
			str += "/已接";
		default:
			break;
		}
		return str;
	}
	
	/**
	 *  DD-MM hh:mm
	 * 
	 * @return
	 */
	public String getDate() {
		// dateline holds seconds, so it is scaled to milliseconds; a null or non-numeric dateline
		// throws NumberFormatException.
		return TimeUtil.getFormatTime(Long.parseLong(dateline) * 1000);
	}
	
	public String getCustomer_id(){
		return customer_id;
	}
	
	/** 是否解锁状态 **/
	public static enum Status {
		/** 普通状态  **/
		normal,
		/** 未解锁状态 **/
		showLock,
		/** 已解锁状态 **/
		isLock,
		/** 完成 **/
		showFinish
	}
}
