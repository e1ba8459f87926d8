/*
 * Pairs a province id with its display name; both are strings and start null.
 */
package com.ralsanex.xfj.bean;

import java.io.Serializable;

public class ProvinceBean implements Serializable {

	private static final long serialVersionUID = 3426809157605032836L;

	/**
	 * 省份id
	 */
	public String province_id;

	/**
	 * 省份名
	 */
	public String province_name;

}
