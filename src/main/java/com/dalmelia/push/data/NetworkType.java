/*
 * Network kinds the push code tracks; NONE is NetworkUtil's starting value.
 */
package com.dalmelia.push.data;

public enum NetworkType {
	NONE, WIFI, MOBILE
}
