/*
 * Stores four on/off switches per user in one preferences file, each key a fixed prefix followed
 * by the uid. The getters without a uid read the uid currently stored by MySettingHelper.
 */
package com.bellabex.openchat.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.bellabex.openchat.core.login.LoginManager;

/**
 * Each user's switches for sound and vibration on new messages, apart for single and group chats;
 * all are on until set. The forms without a uid are those of the signed-in user.
 */
public class CommonSettingHelper {
	private static final String SOUND = "msg_sound_";
	private static final String SOUND_GROUP = "msg_sound_group_";
	private static final String VIBRATION = "msg_vibration_";
	private static final String VIBRATION_GROUP = "msg_vibration_group_";
	private static CommonSettingHelper commonSettingHelper = new CommonSettingHelper();

	public static CommonSettingHelper getInstance() {
		return commonSettingHelper;
	}

	/**
	 * Opened anew on each call through LoginManager.applicationContext, so LoginManager.init must
	 * have run first.
	 */
	private SharedPreferences sp() {
		return LoginManager.applicationContext.getSharedPreferences("wm_common_setting", Context.MODE_PRIVATE);
	}

	private String me() {
		return MySettingHelper.getInstance().getUID();
	}

	private void set(String key, String uid, boolean on) {
		// commit writes synchronously, so the value is on disk when the setter returns. For
		// example, setMsgVibration(false) with uid u1 stores msg_vibration_u1 as false.
		sp().edit().putBoolean(key + uid, on).commit();
	}

	private boolean get(String key, String uid) {
		// A switch never set reads as true. After exit the stored uid is empty, so the forms
		// without a uid then use the bare prefix as the key.
		return sp().getBoolean(key + uid, true);
	}

	public void setShowMsgSound(boolean on) {
		set(SOUND, me(), on);
	}

	public boolean getShowMsgSound() {
		return get(SOUND, me());
	}

	public boolean getShowMsgSound(String uid) {
		return get(SOUND, uid);
	}

	public void setShowMsgSoundGroup(boolean on) {
		set(SOUND_GROUP, me(), on);
	}

	public boolean getShowMsgSoundGroup() {
		return get(SOUND_GROUP, me());
	}

	public boolean getShowMsgSoundGroup(String uid) {
		return get(SOUND_GROUP, uid);
	}

	public void setMsgVibration(boolean on) {
		set(VIBRATION, me(), on);
	}

	public boolean getMsgVibration() {
		return get(VIBRATION, me());
	}

	public boolean getMsgVibration(String uid) {
		return get(VIBRATION, uid);
	}

	public void setMsgVibrationGroup(boolean on) {
		set(VIBRATION_GROUP, me(), on);
	}

	public boolean getMsgVibrationGroup() {
		return get(VIBRATION_GROUP, me());
	}

	public boolean getMsgVibrationGroup(String uid) {
		return get(VIBRATION_GROUP, uid);
	}
}
