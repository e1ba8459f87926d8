/*
 * Keeps JSON text under a key in the "user_common_store" table: get reads the value stored for a
 * key, replace writes it, and the public methods turn push settings and quick phrases into that
 * text and back. The phrases are kept as one JSON array of objects with "info" and "type", so
 * addNote reads the whole list, rebuilds the array and writes it back whole.
 */
package com.bellabex.openchat.db.tables;

import android.content.ContentValues;
import android.database.Cursor;

import com.bellabex.openchat.bean.PushInfo;
import com.bellabex.openchat.db.DBHelper;
import com.ralsanex.xfj.bean.Note;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Values the signed-in user keeps under a key, as JSON: the push settings and the quick phrases.
 */
public class UserCommonStoreTbl {
	private static final String PUSH_INFO = "push_info";
	private static final String NOTES = "notes";
	/**
	 * One instance, created when the class loads and returned by getInstance.
	 */
	private static UserCommonStoreTbl userCommonStoreTbl = new UserCommonStoreTbl();

	public static UserCommonStoreTbl getInstance() {
		return userCommonStoreTbl;
	}

	private String get(String key) {
		Cursor c = DBHelper.getDb().query("user_common_store", new String[] { "value" }, "key = ?",
				new String[] { key }, null, null, null);
		// A key with no row gives null, which the callers take to mean nothing is stored yet.
		String json = c.moveToFirst() ? c.getString(0) : null;
		c.close();
		return json;
	}

	private void replace(String key, String json) {
		ContentValues values = new ContentValues();
		values.put("key", key);
		values.put("value", json);
		// The row is inserted, or it replaces a row that conflicts with it on a unique constraint.
		DBHelper.getDb().replace("user_common_store", null, values);
	}

	/** Null until stored. */
	public PushInfo getPushInfo() {
		String json = get(PUSH_INFO);
		return json == null ? null : PushInfo.getPushInfo(json);
	}

	public void replacePushInfo(PushInfo pushInfo) {
		try {
			// The device token and the start and end times go into one JSON object, which
			// PushInfo.getPushInfo reads back; on a JSONException the error is printed and nothing
			// is written.
			replace(PUSH_INFO, new JSONObject().put("device_token", pushInfo.getDevice_token())
					.put("start_time", pushInfo.getStart_time()).put("end_time", pushInfo.getEnd_time()).toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** The quick phrases the user added, oldest first. */
	public ArrayList<Note> getNotes() {
		ArrayList<Note> notes = new ArrayList<Note>();
		try {
			String json = get(NOTES);
			// A missing key parses as an empty array, so the result is an empty list, never null;
			// stored text that is not an array also yields an empty list.
			JSONArray array = new JSONArray(json == null ? "[]" : json);
			for (int i = 0; i < array.length(); i++) {
				Note note = new Note();
				// optString gives "" for a missing key; an element that is not an object throws,
				// which ends the loop with the notes read before it.
				note.info = array.getJSONObject(i).optString("info");
				note.type = array.getJSONObject(i).optString("type");
				notes.add(note);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return notes;
	}

	public void addNote(Note note) {
		JSONArray array = new JSONArray();
		try {
			// The array is rebuilt from getNotes and the new note is put last, which keeps the
			// list oldest first.
			for (Note n : getNotes()) {
				array.put(new JSONObject().put("info", n.info).put("type", n.type));
			}
			array.put(new JSONObject().put("info", note.info).put("type", note.type));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		replace(NOTES, array.toString());
	}
}
