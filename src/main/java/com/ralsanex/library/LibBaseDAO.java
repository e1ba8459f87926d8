/*
 * Generic SQLite data-access layer that maps one bean class M to a table, plus child tables for
 * its object and collection fields. Each constructor resolves the table name and primary key
 * through DaoUtils and creates the tables right away. Each later call opens the database, hands
 * the work to a DaoSupport helper and closes it again. Most failures are printed and turned into
 * false or null results; totleCount and dropTable have no handler. isOprationField, fixed at
 * construction, decides whether child tables and related rows are handled too.
 */
package com.ralsanex.library;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.ralsanex.library.dao.DBHelper;
import com.ralsanex.library.dao.DaoSupportDelete;
import com.ralsanex.library.dao.DaoSupportFind;
import com.ralsanex.library.dao.DaoSupportInsert;
import com.ralsanex.library.dao.DaoSupportUpdate;
import com.ralsanex.library.dao.DaoUtils;
import com.ralsanex.library.reflect.FiledType;
import com.ralsanex.library.util.ApkInfoUtils;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 抽取数据库访问的对象
 * <p>
 * 注意事项：<br>
 * 1：被添加到数据库的javabean中有除int,boolean,String,Integer,Boolean,Collection之外的其他引用类型时，<br>
 * 其他引用类型需要加@PrimaryKey 和@TableName注解,解析的时候从该注解中取出table的名字并将表明和数据关联<br>
 * 比如A类中有B类的属性，B类中有属于A的属性，由于循环引用的影响，Java解析不完全,所以采用注解的相应引用
 * </p>
 * <p>
 *  例如：<br>
 *  class BBB{   <br>
 *   //主键  <br>
 *   @PrimaryKey  <br>
 *   public int id; <br>
 *  }
 * </p>
 * <p>
 *  @TableName("StudentTable")   <br>
 *   class AAA{    <br>
 *  //子表  <br>
 *  @PrimaryKey  <br>
 *  public BBB mBean;  <br>
 *  }
 * </p>
 */
public class LibBaseDAO<M> extends DBHelper {
	/**
	 * Defaults to true, which is the value the two-argument constructor passes on to init.
	 */
	boolean isOprationField = true;
	//操作的javabean的class文件
	public Class<M> mClass = null;
	public String currentTableName;// 创建的表的名字
	public String primaryKey;// 映射的主键的id

	public LibBaseDAO(Context context, Class<M> gclass) {
		// The app's version code serves as the database version for DBHelper.
		super(context, ApkInfoUtils.getVersionCode(context));
        mClass = gclass;
		//获得表的名字，表的名字是通过注解获得的
		currentTableName = DaoUtils.getTableName(mClass);
		//获得主键的字段在该javabean中的属性的名字
		primaryKey = DaoUtils.getPrimaryKey(gclass);
		// init repeats the name and key lookup above and then creates the tables.
		init(context, gclass, null, isOprationField);
	}

	public LibBaseDAO(Context context, Class<M> gclass, String tableName,
			boolean isOprationField) {
		super(context, ApkInfoUtils.getVersionCode(context));
		init(context, gclass, tableName, isOprationField);
	}

	private void init(Context context, Class<M> gclass, String tableName,
			boolean isOprationField) {
		this.isOprationField = isOprationField;
		mClass = gclass;// mClass中的内容
		// A null or empty tableName falls back to the name DaoUtils derives from the class.
		if (TextUtils.isEmpty(tableName)) {
			// 获取和数据库表相应的tablename
			currentTableName = DaoUtils.getTableName(mClass);
		} else {
			currentTableName = tableName;
		}
		primaryKey = DaoUtils.getPrimaryKey(gclass);
		creatTable();//创建表

	}

	/**
	 * Synchronized on the DAO like both insert methods, so table creation and saves on one
	 * instance don't overlap.
	 */
	protected synchronized void creatTable() { 
		SQLiteDatabase db = getWritableDatabase();//获取可写的数据库对象
		DaoUtils.creatTable(db, mClass);
		if (isOprationField) {
			creatChildTable(db);
		}
		db.close();
	}

	private void creatChildTable(SQLiteDatabase db) {
		//通过传递进来的javabean的class文件(mClass),获取有注解的字段
		ArrayList<Field> fields = DaoUtils.getAnnotationFields(mClass);
		for (Field field : fields) {
			// Nested bean fields get their own table through DaoUtils.creatObjectTable.
			if (FiledType.getTypeCategory(field.getType()) == FiledType.OBJECT) { 
				// 1.创建属性相应的表
				DaoUtils.creatObjectTable(db, mClass, field);
				
			} else if (FiledType.getTypeCategory(field.getType()) == FiledType.COLLECTION) { // 集合类型
				Type type = field.getGenericType();
				if (type == null)
					continue;
				// Raw collections without a type argument get no child table. Example: field
				// courses of type List<Course> in class Student gives the table
				// "Studentcourseslist", built from Course.
				if (type instanceof ParameterizedType) { // 集合泛型
					ParameterizedType pt = (ParameterizedType) type;
					Class<?> genericClass = (Class<?>) pt
							.getActualTypeArguments()[0];
					DaoUtils.creatListTable(db, genericClass, mClass
							.getSimpleName() + field.getName() + "list");
				}
			}
		}
	}

	/**
	 * 根据条件删除
	 */
	public boolean delete(M m) {
		// 如果指定了条件，就根据删除条件删除
		SQLiteDatabase db = getWritableDatabase();
		try {
			// True means no exception reached here, not that a row was found.
			new DaoSupportDelete(isOprationField).delete(db, m);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			db.close();
		}
		return true;
	}

	/**
	 * 
	 * @param map
	 *            1.将条件删除的加上{column->=value}的指定条件的删除<br>
	 *            2.map=null时，删除所有信息
	 */
	public boolean deleteByParams(HashMap<String, String> map) {
		// A null map deletes everything, which is how deleteAll works.
		SQLiteDatabase db = getWritableDatabase();
		try {
			new DaoSupportDelete(isOprationField)
					.deleteByParams(db, mClass, map);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			db.close();
		}
		return true;
	}

	/**
	 * 删除所有的内容
	 */
	public boolean deleteAll() {
		return deleteByParams(null);
	}

	/**
	 * 查询所有
	 * 
	 * @return 返回查询到的集合
	 */
	public ArrayList<M> findAll() {
		return find(null, null);
	}

	public synchronized boolean insert(M m) {
		boolean resoule = false;
		SQLiteDatabase db = getWritableDatabase();
		try {
			new DaoSupportInsert(isOprationField).save(db, m);
			resoule = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
		return resoule;
	}

	/**
	 * 批量插入
	 */
	public synchronized boolean insert(List<M> list) {
		// Null or empty lists return false without opening the database.
		if (list == null || list.size() == 0)
			return false;
		boolean resoule = false;
		SQLiteDatabase db = getWritableDatabase();
		DaoSupportInsert daoSupportInsert = new DaoSupportInsert(
				isOprationField);
		try {
			// This method opens no transaction, so the first exception ends the loop and returns
			// false. Nothing here undoes the rows saved before it.
			for (M m : list) {
				daoSupportInsert.save(db, m);
			}
			resoule = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
		return resoule;
	}

	/**
	 * 获取总的记录条数
	 */
	public int totleCount() {
		int totle = 0;
		SQLiteDatabase db = getReadableDatabase();
		// Counting relies on the table having an id column; the total is the number of rows the
		// cursor returns.
		Cursor cursor = db.rawQuery("select id from " + currentTableName,
				null);
		if (cursor != null) {
			totle = cursor.getCount();
		}
		db.close();
		cursor.close();
		return totle;
	}

	/**
	 * 更新数据<br>
	 * 重要:更新主要是更具传进来的主键id作为更新的依据,当传递进来的m中的主键ID找不到的情况不会报错的
	 * ,不会被更新到数据库中<br>
	 * 其中null值不会更新到数据库中
	 */
	public boolean update(M m) {
		DaoSupportUpdate daoSupportUpdate = new DaoSupportUpdate(
				isOprationField);
		SQLiteDatabase db = getWritableDatabase();
		try {
			daoSupportUpdate.update(db, m);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			db.close();
		}
		return true;
	}

	/**
	 * 根据id获取M的对象
	 */
	public  M findById(Serializable id) { 
		DaoSupportFind daoSupportFind = new DaoSupportFind(isOprationField);
		SQLiteDatabase db = getReadableDatabase();  
		try {
			// A null id throws inside the try, so it ends in a printed stack trace and a null
			// result.
			return daoSupportFind.findById(db, mClass, id.toString());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
		return null;
	}

	/**
	 * 查询冠子段的信息
	 * 
	 * @param fields
	 *            需要查找的字段的字段名字，比如：查找 String[]
	 *            fields={"mName","mWeight","mHasCat"},就查出来的也只有这几个字段有值,其他字段均为null
	 */
	public ArrayList<M> find(String[] fields) { 
		return find(null, fields);
	}

	public ArrayList<M> find(Map<String, String> map) { 
		return find(map, null);
	}

	/**
	 * Map也可以是null，查询所有
	 */
	public ArrayList<M> find(Map<String, String> map, String[] fields) {
		return find(map, fields, 0, 0);
	}

	/**
	 * 查找
	 * 
	 * @param map
	 *            查询的条件，为null的时候直接查询所有
	 * @param fields
	 *            需要查找的字段的字段名字，比如：查找 String[]
	 *            fields={"mName","mWeight","mHasCat"},就查出来的也只有这几个字段有值,其他字段均为null
	 * @param limit
	 *            查询的记录条数
	 * @param offset
	 *            起始的查询的位置
	 */
	public ArrayList<M> find(Map<String, String> map, String[] fields,
			int limit, int offset) {
		SQLiteDatabase db = getReadableDatabase();
		DaoSupportFind daoSupportFind = new DaoSupportFind(isOprationField);
		// Stays null when the query throws, so a failed query yields null.
		ArrayList<M> arrayList = null;
		try {
			arrayList = daoSupportFind.find(db, mClass, map, fields, limit,
					offset);
		} catch (Exception e) {
			e.printStackTrace();
		}
		db.close();
		return arrayList;
	}

	/**
	 * 删除表的中数据
	 */
	public boolean clearData() {
		StringBuffer mBuffer = new StringBuffer("delete from '");
		SQLiteDatabase db = getWritableDatabase();
		try {
			// Builds, for example, "delete from 'Note';" with the table name in single quotes. It
			// targets currentTableName alone, so a custom name from the second constructor is
			// respected, and no child table is touched.
			mBuffer.append(currentTableName).append("';");
			db.execSQL(mBuffer.toString());
		} catch (SQLException e) {
			db.close();
			e.printStackTrace();
			return false;
		} finally {
			db.close();
		}
		return true;
	}

	/**
	 * 删除表
	 */
	public void dropTable() {
		SQLiteDatabase db = getWritableDatabase();
		// IF EXISTS makes a second call a no-op. SQL errors are not caught here.
		String sql = "DROP TABLE IF EXISTS " + currentTableName;
		db.execSQL(sql);
		db.close();
	}

}
