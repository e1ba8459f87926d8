/*
 * Static helpers that turn org.json objects and arrays into beans, lists and maps. getBean builds
 * one instance and lets ParseUtil copy the JSON values into its fields, optionally through a
 * name-mapping map. getBeans repeats that for each object in an array, and the map variants go
 * straight to ParseUtil.
 */
package com.ralsanex.library;

import com.ralsanex.library.json.ParseUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LibJsonParse {
	/**
	 * 获取对象实例
	 * 
	 * @param clz
	 *            实例的类
	 * @param object
	 *            值
	 * @param reflectMap
	 *            映射的map,如果传递为 null则会全部map
	 */
	@SuppressWarnings("unchecked")
	public static <T> T getBean(Class<?> clz, JSONObject object,
			Map<String, String> reflectMap) { // 根据javabaen的类获得javabean的实例对象
		// Null JSON gives null, and String.class gives the object's JSON text. Any other class
		// needs a no-argument constructor reachable by newInstance. On an exception the result is
		// null if construction failed, or the partly filled instance if ParseUtil failed.
		T baseBean = null;
		if (object == null)  
			baseBean = null;
		else if (clz == String.class)
			baseBean = (T) object.toString();
		else {
			try {
				baseBean = (T) clz.newInstance();
				ParseUtil.parseByFiles(baseBean, object, reflectMap);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return baseBean;
	}

	public static <T> T getBean(Class<?> clz, JSONObject object) {
		return getBean(clz, object, null);
	}

	/**
	 * 获取多个对象集合
	 * 
	 * @param clz
	 *            实例的类
	 * @param baseBeans
	 *            值
	 * @param reflectMap
	 *            映射的map,如果传递为 null则会全部map
	 */
	public static <T> ArrayList<T> getBeans(Class<?> clz, JSONArray baseBeans,
			Map<String, String> reflectMap) {
		// Null and empty arrays both give null, not an empty list.
		if (baseBeans == null || baseBeans.length() == 0)
			return null;
		int count = baseBeans.length();
		ArrayList<T> arrayList = new ArrayList<T>(count);
		for (int i = 0; i < count; i++) {
			// Non-object elements are skipped, so [{...}, 5, {...}] gives a list of two beans and
			// positions no longer match the array.
			JSONObject object = baseBeans.optJSONObject(i);
			if (object != null) {
				arrayList.add(LibJsonParse.<T> getBean(clz, object, reflectMap));
			}
		}
		return arrayList;
	}

	public static <T> ArrayList<T> getBeans(Class<?> clz, JSONArray baseBeans) {
		return getBeans(clz, baseBeans, null);
	}

	/**
	 * Json数组转化为String集合
	 */
	public static List<String> getStringList(JSONArray jsonArray) {
		// Elements that getString rejects are dropped after a printed stack trace; a null array
		// throws.
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < jsonArray.length(); i++) {
			try {
				list.add(jsonArray.getString(i));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * 将json对象解析成Map
	 * 
	 * @param clz
	 *            实例的类
	 * @param jsonObject
	 *            值
	 */
	public static <T> HashMap<String, T> getBeansMap(Class<?> clz,
			org.json.JSONObject jsonObject) {
		return ParseUtil.getBeansMap(clz, jsonObject);
	}

	/**
	 * 将json数组解析成Map
	 * 
	 * @param clz
	 *            实例的类
	 * @param jsonObject
	 *            值
	 */
	public static <T> Map<String, T> getBeansMap(Class<?> clz,
			org.json.JSONArray jsonObject) {
		return ParseUtil.getBeansMap(clz, jsonObject);
	}

}
