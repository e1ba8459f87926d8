/*
 * Covers the agent messages tab using an AgentChat rule that registers an agent, launches the app
 * and sends chat messages to AppContext.wm_id. The tests check several behaviours. Logging in
 * through the guide and login screens starts the chat with the agent's uid and a push
 * registration. The tab shows unread counts for each channel and opens their conversations. A
 * message that arrives while the tab is shown appears in its list. The tab stops observing after a
 * restart. A long press deletes a conversation. The unread badges on home and messages drop once a
 * conversation is read. chat.until polls for each asynchronous arrival before asserting.
 */
package com.ralsanex.xfj.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.bellabex.openchat.core.observer.ObserverManager;
import com.bellabex.openchat.opensource.ChatActivity;
import com.ralsanex.xfj.AgentChat;
import com.ralsanex.xfj.AppContext;
import com.ralsanex.xfj.AppHost;
import com.ralsanex.xfj.GuideAct;
import com.ralsanex.xfj.MainActivity;
import com.ralsanex.xfj.bean.Agent;
import com.ralsanex.xfj.http.StandinTest;
import com.ralsanex.xfj.managers.LoginStateManager;
import com.ralsanex.xfj.message.MessageListAct;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;

public class MessageFragmentTest extends StandinTest {
	@Rule
	public final AgentChat chat = new AgentChat();

	@Test
	public void anAgentsLoginStartsTheChatWithItsUidAndPush() throws Exception {
		Agent agent = chat.register(api);
		// Logging out first makes the launch go through the guide and the login screen.
		LoginStateManager.getInstance(chat.app).Logout();
		AppHost host = new AppHost().launch().waitFor(GuideAct.class, 5000).click("btnEnter")
				.click("btnLoginSaler").type("telView", chat.phone).type("editPassWord", "secret1")
				.click("btnLogin").waitFor(MainActivity.class, 5000);
		chat.online(host);
		assertEquals(agent.user.uid, AppContext.wm_id);
		chat.until(() -> !chat.push.registrations.isEmpty());
		// Only the first registration is checked, and only for its prefix.
		assertTrue(chat.push.registrations.get(0).startsWith("android-"));
	}

	@Test
	public void theMessagesTabShowsEachChannelsUnreadAndOpensItsChats() throws Exception {
		chat.register(api);
		chat.bind(api, "weibouid", "5001001");
		chat.bind(api, "weixin", "xfj_wx");
		AppHost host = chat.launch();
		// Two weibo messages, one weixin message and one with no channel give the counts 2, 1 and
		// 1 that are waited for below.
		chat.chat.send("20001", AppContext.wm_id, "有优惠吗", AgentChat.WEIBO);
		chat.chat.send("20001", AppContext.wm_id, "几号开盘", AgentChat.WEIBO);
		chat.chat.send("20002", AppContext.wm_id, "地址在哪", AgentChat.WEIXIN);
		chat.chat.send("20003", AppContext.wm_id, "在吗", null);
		host.click("radio_message");
		chat.until(() -> "2".equals(text(host, "messagenum_weibo")) && "1".equals(text(host, "message_weixin"))
				&& "1".equals(text(host, "appNumView")));

		host.click("weiboLayout");
		assertTrue(host.front() instanceof MessageListAct);
		assertTrue(host.texts().contains("几号开盘"));
		// item opens the first conversation, whose starting intent carries the sender's uid and a
		// nickname.
		host.item("conversationList", 0);
		assertEquals("20001", host.front().getIntent().getStringExtra("uid"));
		assertEquals("微博网友", host.front().getIntent().getStringExtra("nickName"));
		// The two backs leave the chat and the weibo list before the weixin list is opened.
		host.back().back().click("weixinLayout");
		assertTrue(host.texts().contains("地址在哪"));
		host.back();

		// The message with no channel shows directly in the tab's own list, not behind a channel
		// layout.
		assertTrue(host.texts().contains("在吗"));
		host.item("messageListView", 0);
		assertTrue(host.front() instanceof ChatActivity);
		assertEquals("20003", host.front().getIntent().getStringExtra("uid"));
	}

	@Test
	public void aMessageArrivingInFrontShowsInTheListAndCount() throws Exception {
		chat.register(api);
		AppHost host = chat.launch().click("radio_message");
		chat.chat.send("20003", AppContext.wm_id, "周末能看房吗", null);
		chat.until(() -> host.texts().contains("周末能看房吗"));
		assertEquals("1", text(host, "appNumView"));

		// the tab of a closed run hears of conversations no more
		Fragment tab = ((MainActivity) host.front()).getSupportFragmentManager().getFragments().stream()
				.filter(f -> f instanceof MessageFragment).findFirst().get();
		host.restart();
		// conversationObservers is private to ObserverManager, so reflection reads it.
		Field observers = ObserverManager.class.getDeclaredField("conversationObservers");
		observers.setAccessible(true);
		assertFalse(((List<?>) observers.get(ObserverManager.getInstance())).contains(tab));
	}

	@Test
	public void aLongPressDeletesAConversationOnceConfirmed() throws Exception {
		chat.register(api);
		AppHost host = chat.launch().click("radio_message");
		chat.chat.send("20003", AppContext.wm_id, "在吗", null);
		chat.until(() -> host.texts().contains("在吗"));
		// hold long-presses row 0 and tap confirms the dialog, and reselecting the tab reloads the
		// list to show the deletion.
		host.hold("messageListView", 0).tap("确定");
		host.click("radio_home").click("radio_message");
		assertFalse(host.texts().contains("在吗"));
	}

	@Test
	public void unreadCountsShowOnHomeAndMessagesAndDropOnceRead() throws Exception {
		chat.register(api);
		AppHost host = chat.launch();
		chat.chat.send("20003", AppContext.wm_id, "在吗", null);
		// The selected state of btn_im on the home tab is the unread indicator, and the test waits
		// for it before reading the count.
		chat.until(() -> host.find("btn_im").isSelected());
		host.click("radio_message");
		assertEquals("1", text(host, "appNumView"));

		// Opening and leaving the conversation marks it read, so the count is expected to fall to
		// 0.
		host.item("messageListView", 0).back();
		chat.until(() -> "0".equals(text(host, "appNumView")));
		host.click("radio_home");
		assertFalse(host.find("btn_im").isSelected());
	}

	private static String text(AppHost host, String id) {
		return ((TextView) host.find(id)).getText().toString();
	}
}
