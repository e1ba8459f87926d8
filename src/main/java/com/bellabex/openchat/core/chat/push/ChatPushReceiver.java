/*
 * Turns each incoming push payload into a chat notification, then vibrates and plays a sound
 * according to the stored per-user settings. onMessage drops payloads that have no alert text, no
 * stored user id, or push turned off. It then classifies the "folder" custom field as one-to-one
 * or group and builds the conversation id from the field's last dash-separated segment. startPush
 * connects to the test push server or the regular one, depending on LoginManager.isTestSystem.
 */
package com.bellabex.openchat.core.chat.push;

import android.content.Context;
import android.text.TextUtils;

import com.bellabex.openchat.core.chat.util.ChatNotificationUtil;
import com.bellabex.openchat.core.chat.util.SoundVibrateUtil;
import com.bellabex.openchat.core.login.LoginManager;
import com.bellabex.openchat.core.util.CommonSettingHelper;
import com.bellabex.openchat.core.util.MySettingHelper;
import com.dalmelia.push.DalmeliaPush;
import com.dalmelia.push.DalmeliaPushReceiver;
import com.dalmelia.push.data.PayLoadMessage;

import matrix.sdk.GroupIdConv;

public class ChatPushReceiver extends DalmeliaPushReceiver {

	@Override
	public void onMessage(Context context, PayLoadMessage payload) {

		if (TextUtils.isEmpty(payload.alert)) {
			return;
		}

		String pushuidhost = MySettingHelper.getInstance().getUID();

		boolean pushIsAllow = MySettingHelper.getInstance().getReceivePush();

		// The settings below are looked up by this id, so nothing is shown without it.
		if ((!pushIsAllow) || pushuidhost == null || pushuidhost.equals("")) {
			return;
		}

		String uid = null;
		String folder = payload.customDictionary.get("folder");

		// isSingle is tested first, so a folder holding both "conv" and "grou" is treated as
		// one-to-one.
		if (isSingle(folder)) {
			uid = getFromUid(folder);
			if (uid == null || uid.equals("")) {
				return;
			}

		} else if (isGroup(folder)) {
			uid = getFromGid(folder);
			if (uid == null || uid.equals("")) {
				return;
			}

			// Group ids pass through GroupIdConv.gidTouid in getFromGid and then through uidTogid
			// here before being used as the conversation id.
			uid = GroupIdConv.uidTogid(uid);

		} else {
			return;
		}

		// 显示通知信息
		ChatNotificationUtil.getInstance(context).showNotification(uid,
				payload.alert, true);

		// Vibration and sound run only when the payload carries a sound value; each is then gated
		// by its own one-to-one or group setting for the stored user.
		if (payload.sound != null) {
			if (isSingle(folder)) {
				if (CommonSettingHelper.getInstance().getMsgVibration(
						pushuidhost)) {
					SoundVibrateUtil.checkIntervalTimeAndVibrate(context);
				}
				if (CommonSettingHelper.getInstance().getShowMsgSound(
						pushuidhost)) {
					SoundVibrateUtil.checkIntervalTimeAndSound(context);
				}
			} else if (isGroup(folder)) {
				if (CommonSettingHelper.getInstance().getMsgVibrationGroup(
						pushuidhost)) {
					SoundVibrateUtil.checkIntervalTimeAndVibrate(context);
				}
				if (CommonSettingHelper.getInstance().getShowMsgSoundGroup(
						pushuidhost)) {
					SoundVibrateUtil.checkIntervalTimeAndSound(context);
				}
			}
		}

	}
	

	private String getFromUid(String folder) {
		String from = null;
		if (folder != null) {

			try {
				// Takes the text after the last dash, e.g. "conv-7-42" gives "42"; with no dash,
				// lastIndexOf returns -1 and the whole string is returned.
				int index = folder.lastIndexOf("-");
				from = folder.substring(index + 1);
			} catch (Exception e) {
			}

		}

		return from;
	}

	private boolean isSingle(String folder) {
		if (folder != null && folder.contains("conv")) {
			return true;
		}
		return false;
	}

	private boolean isGroup(String folder) {
		if (folder != null && folder.contains("grou")) {
			return true;
		}
		return false;
	}

	private String getFromGid(String folder) {
		String gid = null;
		if (folder != null) {
			try {
				int index = folder.lastIndexOf("-");
				gid = folder.substring(index + 1);
				gid = GroupIdConv.gidTouid(gid);
			} catch (Exception e) {
			}
		}
		return gid;
	}

	public static void stopPush(Context c) {
	}

	public static void startPush() {

		if (LoginManager.isTestSystem) {

			DalmeliaPush.connect(LoginManager.applicationContext,
					DalmeliaPush.testPushServerIp, true);

		} else {

			DalmeliaPush.connect(LoginManager.applicationContext,
					DalmeliaPush.pushServerIp, false);

		}

	}

}
