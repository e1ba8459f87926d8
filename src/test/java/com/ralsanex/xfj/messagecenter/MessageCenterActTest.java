/*
 * Follows the message-center notice. Launching to the Home tab, with nothing read, leaves exactly
 * one notice. Opening the message center shows the news page. After that read, cancelling the old
 * notices and advancing the main looper ten minutes must bring no new one.
 */
package com.ralsanex.xfj.messagecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.os.Looper;

import com.ralsanex.xfj.AppHost;
import com.ralsanex.xfj.phones.AgentTestBase;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MessageCenterActTest extends AgentTestBase {

	@Test
	public void newsIsNotifiedUntilTheMessageCenterIsOpened() throws Exception {
		NotificationManager notices = RuntimeEnvironment.getApplication().getSystemService(
				NotificationManager.class);
		AppHost host = home(); // the polling started with the app, and nothing read yet
		assertEquals(1, shadowOf(notices).size());

		host.click("btn_home_right").waitFor(MessageCenterAct.class, 3000);
		assertTrue(page(host).contains("<h3>400转接权抢注</h3>"));
		host.back();
		notices.cancelAll();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
		host.settle(1000);
		assertEquals(0, shadowOf(notices).size());
	}
}
