/*
 * Adapter for the conversation rows. setAllConversationData replaces the rows with a copy of the
 * given list, and getView fills a row with the id, ChatUtil's brief text for the newest message,
 * its time and the unread count. A long press asks in a dialog, and on confirm deletes the stored
 * records through ChatUtil and removes the row.
 */
package com.bellabex.openchat.opensource;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bellabex.openchat.bean.Conversation;
import com.bellabex.openchat.core.chat.util.ChatUtil;
import com.ralsanex.library.LibAdapter;
import com.ralsanex.xfj.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Rows of conversations: the peer, the newest message in brief, its time and the unread count. A
 * long press offers to delete the conversation with its records.
 */
public class ConversationAdapter extends LibAdapter<Conversation> implements AdapterView.OnItemLongClickListener {
	/** On the SDK's own conversation page. */
	public static final int USE_TYPE_1 = 1;
	/** In a page of the app's own. */
	public static final int USE_TYPE_2 = 2;

	public ConversationAdapter(Context context, int useType) {
		super(context);
	}

	public void setAllConversationData(List<Conversation> data) {
		// The rows are a copy, so later changes to the caller's list do not reach them; there is
		// no notify here.
		list = new ArrayList<Conversation>(data);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			// A row is inflated only when no recycled view is offered.
			view = LayoutInflater.from(mContext).inflate(R.layout.wm_conversation_item, parent, false);
		}
		Conversation conversation = getItem(position);
		((TextView) view.findViewById(R.id.name)).setText(conversation.getId());
		((TextView) view.findViewById(R.id.content)).setText(ChatUtil.genBriefMsgFromUnreadInfo(conversation));
		((TextView) view.findViewById(R.id.time)).setText(new SimpleDateFormat("MM-dd HH:mm").format(new Date(conversation.getTime())));
		TextView count = (TextView) view.findViewById(R.id.count);
		count.setText(String.valueOf(conversation.getCount()));
		// The count is set on every bind and hidden at zero, since rows are reused.
		count.setVisibility(conversation.getCount() > 0 ? View.VISIBLE : View.GONE);
		return view;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// The item is read through the parent's adapter, so the position matches the list the long
		// press came from.
		final Conversation conversation = (Conversation) parent.getAdapter().getItem(position);
		new AlertDialog.Builder(mContext).setMessage(R.string.wm_sure_to_del_conversation)
				.setPositiveButton(R.string.wm_confirm, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The stored records are deleted first; removeItem then drops the row and
						// notifies.
						ChatUtil.deleteChatRecord(conversation.getId());
						removeItem(conversation);
					}
				}).setNegativeButton(R.string.wm_cancel, null).show();
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}
}
