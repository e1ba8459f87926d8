/*
 * Signs the device into chat in two steps: login posts the stored ids to the chat API's token
 * endpoint, and once an access token comes back, connect opens the SDK connection, starts push and
 * reports the uid. Any failure goes through fail, which closes the connection and passes the
 * server text or error to the listener. One daemon thread polls the SDK's notice channel and hands
 * each notice to ChatUtil; it starts just before the connection opens and runs until fail or exit
 * stops it. connect, fail and exit are synchronized on the class, so they run one at a time, and
 * every status change reaches the one stored listener through setStatus.
 */
package com.bellabex.openchat.core.login;

import android.content.Context;

import com.bellabex.openchat.api.Observers;
import com.bellabex.openchat.core.chat.push.ChatPushReceiver;
import com.bellabex.openchat.core.chat.push.PushUtil;
import com.bellabex.openchat.core.chat.util.ChatNotificationUtil;
import com.bellabex.openchat.core.chat.util.ChatUtil;
import com.bellabex.openchat.core.observer.ObserverManager;
import com.bellabex.openchat.core.util.MySettingHelper;
import com.bellabex.openchat.http.HttpParams;
import com.bellabex.openchat.http.HttpRequest;
import com.bellabex.openchat.http.HttpRequestListener;
import com.bellabex.openchat.http.RequestError;

import matrix.sdk.message.NotifyCenter;
import matrix.sdk.message.WeimiNotice;
import matrix.sdk.util.ManagerCenter;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * The chat login: an access token from the chat API for the app's ids, then the chat connection,
 * whose notices a thread of its own hands to ChatUtil while the user is signed in, and push.
 */
public class LoginManager {
	/**
	 * Values of loginStatus and of what the status listener hears: login sets LOGINING before the
	 * token request, connect sets ONLINE, and fail and exit set OFFLINE.
	 */
	public static final int STATUS_OFFLINE = 0;
	public static final int STATUS_LOGINING = 1;
	public static final int STATUS_ONLINE = 2;

	public static Context applicationContext;
	public static int loginStatus = STATUS_OFFLINE;
	public static LoginUserInfo loginUserInfo;
	/** Whether the app's screens are in front; ParentActivity keeps it. */
	public static boolean isForeground = false;
	public static boolean isTestSystem = false;
	public static String myPushNickName;
	/**
	 * Kept across logins: a login called with a null listener leaves the earlier one in place.
	 */
	private static Observers.LoginStatusChangedListener statusListener;
	/**
	 * Volatile because fail or exit clears it on another thread, while the notice thread's loop
	 * reads it to know when to stop.
	 */
	private static volatile Thread noticeThread;
	private static boolean notificationStarted = false;

	public static class LoginUserInfo {
		private final String id;

		LoginUserInfo(String id) {
			this.id = id;
		}

		public String getId() {
			return id;
		}
	}

	/**
	 * The chat HTTP API: the setting xfj.chat.api, by default this machine.
	 */
	public static String getApiHost() {
		return System.getProperty("xfj.chat.api", "http://127.0.0.1:8391");
	}

	/**
	 * Stores the application context, which outlives any one screen; MySettingHelper,
	 * CommonSettingHelper, DBHelper and ChatUtil all read this field, so init must run before they
	 * are used.
	 */
	public static void init(Context context) {
		applicationContext = context.getApplicationContext();
		if (!notificationStarted) {
			notificationStarted = true;
			ChatNotificationUtil.getInstance(applicationContext).startNotification();
		}
	}

	public static boolean isOnLine() {
		return loginStatus == STATUS_ONLINE;
	}

	public static String getCurrentUniqueId() {
		return MySettingHelper.getInstance().getUniqueId();
	}

	public static String getCurrentClientId() {
		return MySettingHelper.getInstance().getClientId();
	}

	public static String getCurrentClientSecret() {
		return MySettingHelper.getInstance().getClientSecret();
	}

	public static void setMyPushNickName(String pushNickName) {
		myPushNickName = pushNickName;
	}

	/**
	 * The uniqueId is the chat uid; the listener hears (true, uid) once connected.
	 */
	public static void login(Context context, final String uniqueId, String clientId, String clientSecret,
			boolean isTestPlatform, final Observers.LoginListener loginListener,
			Observers.LoginStatusChangedListener loginStatusChangedListener) {
		if (applicationContext == null) {
			init(context);
		}
		if (loginStatusChangedListener != null) {
			statusListener = loginStatusChangedListener;
		}
		isTestSystem = isTestPlatform;
		// The ids are stored before the request, so getCurrentUniqueId and the other getters
		// return them even when this login fails.
		MySettingHelper.getInstance().setLoginIds(uniqueId, clientId, clientSecret, isTestPlatform);
		setStatus(STATUS_LOGINING);
		HttpParams params = new HttpParams();
		params.put("grant_type", "udid");
		params.put("client_id", clientId);
		params.put("client_secret", clientSecret);
		params.put("redirect_url", "urn:ietf:wg:oauth:2.0:oob");
		params.put("udid", uniqueId);
		new HttpRequest().post(getApiHost() + "/app/token", params, null, new HttpRequestListener() {

			@Override
			public void result(String httpResponse) {
				String token = null;
				// The token is taken only when apistatus is 1 and result holds access_token. For
				// example, {"apistatus":0} or text that is not JSON leaves it null, and the
				// listener then gets the raw response as its message.
				try {
					JSONObject jsonObj = new JSONObject(httpResponse);
					if (jsonObj.optInt("apistatus", 0) == 1 && jsonObj.optJSONObject("result") != null) {
						token = jsonObj.optJSONObject("result").optString("access_token", null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (token == null) {
					fail(loginListener, httpResponse);
				} else {
					connect(uniqueId, token, loginListener);
				}
			}

			@Override
			public void error(RequestError requestError) {
				fail(loginListener, requestError.message);
			}
		});
	}

	private static synchronized void connect(String uid, String token, Observers.LoginListener loginListener) {
		ManagerCenter managerCenter = ManagerCenter.getInstance();
		managerCenter.init(applicationContext, uid, token);
		// The notice thread starts before the connection, so notices the SDK queues while
		// connecting are already polled; a later login finds the thread still running and keeps
		// it.
		startNoticeThread();
		// On failure, fail closes the half-initialised connection and stops the thread just
		// started.
		if (!managerCenter.startConnection(false)) {
			fail(loginListener, "no connection");
			return;
		}
		// loginUserInfo and the stored uid are set before ONLINE is reported, so code that reacts
		// to the status change already finds the user's id and database.
		loginUserInfo = new LoginUserInfo(uid);
		MySettingHelper.getInstance().setUID(uid);
		setStatus(STATUS_ONLINE);
		PushUtil.initPushInfo();
		ChatPushReceiver.startPush();
		if (loginListener != null) {
			loginListener.result(true, uid);
		}
	}

	private static synchronized void fail(Observers.LoginListener loginListener, String msg) {
		ManagerCenter.getInstance().close();
		stopNoticeThread();
		setStatus(STATUS_OFFLINE);
		if (loginListener != null) {
			loginListener.result(false, msg);
		}
	}

	/**
	 * Closes the connection and every chat screen.
	 */
	public static synchronized void exit(Context context, Observers.ExitListener exitListener) {
		// The connection closes and the notice thread is stopped before the uid is cleared;
		// DBHelper picks its database by that uid.
		ManagerCenter.getInstance().close();
		stopNoticeThread();
		ChatPushReceiver.stopPush(context);
		ObserverManager.getInstance().notifyOpenChatExit();
		MySettingHelper.getInstance().setUID("");
		loginUserInfo = null;
		setStatus(STATUS_OFFLINE);
		if (exitListener != null) {
			exitListener.result(true, null);
		}
	}

	private static void setStatus(int status) {
		loginStatus = status;
		if (statusListener != null) {
			statusListener.onLoginStatusChanged(status);
		}
	}

	private static void startNoticeThread() {
		if (noticeThread != null) {
			return;
		}
		noticeThread = new Thread("openchat-notice") {
			@Override
			public void run() {
				// Runs while this thread is still the current noticeThread; stopNoticeThread
				// clears the field, and the 100 ms poll bounds how long the loop takes to see
				// that.
				while (noticeThread == this) {
					WeimiNotice notice;
					try {
						notice = NotifyCenter.clientNotifyChannel.poll(100, TimeUnit.MILLISECONDS);
					} catch (InterruptedException e) {
						continue;
					}
					// An exception from one notice is printed and the loop goes on, so a single
					// bad notice does not stop delivery of the rest.
					try {
						if (notice != null) {
							ChatUtil.handleNotice(notice);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		};
		noticeThread.setDaemon(true);
		noticeThread.start();
	}

	/**
	 * Waits for the thread to end, so that no notice of the next login goes to it.
	 */
	private static void stopNoticeThread() {
		Thread thread = noticeThread;
		noticeThread = null;
		// Joining from the notice thread itself would only wait out the timeout, so that case is
		// skipped. Otherwise the wait is capped at one second, after which a notice still being
		// handled may finish on its own.
		if (thread != null && thread != Thread.currentThread()) {
			try {
				thread.join(1000);
			} catch (InterruptedException e) {
			}
		}
	}
}
