/*
 * Serializable holder of four integer counts, each zero until assigned by the caller.
 */
package com.ralsanex.xfj.bean;

import java.io.Serializable;

public class ACHOffice_Promote implements Serializable {
	private static final long serialVersionUID = -3767665915754256747L;
	public int leju_count;
	public int koudai_count;
	public int weibo_count;
	public int weixin_count;
	
}
