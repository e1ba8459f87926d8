/*
 * Shows one channel's conversations, chosen by the "source" extra, where any value other than
 * "weibo" gets the weixin list and title. The adapter is refilled from ConversationSupport on
 * every resume, not only once at creation. Tapping a row starts ChatActivity with that
 * conversation's id, display name and the same source.
 */
package com.ralsanex.xfj.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.bellabex.openchat.bean.Conversation;
import com.bellabex.openchat.opensource.ChatActivity;
import com.bellabex.openchat.opensource.ConversationAdapter;
import com.ralsanex.library.anonotation.ViewAnno;
import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.util.ConversationSupport;

/**
 * The chats of one channel, extra "source": "weibo" or "weixin". A row opens its chat.
 */
public class MessageListAct extends BaseActivity {

	@ViewAnno(onItemClicK = "openChat")
	public ListView conversationList;

	private ConversationAdapter adapter;
	private String source;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addView(R.layout.act_message_list);
		source = getIntent().getStringExtra("source");
		setTitle("weibo".equals(source) ? "微博消息" : "微信消息");
		adapter = new ConversationAdapter(this, ConversationAdapter.USE_TYPE_2);
		conversationList.setAdapter(adapter);
		// The adapter itself is the long-press listener, and taps go to openChat.
		conversationList.setOnItemLongClickListener(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		adapter.setAllConversationData("weibo".equals(source) ? ConversationSupport
				.getInstance().getWeiboList() : ConversationSupport.getInstance().getWeixinList());
		adapter.notifyDataSetChanged();
	}

	public void openChat(View view, int position) {
		Conversation conversation = adapter.getItem(position);
		Intent intent = new Intent(this, ChatActivity.class);
		intent.putExtra("uid", conversation.getId());
		intent.putExtra("nickName", ConversationSupport.getConversationName(conversation));
		// The chat gets the same source this list was opened with.
		intent.putExtra("source", source);
		startActivity(intent);
	}
}
