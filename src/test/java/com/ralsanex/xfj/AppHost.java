package com.ralsanex.xfj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.bellabex.openchat.core.login.LoginManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;

import matrix.sdk.util.ManagerCenter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ChatServer;

/**
 * The app's host under Robolectric: launches the manifest's launcher, keeps the back stack of
 * the activities the app starts (results, singleTask and CLEAR_TOP included), starts the
 * services it starts, lets its timers and background replies run, and plays user actions.
 */
public class AppHost {

	private static class Entry {
		final ActivityController<? extends Activity> controller;
		final int requestCode;
		final Activity caller;

		Entry(ActivityController<? extends Activity> controller, int requestCode, Activity caller) {
			this.controller = controller;
			this.requestCode = requestCode;
			this.caller = caller;
		}
	}

	private final List<Entry> stack = new ArrayList<Entry>();
	private final List<Service> services = new ArrayList<Service>();
	private Toast lastToast;
	private final List<Intent> outside = new ArrayList<Intent>();
	/** Who asked outside the app for a result last (a picture). */
	private Activity outsideCaller;
	/** The notifications posted, oldest first, as "id@post time", and the texts not yet reported. */
	private final List<String> postings = new ArrayList<String>();
	private final List<String> unreported = new ArrayList<String>();

	/** Starts the launcher activity from the manifest. */
	public AppHost launch() {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		start(launcher, -1);
		return settle(100);
	}

	/** The activity in front, or null when none is left. */
	public Activity front() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
	}

	/** Lets the app run for about ms milliseconds of real and of app time. */
	public AppHost settle(long ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			follow();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		} while (System.currentTimeMillis() < end);
		shadowOf(Looper.getMainLooper()).idle();
		follow();
		return this;
	}

	/**
	 * Waits until an activity of the class is in front and no loading dialog covers it, at most ms
	 * milliseconds.
	 */
	public AppHost waitFor(Class<? extends Activity> cls, long ms) {
		long end = System.currentTimeMillis() + ms;
		while ((!cls.isInstance(front()) || ShadowDialog.getLatestDialog() instanceof ProgressDialog
				&& ShadowDialog.getLatestDialog().isShowing()) && System.currentTimeMillis() < end) {
			settle(50);
		}
		return this;
	}

	public AppHost click(String idName) {
		View view = find(idName);
		view.performClick();
		return settle(300);
	}

	/** Taps the row at position of the list (or grid) with the id of that name. */
	public AppHost item(String idName, int position) {
		AdapterView<?> list = list(idName);
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		return settle(300);
	}

	/** Long-presses the row at position of the list with the id of that name. */
	public AppHost hold(String idName, int position) {
		AdapterView<?> list = list(idName);
		if (list.getOnItemLongClickListener() != null) { // else the press does nothing
			list.getOnItemLongClickListener().onItemLongClick(list,
					list.getChildAt(position - list.getFirstVisiblePosition()), position,
					list.getItemIdAtPosition(position));
		}
		return settle(300);
	}

	/** The list (or grid) with the id of that name, or the first one in the view of that name. */
	private AdapterView<?> list(String idName) {
		View view = find(idName);
		AdapterView<?> list = view instanceof AdapterView ? (AdapterView<?>) view
				: (AdapterView<?>) ((ViewGroup) view).findViewById(android.R.id.list);
		return list != null ? list : (AdapterView<?>) first(view, AdapterView.class);
	}

	/** The first shown view of the type in the view's tree, the view itself included. */
	private static View first(View view, Class<? extends View> type) {
		if (view == null || !view.isShown()) {
			return null;
		}
		if (type.isInstance(view)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = first(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public AppHost type(String idName, String text) {
		((EditText) find(idName)).setText(text);
		return settle(50);
	}

	public AppHost back() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			dialog.onBackPressed();
		} else if (front() != null) {
			Activity activity = front();
			activity.onBackPressed();
			if (activity.isFinishing()) {
				// Robolectric's onBackPressed finishes past the screen's own finish(), which a
				// device calls (and where screens set their result)
				shadowOf(activity).resetIsFinishing();
				activity.finish();
			}
		}
		return settle(300);
	}

	public AppHost shot(String file) throws Exception {
		View root = front().getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return this;
	}

	/** The visible texts of the views in front: a showing dialog's, else the activity's. */
	public List<String> texts() {
		List<String> texts = new ArrayList<String>();
		collect(root(), texts);
		return texts;
	}

	/** The activity in front, its visible texts, and a toast shown since the last report. */
	public String report() {
		StringBuilder sb = new StringBuilder();
		Activity front = front();
		sb.append("[").append(front == null ? "none" : front.getClass().getSimpleName()).append("]");
		if (front != null) {
			for (String text : texts()) {
				sb.append(" | ").append(text);
			}
			WebView web = (WebView) first(front.getWindow().getDecorView(), WebView.class);
			if (web != null) {
				sb.append("\n  web: ").append(shadowOf(web).getLastLoadedUrl());
			}
		}
		for (String text : unreported) {
			sb.append("\n  notification: ").append(text);
		}
		unreported.clear();
		Toast toast = ShadowToast.getLatestToast();
		if (toast != null && toast != lastToast) {
			lastToast = toast;
			sb.append("\n  toast: ").append(ShadowToast.getTextOfLatestToast());
		}
		return sb.toString();
	}

	/** The shown view with the id of that name: in a showing dialog first, else in front. */
	public View find(String idName) {
		int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id",
				RuntimeEnvironment.getApplication().getPackageName());
		if (id == 0) {
			id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", "android");
		}
		List<View> found = new ArrayList<View>();
		find(root(), id, found);
		if (found.isEmpty()) {
			throw new IllegalStateException("no view " + idName + " shown in " + front());
		}
		return found.get(0);
	}

	private View root() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
			return dialog.getWindow().getDecorView();
		}
		return front() == null ? null : front().getWindow().getDecorView();
	}

	private static void find(View view, int id, List<View> found) {
		if (view == null || !view.isShown()) {
			return;
		}
		if (view.getId() == id) {
			found.add(view);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				find(group.getChildAt(i), id, found);
			}
		}
	}

	private static void collect(View view, List<String> texts) {
		if (view == null || !view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.toString().trim().length() > 0) {
				texts.add(text.toString().trim().replace('\n', ' '));
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}

	/** Starts what the app asked for, and drops the activities that finished. */
	private void follow() {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		List<IntentForResult> started = new ArrayList<IntentForResult>();
		for (IntentForResult next; (next = app.getNextStartedActivityForResult()) != null;) {
			started.add(0, next);
		}
		app.clearNextStartedActivities();
		for (IntentForResult next : started) {
			start(next.intent, next.requestCode);
		}
		for (Intent service; (service = app.getNextStartedService()) != null;) {
			startService(service);
		}
		deliverBroadcasts();
		watchNotifications();
		for (int i = stack.size() - 1; i >= 0; i--) {
			Activity activity = stack.get(i).controller.get();
			if (activity.isFinishing()) {
				finish(i);
			}
		}
	}

	private void start(Intent intent, int requestCode) {
		ComponentName component = intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
		if (component == null || !component.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
			System.out.println("  (outside the app: " + intent + ")");
			outside.add(intent);
			if (requestCode >= 0) {
				outsideCaller = front();
			}
			return;
		}
		try {
			Class<? extends Activity> cls = Class.forName(component.getClassName()).asSubclass(Activity.class);
			ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
					.getActivityInfo(component, PackageManager.GET_META_DATA);
			int existing = -1;
			for (int i = 0; i < stack.size(); i++) {
				if (cls.isInstance(stack.get(i).controller.get())) {
					existing = i;
				}
			}
			boolean reuse = existing >= 0 && (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
					|| (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
					&& (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0
					|| info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP && existing == stack.size() - 1);
			if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && existing >= 0 && !reuse) {
				while (stack.size() > existing) {
					destroy(stack.remove(stack.size() - 1));
				}
			}
			if (reuse) {
				while (stack.size() > existing + 1) {
					destroy(stack.remove(stack.size() - 1));
				}
				stack.get(existing).controller.newIntent(intent).restart().resume();
				return;
			}
			Activity caller = front();
			if (caller != null) {
				stack.get(stack.size() - 1).controller.pause().stop();
			}
			stack.add(new Entry(Robolectric.buildActivity(cls, intent).setup(), requestCode, caller));
		} catch (Exception e) {
			throw new RuntimeException("can't start " + intent, e);
		}
	}

	private void finish(int index) {
		Entry entry = stack.remove(index);
		Activity activity = entry.controller.get();
		destroy(entry);
		// the result goes to the caller, also when it is no longer just below
		for (Entry caller : stack) {
			if (entry.requestCode >= 0 && caller.controller.get() == entry.caller) {
				shadowOf(entry.caller).callOnActivityResult(entry.requestCode,
						shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
			}
		}
		if (index == stack.size() && !stack.isEmpty()) {
			stack.get(stack.size() - 1).controller.restart().resume();
		}
	}

	private static void destroy(Entry entry) {
		try {
			entry.controller.pause().stop().destroy();
		} catch (RuntimeException e) {
			System.out.println("  (" + entry.controller.get().getClass().getSimpleName() + " on close: " + e + ")");
		}
	}

	private void startService(Intent intent) {
		try {
			Class<? extends Service> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
			for (Service running : services) {
				if (cls.isInstance(running)) {
					running.onStartCommand(intent, 0, 1);
					return;
				}
			}
			services.add(Robolectric.buildService(cls, intent).create().startCommand(0, 1).get());
		} catch (Exception e) {
			System.out.println("  (service not started: " + intent + ": " + e + ")");
		}
	}

	/** Pulls up the pull-to-refresh list with the id of that name, for its next page. */
	public AppHost more(String idName) {
		try {
			Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
			listener.setAccessible(true);
			PullToRefreshBase<?> list = (PullToRefreshBase<?>) find(idName);
			((PullToRefreshBase.OnRefreshListener2) listener.get(list)).onPullUpToRefresh(list);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
		return settle(300);
	}

	/** The intents the app sent outside itself (dialer, SMS, other apps), oldest first. */
	public List<Intent> outside() {
		return outside;
	}

	/** Shows the tab at index of the tab host with the id of that name. */
	public AppHost tab(String idName, int index) {
		((TabHost) find(idName)).setCurrentTab(index);
		return settle(300);
	}

	/**
	 * The app started again after its process ended: the screens and services go, what is stored
	 * stays, AppContext.onCreate runs again and the launcher starts.
	 */
	public AppHost restart() {
		close();
		RuntimeEnvironment.getApplication().onCreate();
		return launch();
	}

	/** The activity in front made again, as on a rotation: its state saved, then restored. */
	public AppHost recreate() {
		stack.get(stack.size() - 1).controller.recreate();
		return settle(300);
	}

	/** Lets the app run until done holds, at most ms milliseconds. */
	public AppHost waitUntil(BooleanSupplier done, long ms) {
		long end = System.currentTimeMillis() + ms;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			settle(50);
		}
		return this;
	}

	/** Taps the page in front of the pager (a ViewPager) with the id of that name. */
	public AppHost page(String idName) {
		ViewGroup pager = (ViewGroup) find(idName);
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				pager.getChildAt(i).performClick();
			}
		}
		return settle(300);
	}

	/** Presses the view as a finger does: the nearest clickable view from it up takes the tap. */
	public AppHost press(String idName) {
		View view = find(idName);
		while (!view.isClickable() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		view.performClick();
		return settle(300);
	}

	/** Presses Enter in the view with the id of that name, as a keyboard does in a focused box. */
	public AppHost enter(String idName) {
		View view = find(idName);
		view.requestFocus();
		// Robolectric's getCurrentFocus answers only what it was told
		shadowOf(front()).setCurrentFocus(view);
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		return settle(300);
	}

	/** Taps the newest notification: starts what it holds. */
	public AppHost openNotification() {
		List<StatusBarNotification> all = notifications();
		start(shadowOf(all.get(all.size() - 1).getNotification().contentIntent).getSavedIntent(), -1);
		return settle(300);
	}

	/** The notifications shown, oldest first. */
	private static List<StatusBarNotification> notifications() {
		StatusBarNotification[] all = ((NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications();
		Arrays.sort(all, Comparator.comparingLong(StatusBarNotification::getPostTime));
		return Arrays.asList(all);
	}

	/** Notes the notifications posted since (one posted again counts again). */
	private void watchNotifications() {
		for (StatusBarNotification posted : notifications()) {
			if (!postings.contains(posted.getId() + "@" + posted.getPostTime())) {
				postings.add(posted.getId() + "@" + posted.getPostTime());
				Notification notification = posted.getNotification();
				CharSequence text = notification.extras.getCharSequence(Notification.EXTRA_TEXT);
				unreported.add(String.valueOf(text != null ? text : notification.tickerText));
			}
		}
	}

	/**
	 * The gallery (or the camera, for a photo) answers the app's last request for a picture with
	 * one: a file's address, or the camera's bitmap in "data".
	 */
	public AppHost pick() throws IOException {
		Intent request = outside.get(outside.size() - 1);
		Bitmap picture = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
		Intent answer = new Intent();
		if (MediaStore.ACTION_IMAGE_CAPTURE.equals(request.getAction())) {
			answer.putExtra("data", picture);
		} else {
			File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
			FileOutputStream out = new FileOutputStream(file);
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			answer.setData(Uri.fromFile(file));
		}
		shadowOf(outsideCaller).receiveResult(request, Activity.RESULT_OK, answer);
		return settle(300);
	}

	/**
	 * The app's process is gone, and its chat connection with it; the push client runs on in its
	 * own process.
	 */
	public AppHost away(ChatServer chat) {
		ManagerCenter.getInstance().close();
		LoginManager.loginStatus = LoginManager.STATUS_OFFLINE;
		chat.dropConnections();
		return settle(300);
	}

	/** The web view in front is handed the link as a tap on it hands it: its client decides. */
	public AppHost link(String url) {
		WebView web = (WebView) first(front().getWindow().getDecorView(), WebView.class);
		if (web == null) {
			throw new IllegalStateException("no web view shown in " + front());
		}
		if (!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url)) {
			web.loadUrl(url);
		}
		return settle(300);
	}

	/** Closes the screens and stops the services the app started. */
	public void close() {
		while (!stack.isEmpty()) {
			destroy(stack.remove(stack.size() - 1));
		}
		for (Service service : services) {
			service.onDestroy();
		}
		services.clear();
	}

	private int broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size();

	/**
	 * Hands the broadcasts the app sent since to the receivers its manifest declares, as the system
	 * does: only those that name the app (an implicit one reaches no manifest receiver).
	 */
	private void deliverBroadcasts() {
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		for (; broadcasts < sent.size(); broadcasts++) {
			Intent intent = sent.get(broadcasts);
			if (intent.getPackage() == null && intent.getComponent() == null) {
				continue;
			}
			for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager()
					.queryBroadcastReceivers(intent, 0)) {
				try {
					((BroadcastReceiver) Class.forName(info.activityInfo.name).newInstance())
							.onReceive(RuntimeEnvironment.getApplication(), intent);
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
			}
		}
	}

	/**
	 * Taps the shown view that reads text (in a showing dialog first), such as a menu row: a list's
	 * row goes to the list, as a finger's tap does.
	 */
	public AppHost tap(String text) {
		List<View> found = new ArrayList<View>();
		withText(root(), text, found);
		if (found.isEmpty()) {
			throw new IllegalStateException("no view reads " + text + " in " + front());
		}
		View row = found.get(0);
		while (!(row.getParent() instanceof AdapterView) && row.getParent() instanceof View) {
			row = (View) row.getParent();
		}
		if (row.getParent() instanceof AdapterView && !found.get(0).hasOnClickListeners()) {
			AdapterView<?> list = (AdapterView<?>) row.getParent();
			int position = list.getPositionForView(row);
			list.performItemClick(row, position, list.getItemIdAtPosition(position));
		} else {
			found.get(0).performClick();
		}
		return settle(300);
	}

	private static void withText(View view, String text, List<View> found) {
		if (view == null || !view.isShown()) {
			return;
		}
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
			found.add(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				withText(((ViewGroup) view).getChildAt(i), text, found);
			}
		}
	}

	/** Starts an activity the way a caller outside these screens would. */
	public AppHost open(Intent intent) {
		start(intent, -1);
		return settle(100);
	}
}
