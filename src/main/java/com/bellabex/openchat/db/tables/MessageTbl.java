/*
 * Reads and writes rows of the "message" table through the shared database from DBHelper, copying
 * each row's columns into a Message's fields and back. getMessages and getMessage share one query
 * helper, which sorts by time and then by rowid, so both see rows in the same order. replace
 * writes every field of a message, setStatus changes only the status column, and delete clears one
 * conversation or the whole table.
 */
package com.bellabex.openchat.db.tables;

import android.content.ContentValues;
import android.database.Cursor;

import com.bellabex.openchat.bean.Message;
import com.bellabex.openchat.db.DBHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's messages, sent and received.
 */
public class MessageTbl {
	/**
	 * One instance, created when the class loads and returned to every caller of getInstance.
	 */
	private static MessageTbl messageTbl = new MessageTbl();

	public static MessageTbl getInstance() {
		return messageTbl;
	}

	/** A conversation's messages, oldest first; of one time, in the order stored. */
	public List<Message> getMessages(String convId) {
		return query("conv_id = ?", convId);
	}

	public Message getMessage(String id) {
		List<Message> list = query("id = ?", id);
		// When several rows share the id, the one earliest in time order is returned; no match
		// gives null.
		return list.isEmpty() ? null : list.get(0);
	}

	private List<Message> query(String where, String arg) {
		List<Message> list = new ArrayList<Message>();
		// Null columns select every column, and rowid breaks ties between equal times, so two rows
		// both stored with time 1000 come back in rowid order.
		Cursor c = DBHelper.getDb().query("message", null, where, new String[] { arg }, null, null, "time ASC, rowid ASC");
		while (c.moveToNext()) {
			Message msg = new Message();
			msg.id = c.getString(c.getColumnIndex("id"));
			msg.convId = c.getString(c.getColumnIndex("conv_id"));
			msg.from = c.getString(c.getColumnIndex("from_uid"));
			msg.content = c.getString(c.getColumnIndex("content"));
			msg.type = c.getInt(c.getColumnIndex("type"));
			msg.time = c.getLong(c.getColumnIndex("time"));
			msg.status = c.getInt(c.getColumnIndex("status"));
			list.add(msg);
		}
		// The cursor is closed before returning, after every row has been copied into the list.
		c.close();
		return list;
	}

	public void replace(Message msg) {
		ContentValues values = new ContentValues();
		values.put("id", msg.id);
		values.put("conv_id", msg.convId);
		values.put("from_uid", msg.from);
		values.put("content", msg.content);
		values.put("type", msg.type);
		values.put("time", msg.time);
		values.put("status", msg.status);
		// Android's replace inserts the row, or, where it conflicts with a unique constraint of
		// the table, replaces the conflicting row.
		DBHelper.getDb().replace("message", null, values);
	}

	public void setStatus(String id, int status) {
		ContentValues values = new ContentValues();
		values.put("status", status);
		// Rows match on id, so an unknown id changes nothing.
		DBHelper.getDb().update("message", values, "id = ?", new String[] { id });
	}

	/** All messages when convId is null. */
	public void delete(String convId) {
		// A null where clause makes Android delete every row of the table.
		DBHelper.getDb().delete("message", convId == null ? null : "conv_id = ?", convId == null ? null : new String[] { convId });
	}
}
