package com.bellabex.openchat.util;

public class StringUtil {

	/**
	 * The first length characters, with "..." when the text was longer; null stays null.
	 */
	public static String getSubString(String text, int length) {
		if (text == null || text.length() <= length) {
			return text;
		}
		return text.substring(0, length) + "...";
	}
}
