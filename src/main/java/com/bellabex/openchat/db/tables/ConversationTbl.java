/*
 * Reads and writes the conversation table of the current user's database. It calls DBHelper.getDb
 * on every operation, so each one uses whichever uid is signed in at that moment.
 */
package com.bellabex.openchat.db.tables;

import android.content.ContentValues;
import android.database.Cursor;

import com.bellabex.openchat.bean.Conversation;
import com.bellabex.openchat.db.DBHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's conversations, one row each.
 */
public class ConversationTbl {
	private static ConversationTbl conversationTbl = new ConversationTbl();

	public static ConversationTbl getInstance() {
		return conversationTbl;
	}

	/** Newest message first. */
	public List<Conversation> getSortedConversation() {
		return query(null, null);
	}

	public Conversation getConversation(String id) {
		// id is the primary key, so at most one row matches; the result is null when there is
		// none.
		List<Conversation> list = query("id = ?", new String[] { id });
		return list.isEmpty() ? null : list.get(0);
	}

	private List<Conversation> query(String where, String[] args) {
		List<Conversation> list = new ArrayList<Conversation>();
		// Every query is ordered by time, newest first, which is what gives getSortedConversation
		// its order.
		Cursor c = DBHelper.getDb().query("conversation", null, where, args, null, null, "time DESC");
		while (c.moveToNext()) {
			Conversation conv = new Conversation();
			conv.setId(c.getString(c.getColumnIndex("id")));
			conv.setExtra(c.getString(c.getColumnIndex("extra")));
			conv.setExtendMsg(c.getString(c.getColumnIndex("extend_msg")));
			conv.setCount(c.getInt(c.getColumnIndex("count")));
			conv.setContent(c.getString(c.getColumnIndex("content")));
			conv.setType(c.getInt(c.getColumnIndex("type")));
			conv.setTime(c.getLong(c.getColumnIndex("time")));
			list.add(conv);
		}
		c.close();
		return list;
	}

	public void replace(Conversation conv) {
		ContentValues values = new ContentValues();
		values.put("id", conv.getId());
		values.put("extra", conv.getExtra());
		values.put("extend_msg", conv.getExtendMsg());
		values.put("count", conv.getCount());
		values.put("content", conv.getContent());
		values.put("type", conv.getType());
		values.put("time", conv.getTime());
		// SQLite REPLACE deletes any row with the same id and inserts this one, so every column is
		// overwritten. Pass a whole conversation, such as one read through getConversation, not
		// one with only some fields set.
		DBHelper.getDb().replace("conversation", null, values);
	}

	/** All conversations when id is null. */
	public void delete(String id) {
		DBHelper.getDb().delete("conversation", id == null ? null : "id = ?", id == null ? null : new String[] { id });
	}
}
