/*
 * Shows new chat messages as a single system notification that opens the chat screen for the
 * conversation. Every message reuses the same notification ID, so only the latest is visible. The
 * static convIdOfLastNotification lets cancelNotificationByConversationId clear that notification
 * for the conversation it belongs to. Push messages call showNotification with an id and text
 * directly; startNotification registers an observer that builds the text from a Conversation and
 * allows at most one notification per interval. getInstance keeps one instance bound to the
 * application context.
 */
package com.bellabex.openchat.core.chat.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.bellabex.openchat.bean.Conversation;
import com.bellabex.openchat.core.login.LoginManager;
import com.bellabex.openchat.core.observer.ObserverIface;
import com.bellabex.openchat.core.observer.ObserverManager;
import com.bellabex.openchat.util.ApplicationUtil;
import com.bellabex.openchat.util.StringUtil;

import java.util.Timer;
import java.util.TimerTask;

import matrix.sdk.GroupIdConv;

public class ChatNotificationUtil {
	private static final int MessageNotificationID = 1001;
	private static ChatNotificationUtil notificationUtil;
	private NotificationManager manager;
	private static Context mContext;
	private Notification notification;
	private int notificationIntentId = 1;
	private ShowNotificationObserverImpl showNotificationObserverImpl;
	/**
	 * The number of milliseconds the observer waits after a notification before allowing the next
	 * one; 5000 by default.
	 */
	private long interval = 5000;
	private static String convIdOfLastNotification = null;

	long lastNotificationTime = 0;
	/**
	 * True while the observer may post; it is cleared on posting and set back by a timer after
	 * interval.
	 */
	boolean waitForNotification = true;

	public ChatNotificationUtil(Context context) {
		mContext = context;
		manager = (NotificationManager) mContext
				.getSystemService(mContext.NOTIFICATION_SERVICE);
	}

	public synchronized static ChatNotificationUtil getInstance(Context context) {
		if (notificationUtil == null) {
			notificationUtil = new ChatNotificationUtil(context.getApplicationContext());
		}

		return notificationUtil;
	}

	public void cancelAllNotification() {
		manager.cancelAll();
	}

	public void cancelNotification(int notificationID) {
		manager.cancel(notificationID);
	}

	/**
	 * Clears the notification only when the last one shown was for this conversation.
	 */
	public void cancelNotificationByConversationId(String conversationId) {
		if (convIdOfLastNotification != null
				&& convIdOfLastNotification.equals(conversationId)) {
			cancelNotification(MessageNotificationID);
			convIdOfLastNotification = null;
		}
	}

	public void startNotification() {
		// Each call creates and registers a new observer instance.
		showNotificationObserverImpl = new ShowNotificationObserverImpl();
		ObserverManager.getInstance().addShowNotificationObserver(
				showNotificationObserverImpl);
	}

	public void showNotification(String conversationId,
			String msg, boolean autoWakeUp) {

		// The ticker is msg passed with 30 to StringUtil.getSubString, while the full msg becomes
		// the notification text.
		String ticker = StringUtil.getSubString(msg, 30);

		try {
			PendingIntent contentIntent = getMsgNotificationPendingIntent(
					conversationId, autoWakeUp);

			gotoShowNotification(contentIntent, msg, ticker);

			// Recorded only after posting succeeds; a missing chat activity class leaves the
			// previous id in place.
			convIdOfLastNotification = conversationId;
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	public void showNotification(Conversation conversation, String fromuid,String pushNickName, boolean autoWakeUp)
			throws CloneNotSupportedException {
		// Works on a clone, so the text and id come from a snapshot of the conversation.
		Conversation currentConversation = (Conversation) conversation.clone();
		String msg = getMsgNotificationTicker(currentConversation, fromuid,pushNickName);
		showNotification(currentConversation.getId(), msg, autoWakeUp);
	}
	
	/**
	 * 通知ticker 和 推送类似，采用 "昵称：消息文本"的格式
	 * 优先使用 push的nickname 其次用该消息对应的发送者uid
	 * 
	 * @param pushNickName
	 *            该可以为null
	 */
	public static String getMsgNotificationTicker(Conversation conversation,
			String fromuid, String pushNickName) {
		// 使用发送人信息
		String preTxt = "";

		// Example: nickname "  nick " gives "nick:"; an empty nickname with uid "u7" gives "u7:";
		// when neither is set there is no prefix.
		if (pushNickName != null && !pushNickName.trim().equals("")) {
			// 使用推送中的昵称
			preTxt = pushNickName.trim() + ":";
		} else {
			// 其次使用推送中的发送方uid
			if (fromuid != null && !fromuid.trim().equals("")) {
				preTxt = fromuid.trim() + ":";
			}
		}

		return preTxt + ChatUtil.genBriefMsgFromUnreadInfo(conversation);
	}

	/**
	 * Receives the full message as text, which is shown in the body, and the shortened ticker as
	 * msg.
	 */
	@SuppressWarnings({ "deprecation", "unused" })
	private void gotoShowNotification(PendingIntent contentIntent, String text,
			String msg) {
		String appname = null;
		int icon = LoginManager.applicationContext.getApplicationInfo().icon;

		// The Notification object is created once and refitted on every call.
		if (notification == null) {
			notification = new Notification(icon, "", System
					.currentTimeMillis());
			
		}
		notification.flags = Notification.FLAG_AUTO_CANCEL
				| Notification.FLAG_SHOW_LIGHTS;
		notification.tickerText = msg;

		notification.ledARGB = Color.GREEN;
		notification.ledOnMS = 500;
		notification.ledOffMS = 2000;
		appname = ApplicationUtil
				.getApplicationName(LoginManager.applicationContext);
		notification.contentIntent = contentIntent;
		notification.extras.putString(Notification.EXTRA_TITLE, appname);
		notification.extras.putString(Notification.EXTRA_TEXT, text);
		// The previous notification under the same ID is cancelled first, so the new one is posted
		// afresh.
		manager.cancel(MessageNotificationID);
		try{
			manager.notify(MessageNotificationID, notification);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	private PendingIntent getMsgNotificationPendingIntent(
			String conversationId, boolean autoWakeUp)
			throws ClassNotFoundException {
		if (mContext != null) {
			Intent notificationIntent = new Intent(mContext,
					Class
							.forName("com.bellabex.openchat.opensource.ChatActivity"));

			// Ids starting with "G" are groups: they go to the activity as "gid" after
			// GroupIdConv.gidTouid, and all others go as "uid".
			if (conversationId.startsWith("G")) {
				notificationIntent.putExtra("gid", GroupIdConv
						.gidTouid(conversationId));
			} else {
				notificationIntent.putExtra("uid", conversationId);
			}

			// A new request code for each intent keeps FLAG_UPDATE_CURRENT from overwriting the
			// extras of outstanding intents. Codes cycle from 1 to 1000: after 1000 is used, the
			// counter reaches 1001 and resets to 1.
			PendingIntent contentIntent = PendingIntent.getActivity(mContext,
					notificationIntentId++, notificationIntent,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			if (notificationIntentId > 1000) {
				notificationIntentId = 1;
			}
			return contentIntent;
		}
		return null;
	}

	class ShowNotificationObserverImpl implements
			ObserverIface.ShowNotificationObserver {
		@Override
		public void handle(Conversation conversation,
				String fromuid, String pushNickName) {
			if (ChatUtil.checkMsgNeedNotifycation(conversation)
					&& waitForNotification) {
				// Cleared before showing, so further messages are ignored until the timer restores
				// it one interval later.
				waitForNotification = false;
				try {
					showNotification(conversation, fromuid,pushNickName, false);
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
				// A fresh Timer is created for each notification and is cancelled by its own task
				// after running once.
				final Timer timer = new Timer();
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						waitForNotification = true;
						timer.cancel();
					}
				}, interval);
			}
		}
	}

}
