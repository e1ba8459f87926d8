/*
 * Gives static access to string settings in two ways. put and get go through an in-memory map
 * loaded by init from one preferences file, and put writes through to that file while a Context is
 * held. commit drops that Context, after which put changes only memory. saveStringData and
 * getStringData use a Context passed in to read and write directly; by default they use a second
 * file and prefix keys with the current user's uid, so each user keeps separate values.
 * isWeiboBindExpires reads the Weibo token fields from the map.
 */
package com.ralsanex.xfj.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ralsanex.xfj.AppContext;

import java.util.HashMap;
import java.util.Map;

public class SharedPrefUtil
{
    public static final String LEJU_PREF_FILE_NAME = "leju_pref";
    public static final String LEJU_PREF_FIELD_SINA_ACCESSTOKEN = "leju_pref_field_sina_accesstoken";
    public static final String LEJU_PREF_FIELD_SINA_EXPIRESIN = "leju_pref_field_sina_expiresin";
    public static final String LEJU_PREF_FIELD_SINA_REQUESTTIME = "leju_pref_field_sina_requesttime";
    public static final String LEJU_PREF_FIELD_VERIFY_MOBILE = "leju_pref_field_verify_mobile";
    public static final String LEJU_PREF_FIELD_VERIFY_CODE = "leju_pref_field_verify_code";
    public static final String LEJU_PREF_FIELD_ASSESSMENT_CITY_CN = "leju_pref_field_assessment_city_cn";
    public static final String LEJU_PREF_FIELD_ASSESSMENT_CITY_EN = "leju_pref_field_assessment_city_en";
    public static final String LEJU_PREF_FIELD_ASSESSMENT_CITY_X = "leju_pref_field_assessment_city_x";
    public static final String LEJU_PREF_FIELD_ASSESSMENT_CITY_Y = "leju_pref_field_assessment_city_y";
    public static final String LEJU_PEEF_FIELD_SHAKE = "leju_pref_field_shake";
    public static final String LEJU_PREF_FIELD_HELP_PRICE_ANALYSE = "leju_pref_field_help_price_analyse";
    public static final String LEJU_PREF_FIELD_HELP_ASSESSMENT_LIST = "leju_pref_field_help_assessment_list";

    /**
     * Holds the file's contents as of init plus every later put. get reads only this map and never
     * the file.
     */
    private static Map<String, String> mSharedPrefMap;
    private static Context mContext;

    @SuppressWarnings("unchecked")
    public static void init(Context context) {
        mContext = context;
        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences(LEJU_PREF_FILE_NAME, Context.MODE_PRIVATE);
            // The unchecked cast assumes every stored value is a String; put only ever stores
            // strings.
            mSharedPrefMap = (Map<String, String>) pref.getAll();
        }
        else {
            // A null context gives an empty map and leaves mContext null, so later puts stay in
            // memory.
            mSharedPrefMap = new HashMap<String, String>();
        }
    }

    public static void put(String key, String value) {
        // put before init still works, but in memory only.
        if (mSharedPrefMap == null) {
            mSharedPrefMap = new HashMap<String, String>();
        }
        
        mSharedPrefMap.put(key, value);
        
        if (mContext != null) {
            mContext.getSharedPreferences(LEJU_PREF_FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value)
                    .commit();
        }
    }
    
    public static String get(String key, String defaultvalue) {
        if (mSharedPrefMap != null) {
            String value = mSharedPrefMap.get(key);            
            // Empty values count as missing, so after put(key, "") get returns the default.
            if(!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        
        return defaultvalue;
    }

    public static void commit(Context context) {
        // Ignores its argument and only clears mContext. Nothing needs flushing, because put
        // already commits each write.
        mContext = null;
    }
    
    /**
     * 微博绑定是否过期
     * @return true为过期
     */
    public static boolean isWeiboBindExpires() {
        // Reports expired unless an access token exists and both time fields parse. The binding is
        // valid until requestTime + expiresIn passes the current time, and both values are
        // compared with milliseconds. Example: request 1,000,000 and expiresIn 500,000 stay valid
        // until 1,500,000. Unparsable numbers print a stack trace and count as expired.
        boolean isExpires = true;
        if(mSharedPrefMap!=null && mSharedPrefMap.get(LEJU_PREF_FIELD_SINA_ACCESSTOKEN) != null) {
            String expiresIn = mSharedPrefMap.get(LEJU_PREF_FIELD_SINA_EXPIRESIN);
            if(!TextUtils.isEmpty(expiresIn)) {
                String requestTIme = mSharedPrefMap.get(LEJU_PREF_FIELD_SINA_REQUESTTIME);
                if(!TextUtils.isEmpty(requestTIme)) {
                    try {
                        if((Long.valueOf(requestTIme) + Long.valueOf(expiresIn)) < System.currentTimeMillis()) {
                            isExpires = true;
                        }
                        else {
                            isExpires = false;
                        }
                    }
                    catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return isExpires;
    }

    /**
     * 保存string字符串到默认projectName
     * 
     * @param key
     * @param value
     */
    public static void saveStringData(Context context, String key, String value) {

        // The key becomes uid + "_" + key, e.g. uid 42 and key "city" give "42_city".
        saveStringData(context, "leju_xfj", AppContext.agent.user.uid + "_" + key, value);
    }

    /**
     * 保存string字符串到projectName文件中
     * 
     * @param projectName
     *            保存的文件名
     * @param key
     * @param value
     */
    public static void saveStringData(Context context, String projectName, String key, String value) {
        // 读取SharedPreferences对象的editor，可对hashMap进行读写
        SharedPreferences preference = context.getSharedPreferences(projectName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * 从默认projectName获取string字符串
     * 
     * @param context
     * @param key
     * @return
     */
    public static String getStringData(Context context, String key) {
        // Returns null when there is no agent. The three-argument form returns "" for a missing
        // key, so callers can get either null or "".
        if(AppContext.agent != null){
            return getStringData(context, "leju_xfj", AppContext.agent.user.uid + "_" + key);
        }else{
            return null;
        }
    }

    /**
     * 从projectName获取string字符串数据
     * 
     * @param context
     * @param key
     * @return
     */
    public static String getStringData(Context context, String projectName, String key) {
        // 读取SharedPreferences对象
        SharedPreferences preference = context.getSharedPreferences(projectName, Context.MODE_PRIVATE);
        return preference.getString(key, "");
    }
}
