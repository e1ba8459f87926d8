package com.ralsanex.library.json;

import com.ralsanex.library.LibJsonParse;
import com.ralsanex.library.anonotation.AnnoReplace;
import com.ralsanex.library.dao.DaoUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills a bean's public fields from JSON. The key is the AnnoReplace filedName, else the field
 * name; absent keys, nulls and values of other types keep the field's default.
 */
public class ParseUtil {

	/**
	 * @param reflectMap
	 *            field name to JSON key; null maps every field
	 */
	public static void parseByFiles(Object bean, JSONObject json,
			Map<String, String> reflectMap) throws Exception {
		for (Field field : bean.getClass().getFields()) {
			int modifier = field.getModifiers();
			if (Modifier.isStatic(modifier) || Modifier.isFinal(modifier))
				continue;
			String key = getKey(field);
			if (reflectMap != null) {
				if (!reflectMap.containsKey(field.getName()))
					continue;
				if (reflectMap.get(field.getName()) != null)
					key = reflectMap.get(field.getName());
			}
			Object value = json.opt(key);
			if (value == null || value == JSONObject.NULL)
				continue;
			try {
				setField(bean, field, json, key, value);
			} catch (Exception e) {
				// one bad value leaves only its own field unset
				e.printStackTrace();
			}
		}
	}

	private static String getKey(Field field) {
		AnnoReplace anno = field.getAnnotation(AnnoReplace.class);
		if (anno != null && anno.filedName().length() > 0)
			return anno.filedName();
		return field.getName();
	}

	private static void setField(Object bean, Field field, JSONObject json,
			String key, Object value) throws Exception {
		Class<?> t = field.getType();
		if (t == String.class) {
			field.set(bean, value.toString());
		} else if (t == int.class || t == Integer.class) {
			field.set(bean, json.getInt(key));
		} else if (t == long.class || t == Long.class) {
			field.set(bean, json.getLong(key));
		} else if (t == float.class || t == Float.class) {
			field.set(bean, (float) json.getDouble(key));
		} else if (t == double.class || t == Double.class) {
			field.set(bean, json.getDouble(key));
		} else if (t == boolean.class || t == Boolean.class) {
			field.set(bean, value instanceof Number ? ((Number) value).intValue() != 0
					: json.getBoolean(key));
		} else if (List.class.isAssignableFrom(t) && value instanceof JSONArray) {
			Class<?> c = DaoUtils.getListGenericeClass(field);
			List<?> list = c == String.class ? LibJsonParse
					.getStringList((JSONArray) value) : LibJsonParse
					.<Object> getBeans(c, (JSONArray) value);
			field.set(bean, list == null ? new ArrayList<Object>() : list);
		} else if (value instanceof JSONObject && !Map.class.isAssignableFrom(t)) {
			field.set(bean, LibJsonParse.getBean(t, (JSONObject) value));
		}
	}

	/**
	 * Each key of the object to a bean of clz (or the value itself for String).
	 */
	@SuppressWarnings("unchecked")
	public static <T> HashMap<String, T> getBeansMap(Class<?> clz,
			JSONObject jsonObject) {
		HashMap<String, T> map = new HashMap<String, T>();
		Iterator<String> keys = jsonObject.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			Object value = jsonObject.opt(key);
			map.put(key, value instanceof JSONObject ? LibJsonParse.<T> getBean(
					clz, (JSONObject) value) : (T) String.valueOf(value));
		}
		return map;
	}

	/**
	 * Each object of the array to a bean of clz, keyed by its index.
	 */
	public static <T> Map<String, T> getBeansMap(Class<?> clz,
			JSONArray jsonArray) {
		HashMap<String, T> map = new HashMap<String, T>();
		for (int i = 0; i < jsonArray.length(); i++) {
			map.put(String.valueOf(i), LibJsonParse.<T> getBean(clz,
					jsonArray.optJSONObject(i)));
		}
		return map;
	}
}
