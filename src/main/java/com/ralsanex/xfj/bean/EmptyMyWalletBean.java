/*
 * Marks a wallet as empty: isEmpty always returns true.
 */
package com.ralsanex.xfj.bean;

public class EmptyMyWalletBean extends MyWalletBean {

	private static final long serialVersionUID = -6442898416375684089L;
	@Override
	public boolean isEmpty() {
		return true;
	}

}
