/*
 * Polls the server every ten minutes while the service runs and posts a notification when the
 * reply's sms flag is set. The poll runnable runs check at once on each start command and then
 * reposts itself on the Handler; onDestroy removes it. check picks the manager endpoint or, for an
 * agent bound to a house, the first-page endpoint, and sends the last-read time from the "push"
 * preferences. saveTime, called when the message center opens, moves that time forward, so later
 * polls send a newer time. A user who is neither a manager nor bound to a house is never polled.
 */
package com.ralsanex.xfj.messagecenter;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.ralsanex.xfj.AppContext;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.Agent;
import com.ralsanex.xfj.bean.FirstPage;
import com.ralsanex.xfj.bean.ach.Result;
import com.ralsanex.xfj.http.HttpCallBack;
import com.ralsanex.xfj.http.HttpXfjAuthClient;
import com.ralsanex.xfj.http.XFJApi;
import com.ralsanex.xfj.managers.UserDateManager;

/**
 * Polls the home page's "sms" flag: whether the message center holds news since the user last
 * opened it (the "time" that getTime gives the agent's home page and getAgentTime the
 * manager's). News shows as a notification that opens MessageCenterAct.
 */
public class PushService extends Service {
	private static final String PREFS = "push";
	/**
	 * Ten minutes in milliseconds between one check and the next; the first check of each start
	 * runs immediately.
	 */
	private static final long INTERVAL = 10 * 60 * 1000;
	private static final int NOTIFICATION_ID = 1;

	private final Handler handler = new Handler();
	private final Runnable poll = new Runnable() {
		@Override
		public void run() {
			check();
			// Reposting after each check keeps a single post polling until it is removed.
			handler.postDelayed(this, INTERVAL);
		}
	};

	public static void actionStartService(Context context) {
		context.startService(new Intent(context, PushService.class));
	}

	/** When the agent last opened the message center, in seconds ("0" if never). */
	public static String getTime(Context context) {
		// Seconds as text, the form saveTime writes; "0" when nothing has been saved yet.
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("time", "0");
	}

	/** The same for the manager. */
	public static String getAgentTime(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(
				"agent_time", "0");
	}

	/** The logged-in user opens the message center now. */
	public static void saveTime(Context context) {
		// The key follows the login type: a manager's time goes under "agent_time", which
		// getAgentTime reads, and anyone else's goes under "time".
		boolean manager = UserDateManager.TYPE_MANAGER.equals(
				UserDateManager.getInstace(context).getLoginType());
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS,
				Context.MODE_PRIVATE).edit();
		editor.putString(manager ? "agent_time" : "time",
				String.valueOf(System.currentTimeMillis() / 1000));
		// commit writes synchronously, so the new time is stored before any later poll reads it.
		editor.commit();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Removing first keeps repeated startService calls from stacking several polling loops.
		handler.removeCallbacks(poll);
		handler.post(poll);
		// START_STICKY has the system recreate the service after it is killed, and onStartCommand
		// then restarts polling.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(poll);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private void check() {
		Agent agent = AppContext.agent;
		// With no agent and user in AppContext this check is skipped, but the loop goes on and
		// tries again next interval.
		if (agent == null || agent.user == null) {
			return;
		}
		HttpXfjAuthClient<Object> client = new HttpXfjAuthClient<Object>(this);
		if (UserDateManager.TYPE_MANAGER.equals(UserDateManager.getInstace(this).getLoginType())) {
			client.setUrlPath(XFJApi.manager_index);
			client.addParam("time", getAgentTime(this));
			client.setGenericClass(Result.Index.class);
		} else if (agent.isBindHouse()) {
			client.setUrlPath(XFJApi.firstpage);
			client.addParam("lx_id", agent.house.lx_id);
			client.addParam("time", getTime(this));
			client.addParam("citycode", agent.user.citycode);
			client.setGenericClass(FirstPage.class);
		} else {
			return;
		}
		client.setHttpCallBack(new HttpCallBack<Object>() {
			@Override
			public void onSuccess(Object page, Object... other) {
				// The reply class depends on the branch taken: FirstPage for agents, Result.Index
				// for managers. Anything else, null included, counts as no news.
				if (page instanceof FirstPage ? ((FirstPage) page).sms
						: page instanceof Result.Index && ((Result.Index) page).sms) {
					notifyNews();
				}
			}

			// Failures are ignored; the next interval simply tries again.
			@Override
			public void onFailure(Throwable e, String message) {
			}

			@Override
			public void onFinish() {
			}
		});
		client.sendPostRequest();
	}

	private void notifyNews() {
		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		Notification.Builder builder;
		// Android 8 and later post only through a channel; creating one that already exists does
		// not duplicate it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel("messages", "消息中心",
					NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(this, "messages");
		} else {
			builder = new Notification.Builder(this);
		}
		// NEW_TASK is needed because the activity is started from a service, not from an activity.
		Intent intent = new Intent(this, MessageCenterAct.class).addFlags(
				Intent.FLAG_ACTIVITY_NEW_TASK);
		builder.setSmallIcon(R.drawable.ic_launcher).setContentTitle("新房加")
				.setContentText("您有新的消息").setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(this, 0, intent,
						PendingIntent.FLAG_IMMUTABLE));
		// The fixed id makes each new notice replace the previous one instead of stacking.
		manager.notify(NOTIFICATION_ID, builder.build());
	}
}
