/*
 * Robolectric tests check what Countly reports to a local CountlyCollector, whose URL is passed in
 * through "xfj.countly". setUp signs Alice in on Wi-Fi and waits for her begin_session; tests then
 * inspect collector.requests, one field map per request, and collector.events. Sending runs on
 * EventSendThread while pending events wait in DataBaseManager's queue, so sent() counts the work
 * done when no such thread is alive and the queue is empty. tearDown waits for end_session, so the
 * next test starts after the session closed.
 */
package matrix.sdk.countly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import matrix.sdk.message.NetworkType;
import matrix.sdk.util.ManagerCenter;
import standin.CountlyCollector;

@RunWith(RobolectricTestRunner.class)
public class CountlyTest {
	private CountlyCollector collector;

	// a signed-in chat user on Wi-Fi, whose session has reached the collector
	@Before
	public void setUp() throws Exception {
		collector = new CountlyCollector(0);
		System.setProperty("xfj.countly", collector.getUrl());
		// the device id has settled, as after the first run
		OpenUDID_manager.sync(RuntimeEnvironment.getApplication());
		// Runs whatever is queued on the main looper before the user signs in.
		shadowOf(Looper.getMainLooper()).idle();
		ManagerCenter.getInstance().init(RuntimeEnvironment.getApplication(), "alice", null);
		ManagerCenter.getInstance().setNetworkType(NetworkType.WIFI);
		await(() -> request("begin_session") != null && sent());
	}

	@After
	public void tearDown() throws Exception {
		ManagerCenter.getInstance().close();
		await(() -> request("end_session") != null && sent());
		collector.stop();
	}

	private static void await(Callable<Boolean> done) throws Exception {
		// 200 tries of 50 ms give a condition about ten seconds; the main looper is idled each
		// time so work posted there proceeds.
		for (int i = 0; i < 200 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		// Fails the test when the condition never held.
		assertTrue(done.call());
	}

	/**
	 * The first request carrying the field, or null.
	 */
	private Map<String, String> request(String key) {
		for (Map<String, String> fields : collector.requests) {
			if (fields.containsKey(key)) {
				return fields;
			}
		}
		return null;
	}

	private static boolean sending() {
		// The test holds no reference to the sender, so it looks for one among all live threads.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof EventSendThread) {
				return true;
			}
		}
		return false;
	}

	// the queue is empty and no sender is at work
	private static boolean sent() {
		return !sending() && DataBaseManager.getInstance().isEmpty();
	}

	private static void record30(String prefix) {
		for (int i = 0; i < 30; i++) {
			Countly.sharedInstance().recordEvent(prefix + i, 1);
		}
	}

	@Test
	public void sessionBeginsAndEndsWithItsDuration() throws Exception {
		Map<String, String> begin = request("begin_session");
		assertEquals("alice", begin.get("uid"));
		assertEquals("com.ralsanex.xfj", begin.get("app_key"));
		assertEquals(OpenUDID_manager.getOpenUDID(), begin.get("device_id"));
		Thread.sleep(2000);
		ManagerCenter.getInstance().close();
		await(() -> request("end_session") != null);
		// whole seconds, the fraction carried to the next session
		int duration = Integer.parseInt(request("end_session").get("session_duration"));
		// Two seconds of sleep plus scheduling slack allow 2 or 3.
		assertTrue(duration == 2 || duration == 3);
	}

	@Test
	public void aTickReportsTheSecondsSoFarAndTheEndOnlyTheRest() throws Exception {
		Thread.sleep(2000);
		// The timer tick reports the elapsed whole seconds, so the end only reports what is left,
		// at most 1.
		Countly.sharedInstance().onTimer();
		ManagerCenter.getInstance().close();
		await(() -> request("end_session") != null && sent());
		// The first duration report that is not the end is the tick's update.
		int update = Integer.parseInt(collector.requests.stream().filter(fields -> !fields
				.containsKey("end_session")).filter(fields -> fields.containsKey("session_duration"))
				.findFirst().get().get("session_duration"));
		assertTrue(update == 2 || update == 3);
		assertTrue(Integer.parseInt(request("end_session").get("session_duration")) <= 1);
	}

	@Test
	public void eventsGoInBatchesAndLeaveTheQueueOnlyWhenTheCollectorAnswered() throws Exception {
		// Takes the port after the last colon, so the new collector listens at the URL the SDK
		// already holds.
		int port = Integer.parseInt(collector.getUrl().replaceAll(".*:", ""));
		collector.stop();
		record30("a");
		// the sender has given up and the batch is still queued
		await(() -> !sending());
		assertFalse(DataBaseManager.getInstance().isEmpty());

		collector = new CountlyCollector(port);
		record30("b");
		// 30 queued plus 30 new events make 60.
		await(() -> collector.events.size() == 60 && sent());
		// two batches of 30
		assertEquals(2, collector.requests.size());
	}

	@Test
	public void offWifiNothingIsSentAndTheQueueKeepsIt() throws Exception {
		// On mobile data nothing goes out; the events wait in the queue until Wi-Fi returns.
		ManagerCenter.getInstance().setNetworkType(NetworkType.MOBILE);
		record30("c");
		Thread.sleep(1500);
		assertEquals(0, collector.events.size());
		assertFalse(DataBaseManager.getInstance().isEmpty());
		ManagerCenter.getInstance().setNetworkType(NetworkType.WIFI);
		await(() -> collector.events.size() == 30 && sent());
	}
}
