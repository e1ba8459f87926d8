package com.ralsanex.xfj.managers;

import static org.junit.Assert.assertEquals;

import com.ralsanex.library.LibBaseDAO;
import com.ralsanex.xfj.AgentChat;
import com.ralsanex.xfj.AppContext;
import com.ralsanex.xfj.AppHost;
import com.ralsanex.xfj.bean.RecordMessage;
import com.ralsanex.xfj.http.StandinTest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;

public class UploadRecordMessageManagerTest extends StandinTest {
	@Rule
	public final AgentChat chat = new AgentChat();

	/** The upload loop's minute passes: its sleep is cut short. */
	private static void nextMinute(AppHost host) {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			for (StackTraceElement e : thread.getStackTrace()) {
				if (e.getClassName().equals(UploadRecordMessageManager.class.getName())
						&& e.getMethodName().equals("run")) {
					thread.interrupt();
					host.settle(1000);
					return;
				}
			}
		}
	}

	/** What the server got for the peer. */
	private static List<JSONObject> uploaded(String peer) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject row : new ArrayList<JSONObject>(api.messages.conversations)) {
			if (row.optString("peer_id").equals(peer)) {
				rows.add(row);
			}
		}
		return rows;
	}

	/**
	 * A round the server refuses (no project bound yet) leaves the peer for the next, once; a
	 * customer writing from the app goes as "app".
	 */
	@Test
	public void aChatPeerIsUploadedInTheNextMinuteOnce() throws Exception {
		chat.register(api);
		AppHost host = chat.launch();
		String peer = "2" + chat.phone.substring(3);
		String fromApp = "3" + chat.phone.substring(3);
		chat.chat.send(peer, AppContext.wm_id, "有优惠吗", AgentChat.WEIBO);
		chat.chat.send(fromApp, AppContext.wm_id, "想看房", null);
		LibBaseDAO<RecordMessage> records = UploadRecordMessageManager.getInstance(chat.app).messageDao;
		chat.until(() -> records.findById(peer) != null && records.findById(fromApp) != null);
		nextMinute(host);
		assertEquals(0, uploaded(peer).size());

		chat.bind(api, "house_id", "1002"); // apart from the customer tests, which count 1001's peers
		nextMinute(host);
		chat.until(() -> records.findById(peer) == null);
		nextMinute(host);
		assertEquals(1, uploaded(peer).size());
		JSONObject row = uploaded(peer).get(0);
		assertEquals("微博网友", row.getString("nick_name"));
		assertEquals("weibo", row.getString("source"));
		assertEquals("1002", row.getString("house_id"));
		assertEquals("app", uploaded(fromApp).get(0).getString("source"));
	}
}
