/*
 * Static string-keyed cache helpers; readCache returns null for any key.
 */
package com.ralsanex.xfj.util;

/**
 * 缓存工具
 */

public class CacheUtil {

    public static void writeCache(String key, String value) {
    }

    public static String readCache(String key) {
        return null;

    }
}
