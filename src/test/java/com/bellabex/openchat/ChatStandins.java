/*
 * Starts a ChatServer and a ChatApi on ports the system picks, points the SDK at them through the
 * xfj.chat.port and xfj.chat.api system properties, and initialises the SDK. Tests then log a user
 * in, drive the main looper with waitFor until their condition holds, and call close. Close exits
 * the SDK before it shuts the servers down.
 */
package com.bellabex.openchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.bellabex.openchat.api.WmOpenChatSdk;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import matrix.sdk.message.NotifyCenter;

import org.robolectric.RuntimeEnvironment;

import standin.ChatApi;
import standin.ChatServer;

/**
 * The chat stand-ins on ephemeral ports with the SDK pointed at them, and a user's login.
 */
public class ChatStandins {
	public final Context app = RuntimeEnvironment.getApplication();
	public final ChatServer server;
	public final ChatApi api;

	public ChatStandins() throws Exception {
		// Port 0 lets the system choose a free port; getPort then reports the one actually bound.
		server = new ChatServer(0);
		api = new ChatApi(server, 0);
		System.setProperty("xfj.chat.port", "" + server.getPort());
		System.setProperty("xfj.chat.api", "http://127.0.0.1:" + api.getPort());
		// Notifications left over from an earlier test are dropped before the SDK starts again.
		NotifyCenter.clientNotifyChannel.clear();
		WmOpenChatSdk.getInstance().init(app);
	}

	public void login(String uid) throws InterruptedException {
		final LinkedBlockingQueue<String> answer = new LinkedBlockingQueue<String>();
		WmOpenChatSdk.getInstance().login(app, uid, "xfj", "secret", false, (success, msg) -> answer.add(success + " " + msg), null);
		// If no answer arrives within 10 s, poll returns null and the assertion fails instead of
		// the test hanging.
		assertEquals("true " + uid, answer.poll(10, TimeUnit.SECONDS));
	}

	public void close() throws Exception {
		WmOpenChatSdk.getInstance().exit(app, null);
		server.close();
		api.stop();
	}

	/** Runs the main looper until the condition holds, 10 s at most. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("condition not met in 10 s");
			}
			Thread.sleep(20);
			// Idling the main looper runs callbacks posted to the main thread, and the sleep gives
			// background threads time to work.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
