/*
 * Serializable agent profile that combines user info, a bound project, notes and three string
 * maps. It works out a certification state from those fields.
 */
package com.ralsanex.xfj.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class Agent implements Serializable {

	private static final long serialVersionUID = -4952676058565029783L;

	/**
	 * LinkedHashMap keeps insertion order, so iterating these maps returns entries in the order
	 * they were put.
	 */
	public LinkedHashMap<String, String> unfollowedTypeMap = new LinkedHashMap<String, String>();
	public LinkedHashMap<String, String> followedTypeMap = new LinkedHashMap<String, String>();
	public LinkedHashMap<String, String> imsourceTypeMap = new LinkedHashMap<String, String>();
	public UserInfo user = null;
	public Project house = new Project();
	public ArrayList<Note> note = new ArrayList<Note>();
	public ArrayList<String> msgnote = new ArrayList<String>();

	/**
	 * Only the exact string "1" counts as certified; user starts null, so it and its
	 * is_certificate must be set before this is called.
	 */
	public boolean isRenZheng() {
		return user.is_certificate.equals("1");
	}

	public boolean isRenZhenging() {
		return !TextUtils.isEmpty(user.mp_photo) &&
				!TextUtils.isEmpty(user.id_card) &&
				!TextUtils.isEmpty(house.house_id);
	}

	/**
	 * Returns 2 when certified. Otherwise it returns 1 if this agent has a photo,
	 * ID card and house, and 0 if not.
	 */
	public int RenZhengState() {
		return isRenZheng() ? 2 : isRenZhenging() ? 1 : 0;
	}

	/**
	 * Unlike isRenZhenging, checks house for null first, since the public field can be reassigned.
	 */
	public boolean isBindHouse(){
		return house!=null && !TextUtils.isEmpty(house.house_id);
	}
}
