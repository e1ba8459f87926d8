/*
 * Keeps the application Context in a static field, holds one shared list of packet listeners, and
 * passes connect and disconnect on to the single OioSocketClient. Build a manager before calling
 * connect, because the socket client reads the static context for its network checks.
 * notifyPacketEvent is static, so any thread can pass a payload to every registered listener in
 * turn.
 */
package com.dalmelia.push.client;

import android.content.Context;

import com.dalmelia.push.client.socket.OioSocketClient;
import com.dalmelia.push.data.PayLoadMessage;
import com.dalmelia.push.util.NetworkUtil;
import com.dalmelia.push.util.PacketListener;

import java.util.Enumeration;
import java.util.Vector;

import matrix.sdk.countly.OpenUDID_manager;

public class DalmeliaPushManager {
	public static Context context;

	private static Vector<PacketListener> repository = new Vector<PacketListener>();

	public void addPacketListener(PacketListener pl) {
		repository.addElement(pl);
	}

	public static void notifyPacketEvent(PayLoadMessage payLoad) {
		Enumeration<PacketListener> enums = repository.elements();
		while (enums.hasMoreElements()) {
			PacketListener pl = enums.nextElement();
			pl.processPacket(payLoad);
		}
	}

	public void removePacketListener(PacketListener listener) {
		repository.remove(listener);
	}

	private static final OioSocketClient clinet = OioSocketClient.getInstance();

	public DalmeliaPushManager(Context context) {
		DalmeliaPushManager.context = context;
		NetworkUtil.setContext(context);
		OpenUDID_manager.sync(context);
	}

	public void connect(String pushServerHost) {
		// The host is written before connect() so that the ConnectRunnable queued by connect reads
		// the new address when it opens the socket.
		clinet.HOST = pushServerHost;
		clinet.connect();
	}

	public void disconnect() {
		clinet.disconnect();
	}
}
