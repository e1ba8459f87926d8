package com.ralsanex.library.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The library's database. Tables are made by the DAOs when they are first used; a new version
 * drops them, so they are made anew from the beans.
 */
public class DBHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "ralsanex_library.db";

	public DBHelper(Context context, int version) {
		super(context, DB_NAME, null, Math.max(1, version));
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		ArrayList<String> tables = new ArrayList<String>();
		Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'"
				+ " AND name NOT LIKE 'sqlite_%' AND name<>'android_metadata'", null);
		while (c.moveToNext()) {
			tables.add(c.getString(0));
		}
		c.close();
		for (String table : tables) {
			db.execSQL("DROP TABLE IF EXISTS [" + table + "]");
		}
	}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		onUpgrade(db, oldVersion, newVersion);
	}
}
