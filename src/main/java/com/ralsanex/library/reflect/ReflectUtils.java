package com.ralsanex.library.reflect;

/**
 * Tells value types from bean types.
 */
public class ReflectUtils {

	/**
	 * True for the eight primitives, their wrappers and String.
	 */
	public static boolean isPrimitive(Class<?> c) {
		return c.isPrimitive() || c == String.class || c == Integer.class
				|| c == Long.class || c == Float.class || c == Double.class
				|| c == Short.class || c == Byte.class || c == Character.class
				|| c == Boolean.class;
	}
}
