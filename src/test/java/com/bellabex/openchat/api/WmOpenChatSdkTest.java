/*
 * Drives the public WmOpenChatSdk against a fresh ChatServer and ChatApi for each test: login and
 * exit, blacklist, groups, push settings and clearing a chat. Answers are collected from the
 * listeners into queues, so each check waits for its answer for at most 10 s.
 */
package com.bellabex.openchat.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bellabex.openchat.ChatStandins;
import com.bellabex.openchat.bean.Conversation;
import com.bellabex.openchat.core.login.LoginManager;
import com.bellabex.openchat.core.util.CommonSettingHelper;
import com.bellabex.openchat.db.tables.ConversationTbl;
import com.bellabex.openchat.db.tables.MessageTbl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import matrix.sdk.DalmeliaInstanceTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WmOpenChatSdkTest {
	private final WmOpenChatSdk sdk = WmOpenChatSdk.getInstance();
	private ChatStandins standins;

	@Before
	public void setUp() throws Exception {
		standins = new ChatStandins();
	}

	@After
	public void tearDown() throws Exception {
		standins.close();
	}

	/** The answer a HandleListener call gives, as "success result". */
	private static String handle(Consumer<Observers.HandleListener> call) throws InterruptedException {
		final LinkedBlockingQueue<String> answer = new LinkedBlockingQueue<String>();
		call.accept((success, result) -> answer.add(success + " " + result));
		// A missing answer comes back as null and shows up as a mismatch in the caller's
		// assertEquals.
		return answer.poll(10, TimeUnit.SECONDS);
	}

	@Test
	public void loginThenExitReportThroughTheListeners() throws Exception {
		final List<Integer> statuses = new ArrayList<Integer>();
		final LinkedBlockingQueue<String> answer = new LinkedBlockingQueue<String>();
		sdk.login(standins.app, "agent1", "xfj", "secret", false, (success, msg) -> answer.add(success + " " + msg),
				status -> statuses.add(status));
		assertEquals("true agent1", answer.poll(10, TimeUnit.SECONDS));
		assertEquals(LoginManager.STATUS_ONLINE, sdk.getLoginStatus());
		assertEquals("agent1", sdk.getLoginUserId());

		sdk.exit(standins.app, (success, msg) -> answer.add("exit " + success));
		assertEquals("exit true", answer.poll(10, TimeUnit.SECONDS));
		assertFalse(LoginManager.isOnLine());
		// Exactly three status changes are expected, in this order, covering both the login and
		// the exit.
		assertEquals("[1, 2, 0]", statuses.toString());
	}

	@Test
	public void loginWithoutTheAppsIdsFails() throws Exception {
		final LinkedBlockingQueue<String> answer = new LinkedBlockingQueue<String>();
		// Without the app's two ids, login answers false and the status stays offline.
		sdk.login(standins.app, "agent1", null, null, false, (success, msg) -> answer.add("" + success), null);
		assertEquals("false", answer.poll(10, TimeUnit.SECONDS));
		assertEquals(LoginManager.STATUS_OFFLINE, sdk.getLoginStatus());
	}

	@Test
	public void blacklistAddGetDelete() throws Exception {
		standins.login("agent1");
		// addBlack and delBlack succeed with a null result, while getBlackList answers with a JSON
		// array of user ids.
		assertEquals("true null", handle(l -> sdk.addBlack("cust9", l)));
		assertEquals("true [\"cust9\"]", handle(l -> sdk.getBlackList(l)));
		assertEquals("true null", handle(l -> sdk.delBlack("cust9", l)));
		assertEquals("true []", handle(l -> sdk.getBlackList(l)));
	}

	@Test
	public void groupCreateAddRemoveListExit() throws Exception {
		standins.login("agent1");
		// createGroup's result string is the new group id, so it is parsed and reused for every
		// later call in this test.
		long gid = Long.parseLong(DalmeliaInstanceTest.call(c -> sdk.createGroup(c)));
		DalmeliaInstanceTest.call(c -> sdk.addGroupUser(gid, "cust1", c));
		DalmeliaInstanceTest.call(c -> sdk.addGroupUser(gid, "cust2", c));
		// The creator is listed as a member along with the two users that were added.
		assertEquals("[agent1, cust1, cust2]", DalmeliaInstanceTest.call(c -> sdk.getGroupUsers(gid, c)));
		DalmeliaInstanceTest.call(c -> sdk.delGroupUser(gid, "cust1", c));
		assertEquals("[agent1, cust2]", DalmeliaInstanceTest.call(c -> sdk.getGroupUsers(gid, c)));
		assertEquals("[" + gid + "]", DalmeliaInstanceTest.call(c -> sdk.getGroupList(c)));
		DalmeliaInstanceTest.call(c -> sdk.exitGroup(gid, c));
		assertEquals("[]", DalmeliaInstanceTest.call(c -> sdk.getGroupList(c)));
	}

	@Test
	public void aGroupsMessageGoesToTheGroupsConversation() throws Exception {
		standins.login("agent1");
		long gid = Long.parseLong(DalmeliaInstanceTest.call(c -> sdk.createGroup(c)));
		DalmeliaInstanceTest.call(c -> sdk.addGroupUser(gid, "cust1", c));
		// A group message is addressed to "G" followed by the group id, which is also the key of
		// its conversation.
		standins.server.send("cust1", "G" + gid, "几点集合？");
		ChatStandins.waitFor(() -> ConversationTbl.getInstance().getConversation("G" + gid) != null);
		Conversation group = ConversationTbl.getInstance().getConversation("G" + gid);
		// The conversation's extra holds the sender, and its count holds one unread message.
		assertEquals("cust1", group.getExtra());
		assertEquals(1, group.getCount());
		assertEquals(1, MessageTbl.getInstance().getMessages("G" + gid).size());
	}

	@Test
	public void pushQuietTimeSetAndRead() throws Exception {
		standins.login("agent1");
		ChatStandins.waitFor(() -> sdk.getNotiTime() != null); // the login's read of the setting is in
		// The new start and end hours can be read through getNotiTime as soon as the callback has
		// answered.
		assertEquals("true null", handle(l -> sdk.setNotiTime(22, 7, l)));
		assertEquals(22, sdk.getNotiTime().getStart());
		assertEquals(7, sdk.getNotiTime().getEnd());
	}

	@Test
	public void pushNickName() throws Exception {
		standins.login("agent1");
		// An answer of "true " means success with an empty result.
		assertEquals("true ", handle(l -> sdk.setPushNickName("王顾问", l)));
		assertEquals("王顾问", LoginManager.myPushNickName);
	}

	@Test
	public void soundAndVibrateSettingsPerUser() throws Exception {
		standins.login("agent1");
		// The first argument is the value and the second selects which of the two settings it
		// applies to. Here sound for false is turned off and vibrate for true is turned off, while
		// the other two keep their default of true.
		sdk.setNotiSound(false, false);
		sdk.setNotiVibrate(false, true);
		assertFalse(sdk.isNotiSound(false));
		assertTrue(sdk.isNotiSound(true));
		assertTrue(sdk.isNotiVibrate(false));
		assertFalse(sdk.isNotiVibrate(true));
		// The setting is stored per user id.
		assertFalse(CommonSettingHelper.getInstance().getShowMsgSound("agent1"));

		sdk.exit(standins.app, null);
		standins.login("agent2");
		// A different user sees the defaults again, not agent1's choices.
		assertTrue(sdk.isNotiSound(false));
		assertTrue(sdk.isNotiVibrate(true));
	}

	@Test
	public void clearOneChatsRecords() throws Exception {
		standins.login("agent1");
		standins.server.send("cust1", "agent1", "在吗");
		standins.server.send("cust2", "agent1", "你好");
		ChatStandins.waitFor(() -> ConversationTbl.getInstance().getSortedConversation().size() == 2);
		// Clearing one chat removes both its conversation and its messages; cust2's conversation
		// and messages are untouched.
		assertEquals("true ", handle(l -> sdk.clearSingleChatRecord("cust1", l)));
		List<Conversation> left = ConversationTbl.getInstance().getSortedConversation();
		assertEquals(1, left.size());
		assertEquals("cust2", left.get(0).getId());
		assertTrue(MessageTbl.getInstance().getMessages("cust1").isEmpty());
		assertEquals(1, MessageTbl.getInstance().getMessages("cust2").size());
	}
}
