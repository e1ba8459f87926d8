/*
 * Serializable pair of a rules string and an integer count.
 */
package com.ralsanex.xfj.bean;

import java.io.Serializable;

public class ACHOffice_Bind implements Serializable {
	private static final long serialVersionUID = -6469869474663572581L;
	public String rules;
	public int count;

}
