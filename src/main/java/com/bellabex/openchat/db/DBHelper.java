/*
 * Hands out the writable database of whichever uid MySettingHelper holds, building a new helper
 * whenever that uid or the application context changes. Each file is at version 1 and holds three
 * tables.
 */
package com.bellabex.openchat.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bellabex.openchat.core.login.LoginManager;
import com.bellabex.openchat.core.util.MySettingHelper;

/**
 * Each chat user's own database, "openchat_<uid>.db", opened for the signed-in user.
 */
public class DBHelper extends SQLiteOpenHelper {
	private static DBHelper helper;
	private static Context helperContext;
	private static String helperUid;

	private DBHelper(Context context, String uid) {
		super(context, "openchat_" + uid + ".db", null, 1);
	}

	public static synchronized SQLiteDatabase getDb() {
		String uid = MySettingHelper.getInstance().getUID();
		// A helper is rebuilt on first use, when init has stored a new context, or when another
		// user has signed in; for uid u1 the file is openchat_u1.db.
		if (helper == null || helperContext != LoginManager.applicationContext || !uid.equals(helperUid)) {
			// the last user's database is left open: another thread may be reading it still
			helperContext = LoginManager.applicationContext;
			helperUid = uid;
			helper = new DBHelper(helperContext, uid);
		}
		return helper.getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when a file is first created; the version is 1 and onUpgrade does nothing, so
		// these statements are the whole schema.
		db.execSQL("CREATE TABLE conversation (id TEXT PRIMARY KEY, extra TEXT, extend_msg TEXT, count INTEGER, content TEXT, type INTEGER, time INTEGER)");
		db.execSQL("CREATE TABLE message (id TEXT PRIMARY KEY, conv_id TEXT, from_uid TEXT, content TEXT, type INTEGER, time INTEGER, status INTEGER)");
		db.execSQL("CREATE TABLE user_common_store (key TEXT PRIMARY KEY, value TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
