/*
 * Stores objects in the "xfj_objects" preferences file using Java serialization. Writing turns the
 * object into bytes and then into Base64 text under its key, and reading reverses both steps.
 */
package com.ralsanex.xfj.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps Serializable objects in SharedPreferences as Base64 text, one key each.
 */
public class SerializableUtil {
	private static final String PREFS_NAME = "xfj_objects";

	/**
	 * A null object removes the key.
	 */
	public static void saveObjectToSharedPreferences(Context context, String key, Object object) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
		if (object == null) {
			editor.remove(key);
		} else {
			try {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				ObjectOutputStream out = new ObjectOutputStream(bytes);
				out.writeObject(object);
				// Closing before toByteArray flushes the stream's buffered bytes; taking the array
				// earlier could miss its tail.
				out.close();
				editor.putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
			} catch (Exception e) {
				e.printStackTrace();
				// A serialization failure returns before commit, so the key keeps its previous
				// value.
				return;
			}
		}
		editor.commit();
	}

	/**
	 * Null when nothing is stored under the key or it no longer reads.
	 */
	public static Object readObjectFromSharedPreferences(Context context, String key) {
		String text = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, null);
		if (text == null) {
			return null;
		}
		try {
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(
					Base64.decode(text, Base64.DEFAULT)));
			Object object = in.readObject();
			in.close();
			return object;
		} catch (Exception e) {
			// Corrupt text, or a class changed since the object was stored, ends here as null, and
			// the stored entry stays in the file.
			e.printStackTrace();
			return null;
		}
	}
}
