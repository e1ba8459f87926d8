/*
 * Logs agent2 in, opens ConversationActivity, and has the ChatServer deliver three messages from
 * two peers. It then waits until the list shows one row per peer with that peer's newest message
 * and unread count. Rows are read through the adapter and sorted by name, so their order on screen
 * does not matter.
 */
package com.bellabex.openchat.opensource;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bellabex.openchat.ChatStandins;
import com.ralsanex.xfj.R;

import java.util.Set;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ConversationActivityTest {
	private ChatStandins standins;
	private ActivityController<ConversationActivity> controller;

	@Before
	public void setUp() throws Exception {
		standins = new ChatStandins();
	}

	@After
	public void tearDown() throws Exception {
		controller.pause().stop().destroy();
		standins.close();
	}

	/** Each row as "peer: newest message (unread)", the shown unread count only. */
	private static Set<String> rows(ListView list) {
		// A TreeSet sorts rows alphabetically, which makes the comparison below independent of
		// display order.
		Set<String> rows = new TreeSet<String>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			TextView count = (TextView) row.findViewById(R.id.count);
			rows.add(((TextView) row.findViewById(R.id.name)).getText() + ": " + ((TextView) row.findViewById(R.id.content)).getText()
					+ (count.getVisibility() == View.VISIBLE ? " (" + count.getText() + ")" : ""));
		}
		return rows;
	}

	@Test
	public void listShowsTheNewestMessageAndUnreadCountPerPeer() throws Exception {
		standins.login("agent2");
		controller = Robolectric.buildActivity(ConversationActivity.class).setup();
		ListView list = (ListView) controller.get().findViewById(R.id.conversationList);
		standins.server.send("bob", "agent2", "第一条");
		standins.server.send("carol", "agent2", "你好");
		standins.server.send("bob", "agent2", "第二条");
		// bob's two messages collapse into one row showing the second text and a count of 2;
		// carol's single message gives a count of 1.
		ChatStandins.waitFor(() -> rows(list).toString().equals("[bob: 第二条 (2), carol: 你好 (1)]"));
	}
}
