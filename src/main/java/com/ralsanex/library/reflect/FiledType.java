package com.ralsanex.library.reflect;

import java.util.AbstractList;
import java.util.AbstractSequentialList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public enum FiledType{
	MAP,OBJECT,COLLECTION, PRIMITIVE,STRING,INT,LONG,FLOAT,DOUBLE,SHORT,BYTE,CHAR,BOOLEAN;
	
	
	/**
	 * 获取类型 基本数据类型 和 String 包装数据类型byte。。。。
	 * @param t
	 * @return
	 */
	public static FiledType getType(Class<?> t){ 
		// Checks run in this order and anything unmatched ends as OBJECT. The numeric kinds
		// and boolean accept both the primitive and their wrapper class.
		if(t == String.class){
			return FiledType.STRING;
		}else if(t == int.class || t==Integer.class){
			return FiledType.INT;
		}else if(t == long.class || t==Long.class){
			return FiledType.LONG;
		}else if(t == float.class || t==Float.class){
			return FiledType.FLOAT;
		}else if(t == double.class || t ==Double.class){
			return FiledType.DOUBLE;	
		}else if(t == short.class || t ==Short.class){
			return FiledType.SHORT;	
		}else if(t == byte.class || t ==Byte.class){
			return FiledType.BYTE;	
		}else if(t == char.class){
			return FiledType.CHAR;	
		}else if(t == boolean.class || t==Boolean.class){
			return FiledType.BOOLEAN;	
		}else if(Collection.class.isAssignableFrom(t)){
			return FiledType.COLLECTION;	
		}else if(Map.class.isAssignableFrom(t)){
			return FiledType.MAP;	
		}
		return FiledType.OBJECT;	
	}
	
	/**
	 * 获取类型  注意  将 类型分为关注 PRIMITIVE,COLLECTION,OBJECT 三大部分  byte 包装类型包含在PRIMITIVE，所以获取类型存在区别
	 * @param t
	 * @return
	 */
	public static FiledType getTypeCategory(Class<?> t){ 
		// This is a three-way split: PRIMITIVE per ReflectUtils.isPrimitive, COLLECTION for any
		// List type, and OBJECT otherwise. MAP is never returned here.
		if(ReflectUtils.isPrimitive(t)) {//==特别注意： enum 类型 是八种 基本数据类型 包装类型 与 String的集合
			return FiledType.PRIMITIVE;
		}else if (AbstractList.class.isAssignableFrom(t)|| List.class.isAssignableFrom(t)||AbstractSequentialList.class.isAssignableFrom(t)) {
			return FiledType.COLLECTION;
		}else{
			return FiledType.OBJECT;
		}
	}
}
