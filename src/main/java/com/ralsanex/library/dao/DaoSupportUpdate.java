/*
 * Makes the stored state of an entity match the object, all inside one transaction. If findById
 * finds no row with the same primary key, the entity is saved as new; otherwise its main row is
 * updated by key. With isOprationField set, each non-null annotated object or collection field has
 * its child rows deleted through DaoSupportDelete and then written again through DaoSupportInsert.
 */
package com.ralsanex.library.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.ralsanex.library.reflect.FiledType;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;

public class DaoSupportUpdate extends DaoSupport {

	public DaoSupportUpdate(boolean isOprationField) {
		super(isOprationField);
	}

	/**
	 * 该方法必须建立在表中有其primaryKey字段存在且主键值唯一，否则更新会发生错误或出现脏数据
	 */
	public <M> void update(SQLiteDatabase db, M m) {
		// endTransaction in the finally block rolls back every write unless
		// setTransactionSuccessful was reached, so a failure in a child table also undoes the
		// main-row update.
		db.beginTransaction();
		try {

			Class<?> cls = m.getClass();
			DaoSupportFind find = new DaoSupportFind(isOprationField);
			M lastM = find.findById(db, m.getClass(),
					DaoUtils.getPrimaryKeyValue(m));
			if (lastM == null) {
				DaoSupportInsert insert = new DaoSupportInsert(isOprationField);
				insert.save(db, m);
			} else {
				ContentValues cv = new ContentValues();
				DaoUtils.setContentValue(m, cv);
				db.update(DaoUtils.getTableName(m.getClass()), cv,
						DaoUtils.getPrimaryKey(m.getClass()) + "=?",
						new String[] { DaoUtils.getPrimaryKeyValue(m) });
				if (isOprationField) {
					ArrayList<Field> list = DaoUtils.getAnnotationFields(cls);
					for (Field field : list) {
						// A null child field keeps its existing child rows, because neither the
						// delete nor the re-insert runs for it.
						if (field.get(m) == null)
							continue;
						switch (FiledType.getTypeCategory(field.getType())) {
						case OBJECT:
							updateObject(db, m, field);
							break;
						case COLLECTION:
							updateList(db, m, field);
							break;
						default:
							break;
						}
					}
				}
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
			// Checked exceptions are wrapped in an unchecked one, so update declares none; the
			// stack trace is printed first.
			throw new RuntimeException(e);
		} finally {
			db.endTransaction();
		}
	}

	private <M> void updateObject(SQLiteDatabase db, M m, Field field)
			throws Exception {
		String table_name = new StringBuilder(m.getClass().getSimpleName())
				.append(field.getName()).toString();
		DaoSupportDelete delete = new DaoSupportDelete(isOprationField);
		delete.deleteChild(db, m, field, DaoUtils.getPrimaryKeyValue(m));
		DaoSupportInsert insert = new DaoSupportInsert(isOprationField);
		insert.savaObject(db, field.get(m), table_name,
				DaoUtils.getPrimaryKeyValue(m));
	}

	private <M> void updateList(SQLiteDatabase db, M m, Field field)
			throws Exception {
		String table_name = new StringBuilder(m.getClass().getSimpleName())
				.append(field.getName()).append("list").toString();
		Collection<Object> cl = (Collection<Object>) field.get(m);
		DaoSupportDelete delete = new DaoSupportDelete(isOprationField);
		// Old rows are deleted first so the re-inserted elements replace the stored list rather
		// than adding to it.
		delete.deleteChildList(db, m, field, DaoUtils.getPrimaryKeyValue(m));
		DaoSupportInsert insert = new DaoSupportInsert(isOprationField);
		for (Object o : cl) {
			insert.savaObject(db, o, table_name, DaoUtils.getPrimaryKeyValue(m));
		}
	}
}
