/*
 * Builds SELECT statements for a bean class's table and turns each cursor row into a new bean
 * through DaoUtils.setProperties. findById is find with a one-entry primary-key condition and a
 * limit of 1. With isOprationField set, each row's object and list fields are then filled from
 * child tables, whose names come from the class's simple name and the field name, matched on
 * extra_id equal to the row's primary key value.
 */
package com.ralsanex.library.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.ralsanex.library.reflect.FiledType;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads beans back; with isOprationField their object and list fields come from the child tables
 * by extra_id.
 */
public class DaoSupportFind extends DaoSupport {

	public DaoSupportFind(boolean isOprationField) {
		super(isOprationField);
	}

	/**
	 * The row whose primary key is id, or null.
	 */
	@SuppressWarnings("unchecked")
	public <M> M findById(SQLiteDatabase db, Class<?> cls, String id)
			throws Exception {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(DaoUtils.getPrimaryKey(cls), id);
		// The limit of 1 and offset of 0 add " LIMIT 1 OFFSET 0", so at most one row is read.
		ArrayList<M> list = (ArrayList<M>) find(db, cls, map, null, 1, 0);
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * @param map
	 *            column=value conditions joined with AND; null gives every row
	 * @param fields
	 *            the columns to read; null reads all
	 * @param limit
	 *            0 for no limit
	 */
	public <M> ArrayList<M> find(SQLiteDatabase db, Class<M> cls,
			Map<String, String> map, String[] fields, int limit, int offset)
			throws Exception {
		StringBuilder sql = new StringBuilder("SELECT ");
		sql.append(fields == null ? "*" : TextUtils.join(",", fields))
				.append(" FROM ").append(getMainTable(cls));
		ArrayList<String> args = new ArrayList<String>();
		if (map != null && map.size() > 0) {
			for (Map.Entry<String, String> e : map.entrySet()) {
				// Keys go into the SQL as they stand and only the values are bound; {uid=7,
				// type=1} gives " WHERE uid=? AND type=?" with args [7, 1], in the map's iteration
				// order.
				sql.append(args.isEmpty() ? " WHERE " : " AND ")
						.append(e.getKey()).append("=?");
				args.add(e.getValue());
			}
		}
		if (limit > 0 || offset > 0) {
			// SQLite needs a LIMIT before an OFFSET, and -1 means no limit: limit 0 with offset 20
			// gives " LIMIT -1 OFFSET 20".
			sql.append(" LIMIT ").append(limit > 0 ? limit : -1)
					.append(" OFFSET ").append(offset);
		}
		ArrayList<M> list = new ArrayList<M>();
		Cursor cursor = db.rawQuery(sql.toString(), args.toArray(new String[0]));
		try {
			while (cursor.moveToNext()) {
				// cls must have a no-argument constructor that newInstance can call.
				M m = DaoUtils.setProperties(cls.newInstance(), cursor);
				if (isOprationField) {
					findChildren(db, m);
				}
				list.add(m);
			}
		} finally {
			// Runs even when setProperties or findChildren throws, so the cursor is always freed.
			cursor.close();
		}
		return list;
	}

	private <M> void findChildren(SQLiteDatabase db, M m) throws Exception {
		String[] extraId = { DaoUtils.getPrimaryKeyValue(m) };
		for (Field field : DaoUtils.getAnnotationFields(m.getClass())) {
			boolean isList = FiledType.getTypeCategory(field.getType()) == FiledType.COLLECTION;
			Class<?> childClass = isList ? DaoUtils.getListGenericeClass(field)
					: field.getType();
			if (childClass == null)
				continue;
			// A list field addresses of class User reads table "Useraddresseslist"; an object
			// field profile reads "Userprofile".
			String table = m.getClass().getSimpleName() + field.getName()
					+ (isList ? "list" : "");
			ArrayList<Object> children = new ArrayList<Object>();
			try {
				Cursor cursor = db.rawQuery("SELECT * FROM " + table
						+ " WHERE extra_id=?", extraId);
				try {
					while (cursor.moveToNext()) {
						children.add(DaoUtils.setProperties(childClass.newInstance(), cursor));
					}
				} finally {
					cursor.close();
				}
			} catch (SQLiteException e) {
				// no child table: the field keeps its value
				continue;
			}
			if (isList) {
				field.set(m, children);
			} else if (!children.isEmpty()) {
				field.set(m, children.get(0));
			}
		}
	}
}
