package com.bellabex.openchat.core.chat.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;

import com.bellabex.openchat.api.WmOpenChatSdk;
import com.bellabex.openchat.opensource.ChatActivity;
import com.dalmelia.push.DalmeliaPushReceiver;
import com.dalmelia.push.data.PayLoadMessage;
import com.ralsanex.xfj.AgentChat;
import com.ralsanex.xfj.AppContext;
import com.ralsanex.xfj.AppHost;
import com.ralsanex.xfj.http.StandinTest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * Checks what happens to a chat message for an agent who is away: it arrives through the push
 * channel and is shown as a notification that opens the chat. The same message is held back from
 * the screen by the receive_push setting, or from the device entirely by quiet hours set through
 * the SDK. Each test registers and launches the agent app, then records every payload that reaches
 * the device.
 */
public class ChatPushReceiverTest extends StandinTest {
	@Rule
	public final AgentChat chat = new AgentChat();
	private AppHost host;
	/** The payloads that reach the device. */
	private final List<String> pushed = new ArrayList<String>();

	@Before
	public void agent() throws Exception {
		chat.register(api);
		host = chat.launch();
		// The receiver records each payload's alert whether or not a notification is shown, so
		// delivery and display can be told apart.
		chat.app.registerReceiver(new DalmeliaPushReceiver() {
			@Override
			public void onMessage(Context context, PayLoadMessage payload) {
				pushed.add(payload.alert);
			}
		}, new IntentFilter("me.dalmelia.push.action.1"));
		// Waits until the device has registered for pushes, so that messages sent later can reach
		// it.
		chat.until(() -> !chat.push.registrations.isEmpty());
	}

	/** The hours of the day in which the agent's pushes are sent, as the chat SDK sets them. */
	private void pushHours(int start, int end) {
		List<Boolean> done = new ArrayList<Boolean>();
		WmOpenChatSdk.getInstance().setNotiTime(start, end, (ok, msg) -> done.add(ok));
		// Waits until the SDK reports success for the new hours.
		chat.until(() -> done.contains(true));
	}

	private List<Notification> notifications() {
		return shadowOf((NotificationManager) chat.app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications();
	}

	@Test
	public void aMessageForAnAgentAwayIsNotifiedAndOpensTheChat() throws Exception {
		host.away(chat.chat);
		chat.chat.send("20003", AppContext.wm_id, "明天去售楼处", null);
		chat.until(() -> notifications().size() == 1);
		// The notification text is the sender id, a colon and the message.
		assertEquals("20003:明天去售楼处", notifications().get(0).extras.getString(Notification.EXTRA_TEXT));
		host.openNotification();
		assertTrue(host.front() instanceof ChatActivity);
		assertEquals("20003", host.front().getIntent().getStringExtra("uid"));
		chat.until(() -> host.texts().contains("明天去售楼处"));
	}

	@Test
	public void theReceiveSettingHoldsItBack() throws Exception {
		// With receive_push false, the payload still reaches the device but no notification is
		// shown.
		chat.app.getSharedPreferences("wm_my_setting", 0).edit().putBoolean("receive_push", false).commit();
		host.away(chat.chat);
		chat.chat.send("20003", AppContext.wm_id, "在吗", null);
		// The test waits for the payload first, so the empty notification list below is checked
		// only after delivery.
		chat.until(() -> pushed.contains("20003:在吗"));
		assertTrue(notifications().isEmpty());
	}

	@Test
	public void quietHoursHoldItBack() throws Exception {
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		// The window opens an hour from now and closes an hour after that, so the current hour
		// lies outside it. At 23 h, for example, the hours become 0 and 1 through the modulo.
		pushHours((hour + 1) % 24, (hour + 2) % 24);
		host.away(chat.chat);
		chat.chat.send("20003", AppContext.wm_id, "深夜打扰", null);
		host.settle(2000);
		// Unlike the receive setting, here no payload reaches the device at all.
		assertTrue(pushed.isEmpty());
	}
}
