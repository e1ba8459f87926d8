/*
 * Runs DalmeliaPushService against a PushServer on a system-chosen port and checks four things:
 * registration under the saved device id, the heartbeat timer, reconnection after a drop, and
 * payload delivery to a DalmeliaPushReceiver. A frame whose body arrives after its header is also
 * tested. Setup points xfj.push.port at the server before connecting, builds the service from the
 * start request that connect issued, and waits for the first registration.
 */
package com.dalmelia.push.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSystemClock;

import com.dalmelia.push.DalmeliaPush;
import com.dalmelia.push.DalmeliaPushReceiver;
import com.dalmelia.push.data.PayLoadMessage;
import com.dalmelia.push.protocol.DalmeliaPushProtos.WpnsPacket;

import standin.PushServer;

@RunWith(RobolectricTestRunner.class)
public class DalmeliaPushServiceTest {
	private PushServer server;
	private Application app;
	private ServiceController<DalmeliaPushService> service;

	@Before
	public void setUp() throws Exception {
		server = new PushServer(0);
		System.setProperty("xfj.push.port", String.valueOf(server.getPort()));
		app = RuntimeEnvironment.getApplication();
		// connect issues the service start, which is then taken from the application and built,
		// created and started by hand.
		DalmeliaPush.connect(app, DalmeliaPush.pushServerIp, false);
		service = Robolectric.buildService(DalmeliaPushService.class, shadowOf(app).getNextStartedService())
				.create().startCommand(0, 1);
		await(() -> !server.registrations.isEmpty());
	}

	@After
	public void tearDown() throws Exception {
		// with no network the stopped client stays down
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		service.destroy();
		server.stop();
	}

	private static void await(Callable<Boolean> done) throws Exception {
		// Polls up to 200 times at 50 ms intervals, about 10 s, idling the main looper each round.
		// The final assertion reports a timeout.
		for (int i = 0; i < 200 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertTrue(done.call());
	}

	// the id OpenUDID_manager saved
	private String device() {
		// The registered id is "android-" followed by that saved value.
		return "android-" + app.getSharedPreferences("openudid_prefs", 0).getString("openudid", null);
	}

	private List<PayLoadMessage> receive() {
		final List<PayLoadMessage> got = new ArrayList<PayLoadMessage>();
		app.registerReceiver(new DalmeliaPushReceiver() {
			@Override
			public void onMessage(Context context, PayLoadMessage payload) {
				got.add(payload);
			}
		}, new IntentFilter("me.dalmelia.push.action.1"));
		return got;
	}

	@Test
	public void connectsAndRegistersTheDeviceId() {
		assertNotNull(app.getSharedPreferences("openudid_prefs", 0).getString("openudid", null));
		assertEquals(Collections.singletonList(device()), server.registrations);
	}

	@Test
	public void heartbeatGoesOutOnItsTimer() throws Exception {
		Thread.sleep(1000); // the timer is armed just after the registration is sent
		// The heartbeat is due 240 s after the timer is armed: 239 s of simulated time give none,
		// and one more second gives exactly one.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(239));
		// The real sleep gives the client time to act on the clock change before the count is
		// checked.
		Thread.sleep(300);
		assertEquals(0, server.heartbeats.get());
		ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
		await(() -> server.heartbeats.get() == 1);
	}

	@Test
	public void reconnectsAfterTheSocketDrops() throws Exception {
		server.drop(device());
		// After the drop, the client registers again under the same device id, making two
		// registrations.
		await(() -> server.registrations.size() == 2);
		assertEquals(device(), server.registrations.get(1));
	}

	@Test
	public void pushedPayloadReachesTheReceiver() throws Exception {
		List<PayLoadMessage> got = receive();
		// push answers true once the payload is handed to the connected device. With no sound
		// given, the payload's sound arrives as null, and the map comes through as its custom
		// dictionary.
		assertTrue(server.push(device(), "", "hello", null, Collections.singletonMap("folder", "conv-42")));
		await(() -> !got.isEmpty());
		assertEquals("hello", got.get(0).alert);
		assertNull(got.get(0).sound);
		assertEquals("conv-42", got.get(0).customDictionary.get("folder"));
	}

	@Test
	public void frameWhoseBodyComesAfterItsHeaderIsRead() throws Exception {
		List<PayLoadMessage> got = receive();
		try (ServerSocket raw = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			// The port is changed before the drop, so the reconnect goes to this bare socket
			// instead of the PushServer.
			System.setProperty("xfj.push.port", String.valueOf(raw.getLocalPort()));
			server.drop(device());
			Socket socket = raw.accept();
			byte[] body = WpnsPacket.newBuilder().setMethod("Push").setAlert("later").build().toByteArray();
			OutputStream out = socket.getOutputStream();
			// A 6-byte header with the body length as a 4-byte integer at offset 2, sent on its
			// own.
			out.write(ByteBuffer.allocate(6).put((byte) 1).put((byte) 2).putInt(body.length).array());
			out.flush();
			// The pause makes the header and body arrive separately, so the client must wait for
			// the rest of the frame.
			Thread.sleep(300);
			out.write(body);
			await(() -> !got.isEmpty());
			assertEquals("later", got.get(0).alert);
		}
	}
}
