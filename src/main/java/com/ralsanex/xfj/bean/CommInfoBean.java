/*
 * Serializable record of one commission log entry, with a getter that turns the type code into a
 * label.
 */
package com.ralsanex.xfj.bean;

import java.io.Serializable;

public class CommInfoBean implements Serializable{

	private static final long serialVersionUID = 3143536270268861486L;

	public long time;                    //1409295606
	public float amount_total;            //累计佣金
	public int log_id;
	public String order_sn;            //"102513"
	public String amount_str;            // 佣金金额
	public String jl_type;
	public String name;                //姓名
	
	/**
	 * Maps dk, rc, rg and cx to their labels, and anything else, including null, to "其他"; for
	 * example "rg" returns "认购". The constant is the receiver of equals, so a null code is
	 * allowed.
	 */
	public String getJLType(){
		String typeStr="";
		if("dk".equals(jl_type)){
			typeStr="带看";
		}else if("rc".equals(jl_type)){
			typeStr="认筹";
		}else if("rg".equals(jl_type)){
			typeStr="认购";
		}else if("cx".equals(jl_type)){
			typeStr="成销";
		}else{
			typeStr="其他";
		}
		
		return typeStr;
	}
}
