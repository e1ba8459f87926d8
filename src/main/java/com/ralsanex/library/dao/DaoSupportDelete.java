/*
 * Deletes an entity's row from its main table by primary key and, when isOprationField is set,
 * also deletes rows from child tables for its annotated object and collection fields. Child rows
 * are matched on an extra_id column that holds the owner's key. Every statement is built by the
 * private delete, which turns a column-to-value map into a DELETE with one bound condition per
 * entry.
 */
package com.ralsanex.library.dao;

import android.database.sqlite.SQLiteDatabase;

import com.ralsanex.library.reflect.FiledType;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DaoSupportDelete extends DaoSupport {

	/**
	 * Set from the entity on each public delete call and read by getMainTable, so it holds the
	 * class of the most recent entity passed in.
	 */
	Class<?> mClass = null;

	public DaoSupportDelete(boolean isOprationField) {
		super(isOprationField);
	}

	public <M> void delete(SQLiteDatabase db, M m) throws Exception {
		mClass = m.getClass();
		Field primaryField = null;
		// The primary-key field must be public, since getField finds only public fields; otherwise
		// NoSuchFieldException propagates to the caller.
		String id = DaoUtils.getPrimaryKey(m.getClass());
		primaryField = m.getClass().getField(id);
		if (primaryField != null) {
			Serializable primaryKey = (Serializable) primaryField.get(m);
			HashMap<String, String> map = new HashMap<String, String>();
			map.put(id, primaryKey.toString());
			delete(db, getMainTable(mClass), map);
		}
		if (isOprationField) {
			ArrayList<Field> objFields = DaoUtils
					.getAnnotationFields(mClass);
			for (Field f : objFields) {
				switch (FiledType.getTypeCategory(f.getType())) {
				case OBJECT:
					deleteChild(db, m, f, DaoUtils.getPrimaryKeyValue(m));
					break;
				case COLLECTION:
					deleteChildList(db, m, f, DaoUtils.getPrimaryKeyValue(m));
					break;
				default:
					break;
				}
			}
		}
	}

	private <M> void delete(SQLiteDatabase db, String table,
			HashMap<String, String> map) {
		StringBuilder builder = new StringBuilder();
		builder.append("DELETE FROM [").append(table).append("] ");
		// With a null or empty map no WHERE clause is added, so every row of the table is deleted.
		if (map != null && map.size() > 0) {
			builder.append("WHERE ");
			// values are bound as parameters instead of being quoted into the SQL
			ArrayList<Object> args = new ArrayList<Object>();
			for (Map.Entry<String, String> m : map.entrySet()) {
				builder.append(m.getKey()).append("=?").append(" AND ");
				args.add(m.getValue());
			}
			// Dropping the last four characters removes the trailing "AND " after the final
			// condition, e.g. "WHERE a=? AND b=? AND " becomes "WHERE a=? AND b=? ".
			db.execSQL(builder.substring(0, builder.length() - 4),
					args.toArray());
		} else {
			db.execSQL(builder.toString());
		}
	}

	public <M> void deleteByParams(SQLiteDatabase db, Class<?> cls,
			HashMap<String, String> map) throws Exception {
		delete(db, DaoUtils.getTableName(cls), map);
	}

	protected <M> void deleteChild(SQLiteDatabase db, M m, Field f,
			String extra_id) throws Exception {
		// The child table name is the owner's simple class name plus the field name, e.g. User and
		// address give Useraddress.
		String table = new StringBuilder(m.getClass().getSimpleName()).append(
				f.getName()).toString();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("extra_id", extra_id);
		delete(db, table, map);

		ArrayList<Field> objFields = DaoUtils.getAnnotationFields(f.getType());
		for (Field ff : objFields) {
			switch (FiledType.getTypeCategory(ff.getType())) {
			case OBJECT:
				deleteChild(db, f.get(m), ff, DaoUtils.getPrimaryKeyValue(f
						.get(m)));
				break;
			case COLLECTION:
				deleteChildList(db, m, ff, extra_id);
				break;
			default:
				break;
			}
		}
	}

	protected <M> void deleteChildList(SQLiteDatabase db, M m, Field f,
			String extra_id) throws Exception {
		// Same naming with a "list" suffix, e.g. User and tags give Usertagslist.
		String table = new StringBuilder(m.getClass().getSimpleName()).append(
				f.getName()).append("list").toString();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("extra_id", extra_id);
		delete(db, table, map);
		ArrayList<Field> objFields = DaoUtils.getAnnotationFields(f.getType());
		for (Field ff : objFields) {
			switch (FiledType.getTypeCategory(ff.getType())) {
			case OBJECT:
				deleteChild(db, f.get(m), ff, DaoUtils.getPrimaryKeyValue(f
						.get(m)));
				break;
			case COLLECTION:
				deleteChildList(db, f.get(m), ff, DaoUtils.getPrimaryKeyValue(f
						.get(m)));
				break;
			default:
				break;
			}
		}
	}
}
