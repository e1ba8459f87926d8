/*
 * Holds a property project's id, name, place, info text and extension number, with two getters
 * that shape values for output.
 */
package com.ralsanex.xfj.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 楼盘项目信息数据
 * 
 */
public class Project implements Serializable{

	private static final long serialVersionUID = 5957103724580718101L;

	/**
	 * 楼盘id
	 */
	public String house_id;

	/**
	 * 楼盘名称
	 */
	public String name;

	/**
	 * 楼盘区域
	 */
	public String district;

	/**
	 * 楼盘地址
	 */
	public String address;

	/**
	 * 楼盘信息
	 */
	public String info;
	/**
	 * 缩略楼盘地址
	 */
	public String price_url;
	/**
	 * 二级域名：猎房100、黄金赠送总机电话之类的
	 */
	public String lx_id;
	/**
	 * 置业顾问楼盘绑定的的唯一id
	 */
	public String criconlyid;
	
	/**
	 * 分机号码
	 */
	public String phone_extension;
	
	public String getPhone_extension(){
		// A null or empty extension gives "", so this getter never returns null.
		return TextUtils.isEmpty(phone_extension) ? "" : phone_extension;
	}

    public String getAddress() {
        // Adds a label prefix; a null address yields the prefix followed by "null" through string
        // concatenation.
        return "楼盘地址:"+address;
    }
}
