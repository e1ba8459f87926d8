package com.ralsanex.xfj.http;

/**
 * The server addresses. Every host is the API stand-in on this machine's loopback: the system
 * property "xfj.api" (tests point it at their own port), else the fixed port of the start.
 */
public class UrlControler {
	public static final String FNJ_GET_CITY_BY_PROVINCE = "bankcard/getcitybyprovince";

	public static String SERVER_URL;
	public static String SERVER_HTML_PROMOTE;
	public static String SERVER_HTML_PROMOTE_LOG;
	public static String SERVER_HTML_POINTEXCHANGE;
	public static String EJU_FND_URL;
	private static String url400;

	static {
		init(false);
	}

	/**
	 * isDebug chose the test back office; both are the stand-in here. Reads the setting again.
	 */
	public static void init(boolean isDebug) {
		String host = System.getProperty("xfj.api", "http://127.0.0.1:8380/");
		SERVER_URL = host;
		url400 = host + "400/";
		SERVER_HTML_PROMOTE = host + "h5/promote";
		SERVER_HTML_PROMOTE_LOG = host + "h5/promotelog";
		SERVER_HTML_POINTEXCHANGE = host + "h5/pointexchange";
		EJU_FND_URL = host + "fnd/?act=index";
	}

	public static String get400BaseUrl() {
		return url400;
	}

	/** The 400 service's pages, such as saleoffice/bind. */
	public static String get400HTMLUrl() {
		return url400 + "h5/";
	}
}
