package matrix.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Random;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import matrix.sdk.message.NetworkType;
import matrix.sdk.message.NoticeType;
import matrix.sdk.message.NotifyCenter;
import matrix.sdk.message.SendBackMessage;
import matrix.sdk.message.WChatException;
import matrix.sdk.message.WeimiNotice;
import matrix.sdk.protocol.MetaMessageType;
import matrix.sdk.protocol.WChatMessage;
import matrix.sdk.util.HttpCallback;
import matrix.sdk.util.ManagerCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.ChatApi;
import standin.ChatServer;

@RunWith(RobolectricTestRunner.class)
public class DalmeliaInstanceTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private ChatServer server;
	private ChatApi api;
	/**
	 * A singleton shared by all tests; its connection state lives in ManagerCenter, which tearDown
	 * closes.
	 */
	private final DalmeliaInstance sdk = DalmeliaInstance.getInstance();

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the servers take any free port; the ports actually bound are read back with
		// getPort.
		server = new ChatServer(0);
		api = new ChatApi(server, 0);
		System.setProperty("xfj.chat.port", "" + server.getPort());
		System.setProperty("xfj.chat.api", "http://127.0.0.1:" + api.getPort());
		// Drops notices left by an earlier test, which would otherwise satisfy this test's awaits.
		NotifyCenter.clientNotifyChannel.clear();
	}

	@After
	public void tearDown() throws Exception {
		ManagerCenter.getInstance().close();
		server.close();
		api.stop();
	}

	private void login(String uid) {
		ManagerCenter.getInstance().init(RuntimeEnvironment.getApplication(), uid, server.issueToken(uid));
		assertTrue(ManagerCenter.getInstance().startConnection(false));
		// startConnection only reports that connecting began; the connected notice shows the
		// handshake finished.
		await(NoticeType.connected);
	}

	/** The next notice of this type; others before it are skipped. */
	private static WeimiNotice await(NoticeType type) {
		try {
			WeimiNotice notice;
			// Each poll waits up to ten seconds; a null ends the loop, so the wait resets whenever
			// any notice arrives.
			while ((notice = NotifyCenter.clientNotifyChannel.poll(10, TimeUnit.SECONDS)) != null) {
				if (notice.getNoticeType() == type) {
					return notice;
				}
			}
		} catch (InterruptedException e) {
		}
		// Reached on a ten-second silence or an interrupt.
		fail("no " + type);
		return null;
	}

	private static String text(WeimiNotice notice) {
		return ((WChatMessage.Meta) notice.getObject()).getContent().toStringUtf8();
	}

	/** The answer an HttpCallback call gives: its result, or "error …". */
	public static String call(java.util.function.Consumer<HttpCallback> request) throws InterruptedException {
		// The callback may run on another thread, so the queue hands its answer over;
		// String.valueOf turns a null result into "null".
		final LinkedBlockingQueue<String> answer = new LinkedBlockingQueue<String>();
		request.accept(new HttpCallback() {
			public void onResponse(String result) {
				answer.add(String.valueOf(result));
			}

			public void onError(Exception e) {
				answer.add("error " + e);
			}

			public void onResponseHistory(List data) {
			}
		});
		// Null when no answer came within ten seconds.
		return answer.poll(10, TimeUnit.SECONDS);
	}

	@Test
	public void textReachesPeerAndSenderGetsReceipt() throws Exception {
		login("alice");
		sdk.sendText("m1", "bob", "你好", null, 10);
		SendBackMessage back = (SendBackMessage) await(NoticeType.sendback).getObject();
		assertEquals("m1", back.withtag);
		assertTrue(back.sendbacktime > 0);

		// Bob signs in only after Alice sent, so the message reaches him from the server's store.
		login("bob");
		WeimiNotice received = await(NoticeType.textmessage);
		assertEquals("你好", text(received));
		assertEquals("alice", ((WChatMessage.Meta) received.getObject()).getFrom());
		// The receiver's tag is the server's message id that the sender's receipt carried.
		assertEquals(back.serverMsgId, received.getWithtag());
	}

	@Test
	public void fileSentInSlicesArrivesWhole() throws Exception {
		byte[] data = new byte[10000];
		new Random(1).nextBytes(data);
		File photo = tmp.newFile("photo.jpg");
		Files.write(photo.toPath(), data);
		login("alice");
		// 10000 bytes in 4096-byte slices make ceil(10000 / 4096) = 3 pieces, the count checked
		// below.
		sdk.sendFile("f1", "bob", photo.getPath(), MetaMessageType.image, null, null, 4096, 10);
		await(NoticeType.sendback);

		login("bob");
		WChatMessage.Meta meta = (WChatMessage.Meta) await(NoticeType.filemessage).getObject();
		WChatMessage.DalmeliaExtContent ext = WChatMessage.DalmeliaExtContent.parseFrom(meta.getContentExt());
		assertEquals(3, ext.getPieceSize());
		File copy = new File(tmp.getRoot(), "copy.jpg");
		// The file is fetched by the key in the message content and its piece count.
		sdk.downloadFile(meta.getContent().toStringUtf8(), ext.getPieceSize(), copy.getPath());
		assertEquals(copy.getPath(), await(NoticeType.downloadfile).getObject());
		assertArrayEquals(data, Files.readAllBytes(copy.toPath()));
	}

	@Test
	public void syncResumesFromStoredKeyAfterReconnect() throws Exception {
		server.send("alice", "bob", "one");
		login("bob");
		assertEquals("one", text(await(NoticeType.textmessage)));

		// Cutting the socket makes the SDK reconnect; "two" only arrives once it has synced again.
		server.dropConnections();
		server.send("alice", "bob", "two");
		assertEquals("two", text(await(NoticeType.textmessage)));
	}

	@Test
	public void groupCreatedUserAddedAndRemoved() throws Exception {
		// Group calls go over the HTTP API, so no socket connection is started.
		ManagerCenter.getInstance().init(RuntimeEnvironment.getApplication(), "alice", server.issueToken("alice"));
		final long gid = Long.parseLong(call(cb -> sdk.shortGroupCreate(cb, 10)));
		assertTrue(call(cb -> sdk.shortGroupuserAdd(gid, "bob", cb, 10)).contains("true"));
		assertEquals("[alice, bob]", call(cb -> sdk.shortGroupuserList(gid, cb, 10)));
		assertTrue(call(cb -> sdk.shortGroupuserDel(gid, "bob", cb, 10)).contains("true"));
		assertEquals("[alice]", call(cb -> sdk.shortGroupuserList(gid, cb, 10)));
	}

	@Test
	public void sendWithoutConnectionTimesOut() throws Exception {
		// Binding a free port and closing it leaves a port where nothing listens, so connecting
		// fails.
		ServerSocket closed = new ServerSocket(0);
		System.setProperty("xfj.chat.port", "" + closed.getLocalPort());
		closed.close();
		ManagerCenter.getInstance().init(RuntimeEnvironment.getApplication(), "alice", "token");
		assertFalse(ManagerCenter.getInstance().startConnection(false));

		sdk.sendText("m2", "bob", "hi", null, 1);
		WeimiNotice notice;
		// Other exception notices, such as the failed connect, may come first; only the one with
		// code 601 is checked.
		do {
			notice = await(NoticeType.exception);
		} while (((WChatException) notice.getObject()).getCode() != 601);
		assertEquals("m2", notice.getWithtag());
	}

	@Test
	public void moreThanTwentyPendingSendsGoOutInBatches() throws Exception {
		login("alice");
		for (int i = 0; i < 25; i++) {
			sdk.sendText("b" + i, "bob", "n" + i, null, 10);
		}
		// A set, since receipts may arrive in any order; 25 distinct tags mean every send was
		// acknowledged.
		Set<String> receipts = new HashSet<String>();
		while (receipts.size() < 25) {
			receipts.add(((SendBackMessage) await(NoticeType.sendback).getObject()).withtag);
		}

		login("bob");
		for (int i = 0; i < 25; i++) {
			assertEquals("n" + i, text(await(NoticeType.textmessage)));
		}
	}

	@Test
	public void refusedHandshakeSignsOut() throws Exception {
		ManagerCenter.getInstance().init(RuntimeEnvironment.getApplication(), "alice", "forged");
		// The socket opens, so starting succeeds; only the handshake with the forged token is
		// refused, with 401.
		assertTrue(ManagerCenter.getInstance().startConnection(false));
		assertEquals(401, ((WChatException) await(NoticeType.exception).getObject()).getCode());
		assertFalse(ManagerCenter.getInstance().isConnected());
		assertFalse(ManagerCenter.getInstance().startConnection(true));
	}

	@Test
	public void downloadOfUnknownFileReportsError() throws Exception {
		login("bob");
		File copy = new File(tmp.getRoot(), "none");
		sdk.downloadFile("nope", 2, copy.getPath());
		WeimiNotice notice = await(NoticeType.exception);
		assertEquals("nope", notice.getWithtag());
		assertEquals(404, ((WChatException) notice.getObject()).getCode());
		// A failed download leaves no file behind.
		assertFalse(copy.exists());
	}

	@Test
	public void networkChangeReconnects() throws Exception {
		login("bob");
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		// The shadow reports Wi-Fi as the active network before the broadcast announces the
		// change.
		shadowOf(cm).setActiveNetworkInfo(wifi);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra("networkInfo", wifi));
		// Broadcasts are delivered on the main looper, which Robolectric runs only when idled.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(NetworkType.WIFI, await(NoticeType.networkType).getObject());
		server.send("alice", "bob", "on wifi");
		assertEquals("on wifi", text(await(NoticeType.textmessage)));
	}
}
