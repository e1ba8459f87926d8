/*
 * Maps the public fields of model objects to SQLite tables and rows by reflection, with each
 * column named exactly like its field (getFileName). A class's table is named after its fully
 * qualified class name, and its primary key comes from AnnoPrimaryKey or defaults to "id".
 * creatTable builds the table from fields that pass fieldsFilter and ReflectUtils.isPrimitive, and
 * setContentValue copies those field values into ContentValues for writing. setProperties copies
 * cursor columns back into fields of the same name. Fields of other types can get their own tables
 * through creatObjectTable or creatListTable, which add extra_id and extra_value columns.
 */
package com.ralsanex.library.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralsanex.library.anonotation.AnnoPrimaryKey;
import com.ralsanex.library.anonotation.AnnoReplace;
import com.ralsanex.library.reflect.FiledType;
import com.ralsanex.library.reflect.ReflectUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class DaoUtils {

	/**
	 * Falls back to "id" when the class has no AnnoPrimaryKey; the same name serves as the column
	 * in CREATE TABLE and as the public field read by getPrimaryKeyValue.
	 */
	public  static String getPrimaryKey(Class<?> mClass) {
		AnnoPrimaryKey mAnno = mClass.getAnnotation(AnnoPrimaryKey.class);
		String primaryKey = "id";
		if (mAnno != null) {
			primaryKey = mAnno.primaryKey();
		}
		return primaryKey;
	}

	/**
	 * columnName is appended verbatim after ADD, so it may carry a type: ("t", "age integer")
	 * gives "ALTER TABLE t ADD age integer".
	 */
	public static void alterTable(SQLiteDatabase db, String TableName,
			String columnName) {
		StringBuffer sqStr = new StringBuffer("ALTER TABLE ");
		sqStr.append(TableName + " ADD " + columnName);
		db.execSQL(sqStr.toString());
	}

	public static String getTableName(Class<?> mClass) {
		// For example, a class com.a.User maps to table com_a_User.
		return mClass.getName().replace(".", "_");
	}

	public static String getFileName(Field field) {
		return field.getName();
	}

	/**
	 * 根据游标给对象对应属性赋值
	 * 
	 * @param m
	 * @param cursor
	 * @return
	 */
	public static <M> M setProperties(M m, Cursor cursor) {
		try {
			// getFields returns only public fields, inherited ones included. Any exception stops
			// the loop, and the object is returned partly filled.
			Field[] declaredFields = m.getClass().getFields();
			for (Field item : declaredFields) {
				if (!fieldsFilter(item)) {
					continue;
				}
				item.setAccessible(true);
				setPropertyValueByType(m, item, cursor);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return m;
	}

	/**
	 * A field is rejected if it is null, if its AnnoReplace has isInsert false, or if it is static
	 * or final.
	 */
	public static boolean fieldsFilter(Field field) {
		if (field == null) {
			return false;
		}
		boolean filter = true;
		AnnoReplace mAnno = field.getAnnotation(AnnoReplace.class);
		if (mAnno != null) {
			filter = mAnno.isInsert();
		}
		if (!filter) {
			return false;
		}
		int modifier = field.getModifiers();
		if (Modifier.isStatic(modifier) || Modifier.isFinal(modifier)) {
			return false;
		}
		return true;
	}

	public static <M> void setPropertyValueByType(M m, Field field,
			Cursor cursor) throws Exception {
		Object o = null;
		String columnName = getFileName(field);
		// getColumnIndex returns -1 when the cursor has no such column, and the field then keeps
		// its current value.
		int columnIndex = cursor.getColumnIndex(columnName);
		if (columnIndex >= 0) {
			switch (FiledType.getType(field.getType())) {
			case STRING:
				o = cursor.getString(columnIndex);
				break;
			case INT:
				o = cursor.getInt(columnIndex);
				break;
			case LONG:
				o = cursor.getLong(columnIndex);
				break;
			case FLOAT:
				o = cursor.getFloat(columnIndex);
				break;
			case DOUBLE:
				o = cursor.getDouble(columnIndex);
				break;
			case SHORT:
				o = cursor.getShort(columnIndex);
				break;
			case BYTE:
				// The value is read as a short and narrowed, so stored values outside -128..127
				// wrap: 200 becomes -56.
				o = (byte) cursor.getShort(columnIndex);
				break;
			case BOOLEAN:
				// Any nonzero stored value, for example 2, reads as true.
				o = (cursor.getInt(columnIndex) == 0 ? false : true);// boolean
																		// 按int存储
																		// 0:false
																		// 1:true
				break;
			// For any other type o stays null, so the field is set to null; a primitive one
			// (char) keeps its value.
			default:
				break;
			}
			// Field.set throws IllegalArgumentException when given null for a primitive field, so
			// primitives are only written when a value was read.
			if (o != null || !field.getType().isPrimitive()) {
				field.set(m, o);
			}
		}
	}

	public static <M> void setContentValue(M m,
			ContentValues values) {
		try {
			Field[] fields = m.getClass().getFields();
			for (Field field : fields) {
				if (!fieldsFilter(field) || !isSavaFile(field)) {
					continue;
				}
				switch (FiledType.getType(field.getType())) {
				case STRING:
					values.put(DaoUtils.getFileName(field),
							(String) field.get(m));
					break;
				case INT:
					values.put(DaoUtils.getFileName(field), (Integer) field.get(m));
					break;
				case LONG:
					values.put(DaoUtils.getFileName(field), field.getLong(m));
					break;
				case FLOAT:
					values.put(DaoUtils.getFileName(field), field.getFloat(m));
					break;
				case DOUBLE:
					values.put(DaoUtils.getFileName(field), field.getDouble(m));
					break;
				case SHORT:
					values.put(DaoUtils.getFileName(field), field.getShort(m));
					break;
				case BYTE:
					values.put(DaoUtils.getFileName(field), field.getByte(m));
					break;
				case BOOLEAN:
					// A null Boolean wrapper leaves the column out of values; otherwise toText
					// stores "1" or "0".
					if (field.get(m) != null)
						values.put(DaoUtils.getFileName(field), toText(field.get(m)));
					break;
				default:
					break;
				}
			}
		} catch (Exception e) {
			// Entries put before a failing field stay in values, and later fields are skipped.
			e.printStackTrace();
		}
	}

	/**
	 * A value as stored: booleans as "1"/"0", the rest as String.valueOf.
	 */
	static String toText(Object value) {
		return value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value);
	}

	public static boolean isSavaFile(Field field) {
		AnnoReplace mAnno = field.getAnnotation(AnnoReplace.class);
		if (mAnno != null) {
			return mAnno.isInsert();
		} else {
			return true;
		}
	}

	/**
	 * Example: for com.a.User with public name and age fields that pass both checks, and key "id",
	 * this runs "create table if not exists com_a_User (id integer primary key
	 * autoincrement,name,age);". Columns carry no declared type, and a field named like the key is
	 * skipped so the key column is not declared twice.
	 */
	public static String creatTable(SQLiteDatabase db, Class<? extends Object> mClass) {
		String primaryKey = getPrimaryKey(mClass);
		String tableName = getTableName(mClass);
		StringBuffer sb = new StringBuffer("create table if not exists ");
		sb.append(tableName).append(" (").append(primaryKey)
				.append(" integer primary key autoincrement");

		Field[] declaredFields = mClass.getFields();
		for (Field item : declaredFields) {
			String fileName = getFileName(item);
			if (fileName != null && fieldsFilter(item)
					&& !fileName.equals(primaryKey) && ReflectUtils.isPrimitive(item.getType())) {
				sb.append("," + fileName);
			}
		}
		sb.append(");");
		db.execSQL(sb.toString());
		return tableName;
	}

	
	/**
	 * getTypeCategory yields COLLECTION or OBJECT for every type that ReflectUtils.isPrimitive
	 * rejects, so this returns all public fields that creatTable leaves out. Unlike creatTable, it
	 * does not apply fieldsFilter.
	 */
	public static ArrayList<Field> getAnnotationFields(Class<?> clazz) {
		ArrayList<Field> fieldlList = new ArrayList<Field>();
		Field[] fields = clazz.getFields();
		for (Field field : fields) {
			FiledType filedType = FiledType.getTypeCategory(field.getType());
			if(filedType==FiledType.COLLECTION || filedType==FiledType.OBJECT){
				fieldlList.add(field);
			}
		}
		return fieldlList;
	}
	
	private static String creatFieldTable(SQLiteDatabase db, Class<? extends Object> mClass,Field field,String tag) {
		String primaryKey = getPrimaryKey(field.getType());
		// The name joins the owner's simple name, the field name and the tag: for owner Order,
		// field address and tag "", it is "Orderaddress".
		String tableName = new StringBuilder(mClass.getSimpleName()).append(field.getName()).append(tag).toString();
		StringBuffer sb = new StringBuffer("create table if not exists ");
		sb.append(tableName)
				.append(" (").append(primaryKey)
				.append(" integer primary key autoincrement");

		Field[] declaredFields = field.getType().getFields();
		for (Field item : declaredFields) {
			String fileName = getFileName(item);
			if (fileName != null && fieldsFilter(item)
					&& !fileName.equals(primaryKey)) {
				sb.append("," + fileName);
			}
		}
		// extra_id and extra_value are added after the columns taken from the field type's public
		// fields.
		sb.append(",extra_id");
		sb.append(",extra_value");
		sb.append(");");
		db.execSQL(sb.toString());
		return tableName;
	}
	
	/**
	 * Works like creatFieldTable, but the caller supplies the table name, and the columns come
	 * from mClass itself.
	 */
	public static String creatListTable(SQLiteDatabase db, Class<? extends Object> mClass,String tableName) {
		String primaryKey = getPrimaryKey(mClass);
		StringBuffer sb = new StringBuffer("create table if not exists ");
		sb.append(tableName)
				.append(" (").append(primaryKey)
				.append(" integer primary key autoincrement");

		Field[] declaredFields = mClass.getFields();
		for (Field item : declaredFields) {
			String fileName = getFileName(item);
			if (fileName != null && fieldsFilter(item)
					&& !fileName.equals(primaryKey)) {
				sb.append("," + fileName);
			}
		}
		sb.append(",extra_id");
		sb.append(",extra_value");
		sb.append(");");
		db.execSQL(sb.toString());
		return tableName;
	}
	

	public static String creatObjectTable(SQLiteDatabase db,
			Class<? extends Object> mClass, Field field) {
		return creatFieldTable(db, mClass,field,"");
	}
	
	
	/**
	 * 获取 泛型的Class
	 * 
	 * @param field
	 * @return
	 */
	public static Class<?> getListGenericeClass(Field field) {
		Type type = field.getGenericType();
		Class c = null;
		if (type == null) {
		} else if (type instanceof ParameterizedType) {
			// 得到泛型里的class类型对象
			ParameterizedType pt = (ParameterizedType) type;
			// Takes the first type argument: for a field declared List<User> this returns User. A
			// raw List is not a ParameterizedType, so the result is null.
			c = (Class) pt.getActualTypeArguments()[0];
		}
		return c;
	}
	
	public static <M>  String getPrimaryKeyValue(M m){
		// Returns null for a null object, and "" when the key field is not public or cannot be
		// read. Otherwise it returns String.valueOf of the value: key 5 gives "5".
		if(m==null )return null;
		String primarykey = getPrimaryKey((Class<? extends Object>) m.getClass());
		String s = "";
		Field field;
		try {
			field = m.getClass().getField(primarykey);
			s = String.valueOf(field.get(m));
		} catch (Exception e) {
		}
		return s;
	}
}
