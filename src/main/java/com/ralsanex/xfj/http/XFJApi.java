/*
 * Holds only string constants. Each is a relative path with no leading slash, so it joins directly
 * to a base URL that ends in a slash. The ".json" paths belong to the 400 service; the others take
 * the main server base.
 */
package com.ralsanex.xfj.http;

/**
 * Paths of the app's API, appended to UrlControler.SERVER_URL (or get400BaseUrl() for the 400
 * service's fnb_* and phones_getrecord).
 */
public class XFJApi {
	/**
	 * The agent's password reset; manager_resetpasswd is the manager's equivalent.
	 */
	public static final String resetpasswd = "user/resetpasswd";
	public static final String firstpage = "index/firstpage";
	public static final String AddClient = "client/addclient";

	// 400 service
	public static final String phones_getrecord = "phone/getrecord.json";
	/**
	 * These fnb paths are fetched under the 400 base, not SERVER_URL.
	 */
	public static final String fnb_getagenthome = "fnb/getagenthome.json";
	public static final String fnb_rushhome = "fnb/rushhome.json";
	public static final String fnb_derushhome = "fnb/derushhome.json";
	public static final String fnb_degoldnotify = "fnb/degoldnotify.json";

	// manager
	public static final String manager_resetpasswd = "manager/resetpasswd";
	/**
	 * Manager-only paths: index, salesperson statistics and profiles, certification lists and
	 * actions, and the effect statistics.
	 */
	public static final String manager_index = "manager/index";
	public static final String manager_salerstatics = "manager/salerstatics";
	public static final String manager_salerinfo = "manager/salerinfo";
	public static final String manager_userprofiles = "manager/userprofiles";
	public static final String manager_sales = "manager/sales";
	public static final String manager_usercertlist = "manager/usercertlist";
	public static final String manager_usercert = "manager/usercert";
	public static final String managerstatics_effect = "managerstatics/effect";
	public static final String managerstatics_calleffect = "managerstatics/calleffect";
	public static final String managerstatics_clienteffect = "managerstatics/clienteffect";
}
