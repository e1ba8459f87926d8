/*
 * Settles on one device id and saves it under "openudid" in "openudid_prefs". sync returns the
 * saved id when there is one. Otherwise it lists the services that handle the OpenUDID action, and
 * askNext binds them one at a time. Each onServiceConnected tallies the answer, unbinds and calls
 * askNext again. When no services are left, askNext picks an id, saves it and sets initialized.
 */
package matrix.sdk.countly;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.os.Parcel;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Settles on one id for the device: the saved one; else the one that most OpenUDID services on
 * the device answer with (asked one after another); else a new random one. It is saved in
 * "openudid_prefs", where this app's OpenUDID_service reads it for others.
 */
public class OpenUDID_manager implements ServiceConnection {
	private static String openUDID = null;
	/**
	 * Written after openUDID, so a thread that reads it as true through this volatile flag also
	 * sees the id.
	 */
	private static volatile boolean initialized = false;

	private final Context context;
	private final SharedPreferences preferences;
	private final SecureRandom random = new SecureRandom();
	/**
	 * Services still to ask, taken from the front.
	 */
	private List<ResolveInfo> matchingIntents;
	/**
	 * Each answered id, with how many services gave it.
	 */
	Map<String, Integer> udidCounts = new HashMap<String, Integer>();

	private OpenUDID_manager(Context context) {
		this.context = context;
		preferences = context.getSharedPreferences("openudid_prefs", Context.MODE_PRIVATE);
	}

	public static void sync(Context context) {
		OpenUDID_manager manager = new OpenUDID_manager(context);
		openUDID = manager.preferences.getString("openudid", null);
		initialized = openUDID != null;
		if (initialized) {
			return;
		}
		manager.matchingIntents = context.getPackageManager().queryIntentServices(
				new Intent("org.OpenUDID.GETUDID"), 0);
		manager.askNext();
	}

	public static boolean isInitialized() {
		return initialized;
	}

	public static String getOpenUDID() {
		return openUDID;
	}

	private void askNext() {
		while (!matchingIntents.isEmpty()) {
			ServiceInfo info = matchingIntents.remove(0).serviceInfo;
			Intent intent = new Intent().setComponent(new ComponentName(info.packageName, info.name));
			// A bind that fails moves on to the next service; a successful one waits for
			// onServiceConnected.
			if (context.bindService(intent, this, Context.BIND_AUTO_CREATE)) {
				return;
			}
		}
		if (!udidCounts.isEmpty()) {
			TreeMap<String, Integer> byCount = new TreeMap<String, Integer>(new UdidComparator(this, (byte) 0));
			byCount.putAll(udidCounts);
			// Takes the first key in the order set by UdidComparator.
			openUDID = byCount.firstKey();
		} else {
			// The hex form drops leading zeros, so the length varies: for example, 31 gives "1f",
			// and at most 16 characters come out.
			openUDID = Long.toHexString(random.nextLong());
		}
		// Saved with commit before the flag is set, so the id is written once initialized reads
		// true.
		preferences.edit().putString("openudid", openUDID).commit();
		initialized = true;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			// A fresh number per request; a reply that does not echo it first is not counted.
			int check = random.nextInt();
			data.writeInt(check);
			service.transact(1, data, reply, 0);
			// Rewinds the reply so reading starts at its first value.
			reply.setDataPosition(0);
			if (reply.readInt() == check) {
				String udid = reply.readString();
				if (udid != null) {
					Integer n = udidCounts.get(udid);
					udidCounts.put(udid, n == null ? 1 : n + 1);
				}
			}
		} catch (Exception e) {
		} finally {
			data.recycle();
			reply.recycle();
		}
		// Unbinding before asking the next keeps at most one service bound at a time.
		context.unbindService(this);
		askNext();
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
	}
}
