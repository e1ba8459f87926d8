/*
 * Writes an entity as one row in its table, storing as text each public field that passes
 * DaoUtils.fieldsFilter and is non-null. When isOprationField is set, object fields go to a child
 * table named after the owner class plus the field name, and collection elements go to a table
 * with an extra "list" suffix. Each child row is tagged with the owner's primary key in extra_id,
 * and savaObject recurses the same way into nested fields.
 */
package com.ralsanex.library.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.ralsanex.library.reflect.FiledType;

import java.lang.reflect.Field;
import java.util.Collection;

public class DaoSupportInsert extends DaoSupport {

	public DaoSupportInsert(boolean isOprationField) {
		super(isOprationField);
	}

	/**
	 * 根据传入Dao对象向数据库添加一条数据
	 * */
	public <M> void save(SQLiteDatabase db, M m) throws Exception {
		ContentValues cvs = new ContentValues();
		Class<?> cls = m.getClass();
		Field[] fields = cls.getFields();
		for (final Field field : fields) {
			// Null fields are skipped, so they get no column value in the inserted row.
			if (!DaoUtils.fieldsFilter(field) || field.get(m) == null)
				continue;
			String filedName = field.getName();
			switch (FiledType.getTypeCategory(field.getType())) {
			case OBJECT:
				if (isOprationField) {
					savaObject(db, field.get(m),
							new StringBuilder(cls.getSimpleName()).append(
									field.getName()).toString(), DaoUtils
									.getPrimaryKeyValue(m));
				}
				break;
			case COLLECTION:
				if (isOprationField) {
					savaCollection(db, field.get(m),
							new StringBuilder(cls.getSimpleName()).append(
									filedName).append("list").toString(),
							DaoUtils.getPrimaryKeyValue(m));
				}
				break;
			case PRIMITIVE:
			case STRING:
				// Every value is stored as text, e.g. int 5 becomes "5"; a boolean as "1" or "0",
				// which DaoUtils reads as an int.
				cvs.put(field.getName(), DaoUtils.toText(field.get(m)));
				break;
			}
		}
		// Nothing is inserted into the main table when no primitive or string field had a value.
		if (cvs.size() > 0) {
			db.insert(DaoUtils.getTableName(m.getClass()), null, cvs);
		}
	}

	/**
	 * 保存一个class类的字段数据
	 * */
	protected <M> void savaObject(SQLiteDatabase db, M m, String table_name,
			String extra_id) throws Exception {
		ContentValues cvs = new ContentValues();
		Class<?> cls = m.getClass();
		Field[] fields = cls.getFields();
		for (final Field field : fields) {
			String filedName = field.getName();
			if (!DaoUtils.fieldsFilter(field) || field.get(m) == null)
				continue;
			switch (FiledType.getTypeCategory(field.getType())) {
			case OBJECT:
				// Nested children are always recursed here, whatever isOprationField is, and they
				// take this object's primary key as their extra_id rather than the top-level
				// owner's key.
				savaObject(db, field.get(m),
						new StringBuilder(cls.getSimpleName()).append(
								filedName).toString(),
						DaoUtils.getPrimaryKeyValue(m));
				break;
			case COLLECTION:
				savaCollection(db, field.get(m),
						new StringBuilder(cls.getSimpleName()).append(
								filedName).append("list").toString(),
						DaoUtils.getPrimaryKeyValue(m));
				break;
			case PRIMITIVE:
			case STRING:
				cvs.put(field.getName(), DaoUtils.toText(field.get(m)));
				break;
			}
		}
		if (cvs.size() > 0) {
			cvs.put("extra_id", extra_id);
		}
		db.insert(table_name, null, cvs);
	}

	private <M> void savaCollection(SQLiteDatabase db, Object t,
			String table_name, String extra_id) throws Exception,
			IllegalAccessException {
		// Each element becomes its own row in the same table with the same extra_id, so all rows
		// of one owner's list share that key.
		Collection<M> collect = (Collection<M>) t; // 这里的t是所领域模型的集合
		for (M m : collect) {
			savaObject(db, m, table_name, extra_id);
		}
	}
}
