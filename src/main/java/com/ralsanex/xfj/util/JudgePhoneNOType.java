/*
 * Maps a phone number to an operator code by checking its first three characters against two fixed
 * prefix lists, held by one lazily created shared instance.
 */
package com.ralsanex.xfj.util;

import java.util.Arrays;
import java.util.List;

/**
 * Tells a mainland mobile number's operator from its first three digits.
 */
public class JudgePhoneNOType {
	private static JudgePhoneNOType instance = null;

	private final List<String> unicom = Arrays.asList("130", "131", "132", "145", "155", "156",
			"166", "171", "175", "176", "185", "186");
	private final List<String> mobile = Arrays.asList("134", "135", "136", "137", "138", "139",
			"147", "150", "151", "152", "157", "158", "159", "172", "178", "182", "183", "184",
			"187", "188", "198");

	public static JudgePhoneNOType getInstance() {
		if (instance == null) {
			instance = new JudgePhoneNOType();
		}
		return instance;
	}

	/**
	 * "1" China Unicom, "2" China Mobile, "3" any other.
	 */
	public String getMobileType(String phone) {
		// A number shorter than three characters is compared whole, matches no three-digit prefix
		// and yields "3"; "13812345678" gives prefix "138" and so "2".
		String prefix = phone.length() < 3 ? phone : phone.substring(0, 3);
		if (unicom.contains(prefix)) {
			return "1";
		} else if (mobile.contains(prefix)) {
			return "2";
		}
		return "3";
	}
}
