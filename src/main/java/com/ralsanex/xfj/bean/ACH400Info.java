/*
 * Holds a call-center phone number, plus a user id, a photo and an agent name for each of three
 * slots: first, second and third.
 */
package com.ralsanex.xfj.bean;

public class ACH400Info {
	public String callcenter_phone;
	
	public String first_rush_uid;
	public String first_rush_facephoto;
	public String first_rush_agentname;
	
	public String second_rush_uid;
	public String second_rush_facephoto;
	public String second_rush_agentname;
	
	public String third_rush_uid;
	public String third_rush_facephoto;
	public String third_rush_agentname;
}
