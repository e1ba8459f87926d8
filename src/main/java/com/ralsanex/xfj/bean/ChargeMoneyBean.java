/*
 * Serializable charge amount with a string flag for authorization.
 */
package com.ralsanex.xfj.bean;

import java.io.Serializable;

public class ChargeMoneyBean implements Serializable{

	private static final long serialVersionUID = 3963890247500877593L;
	
	public String money;
	public String is_auth; // 表示是否认证后可以享受现金券充值0否1是
	
	/**
	 * "1".equals(null) is false, so a missing flag counts as not authorized.
	 */
	public boolean isAuth() {
		return "1".equals(is_auth);
	}

}
