/*
 * Opens ChatActivity on a ChatServer for a logged-in agent. It checks that sent and received text
 * appear as rows, and that a phrase added through AddNoteAct is offered back in the chat. Rows are
 * read through the list's adapter, and waitFor polls until the list shows what is expected.
 */
package com.bellabex.openchat.opensource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bellabex.openchat.ChatStandins;
import com.bellabex.openchat.db.tables.ConversationTbl;
import com.ralsanex.xfj.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
	private ChatStandins standins;
	private ActivityController<ChatActivity> controller;

	@Before
	public void setUp() throws Exception {
		standins = new ChatStandins();
	}

	@After
	public void tearDown() throws Exception {
		// The controller is still null when a test fails before it opens a chat.
		if (controller != null) {
			controller.pause().stop().destroy();
		}
		standins.close();
	}

	private ChatActivity open(String uid) {
		// The nickName extra becomes the chat's title.
		Intent intent = new Intent(standins.app, ChatActivity.class).putExtra("uid", uid).putExtra("nickName", "张先生");
		controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
		return controller.get();
	}

	/** Each row as "text" or, for a sent one, "text (status)". */
	private static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			android.view.View row = adapter.getView(i, null, list);
			// Received rows have no status view, so they are shown as their text alone.
			TextView status = (TextView) row.findViewById(R.id.status);
			String text = ((TextView) row.findViewById(R.id.content)).getText().toString();
			rows.add(status == null ? text : text + " (" + status.getText() + ")");
		}
		return rows;
	}

	@Test
	public void sendTextThenThePeersReplyArrives() throws Exception {
		standins.login("agent1");
		ChatActivity activity = open("cust1");
		assertEquals("张先生", ((TextView) activity.findViewById(R.id.title)).getText().toString());
		ListView list = (ListView) activity.findViewById(R.id.msg_list_refresh);

		((EditText) activity.findViewById(R.id.text_input)).setText("您好，我是置业顾问");
		activity.findViewById(R.id.sendBtn).performClick();
		// The sent row appears with an empty status text.
		ChatStandins.waitFor(() -> rows(list).toString().equals("[您好，我是置业顾问 ()]"));

		standins.server.send("cust1", "agent1", "想看看三居室");
		ChatStandins.waitFor(() -> rows(list).size() == 2);
		assertEquals("[您好，我是置业顾问 (), 想看看三居室]", rows(list).toString());
		// read as it arrived, on screen
		assertEquals(0, ConversationTbl.getInstance().getConversation("cust1").getCount());
	}

	/** The chat that opens AddNoteAct gets the phrase, though another chat opened after it. */
	@Test
	public void aQuickPhraseAddedInAddNoteActIsOfferedInTheChat() throws Exception {
		standins.login("agent1");
		ChatActivity activity = open("cust2");
		Intent other = new Intent(standins.app, ChatActivity.class).putExtra("uid", "cust3");
		// The second chat is fully destroyed before the first one opens AddNoteAct.
		Robolectric.buildActivity(ChatActivity.class, other).setup().pause().stop().destroy();
		activity.findViewById(R.id.add).performClick();
		// The add panel is opened first; its add-text button then starts AddNoteAct.
		activity.findViewById(R.id.wm_btn_addtext).performClick();

		// AddNoteAct is built from the very intent that the chat started.
		AddNoteAct addNote = Robolectric.buildActivity(AddNoteAct.class, shadowOf(activity).getNextStartedActivity())
				.setup().get();
		((EditText) addNote.findViewById(R.id.editInfoView)).setText("本周六开盘，欢迎到访");
		addNote.findViewById(R.id.btnRight1).performClick();
		assertTrue(addNote.isFinishing());
		ListView phrases = (ListView) activity.findViewById(R.id.wm_defined_text_listview);
		// The phrase list is filled in after AddNoteAct finishes, so the test waits for it.
		ChatStandins.waitFor(() -> phrases.getAdapter().getCount() == 1);
		// Clicking the phrase copies it into the input field.
		shadowOf(phrases).performItemClick(0);
		assertEquals("本周六开盘，欢迎到访", ((EditText) activity.findViewById(R.id.text_input)).getText().toString());
	}
}
