/* Part of the Weibo SDK stand-in (see auth/WeiboAuth). */
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
	public WeiboException(String message) {
		super(message);
	}
}
