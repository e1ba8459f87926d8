/*
 * Lists the conversations in the order ConversationTbl.getSortedConversation returns them and
 * opens ChatActivity for the one tapped. Every conversation observer event, whichever conversation
 * it names, reloads the whole list. The observer is added in onCreate and removed in onDestroy.
 */
package com.bellabex.openchat.opensource;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bellabex.openchat.bean.Conversation;
import com.bellabex.openchat.core.observer.ObserverIface;
import com.bellabex.openchat.core.observer.ObserverManager;
import com.bellabex.openchat.db.tables.ConversationTbl;
import com.bellabex.openchat.ui.abstractcommponts.ParentActivity;
import com.ralsanex.xfj.R;

import java.util.List;

import matrix.sdk.GroupIdConv;

/**
 * The signed-in user's conversations, newest first; a tap opens the chat.
 */
public class ConversationActivity extends ParentActivity implements ObserverIface.AddOrUpdateConversationObserver {
	private ConversationAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wm_conversation);
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The adapter also serves as the long-press listener, which offers the delete.
		adapter = new ConversationAdapter(this, ConversationAdapter.USE_TYPE_1);
		ListView listView = (ListView) findViewById(R.id.conversationList);
		listView.setAdapter(adapter);
		listView.setOnItemLongClickListener(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String convId = adapter.getItem(position).getId();
				Intent intent = new Intent(ConversationActivity.this, ChatActivity.class);
				// Ids starting with "G" are groups: they are converted with gidTouid and sent as
				// "gid", which ChatActivity converts back with uidTogid; any other id goes as
				// "uid" unchanged.
				if (convId.startsWith("G")) {
					intent.putExtra("gid", GroupIdConv.gidTouid(convId));
				} else {
					intent.putExtra("uid", convId);
				}
				startActivity(intent);
			}
		});
		ObserverManager.getInstance().addAddOrUpdateConversationObserver(this);
		load();
	}

	private void load() {
		// The table is read on the calling thread, and the adapter is changed only on the UI
		// thread.
		final List<Conversation> list = ConversationTbl.getInstance().getSortedConversation();
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adapter.setAllConversationData(list);
				// setAllConversationData does not notify, so this call is what redraws the list.
				adapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ObserverManager.getInstance().removeAddOrUpdateConversationObserver(this);
	}

	@Override
	public void handle(Conversation conversation) {
		load();
	}

	@Override
	public void handle(String conversationId) {
		load();
	}
}
