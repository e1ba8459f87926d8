/*
 * Serializable holder of four integers named like ACHOffice_Promote's counts without the _count
 * suffix.
 */
package com.ralsanex.xfj.bean;

import java.io.Serializable;

public class ACHOffice_Sales implements Serializable {
	private static final long serialVersionUID = -1878023241375716590L;
	public int leju;
	public int koudai;
	public int weibo;
	public int weixin;
	
}
