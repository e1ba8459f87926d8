/*
 * Formats and compares dates. Second-based timestamps are multiplied by 1000 before use.
 * getFormatTime chooses a label by comparing against local midnight today. compareData and getTime
 * parse "yyyy-MM-dd" strings, and getTime gives the whole years and months from a date to today.
 * Each method creates its own SimpleDateFormat.
 */
package com.ralsanex.xfj.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class TimeUtil
{

    /**
     * 格式化秒单位时间
     * 
     * @param time
     * @return String
     */
    public static String getFormatTimeSecond(long time) {
        return getFormatTime(time * 1000);
    }

    public static String getFullTimeSecond(long time) {

        SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        return mFormat.format(new Date(time * 1000));
    }

    /**
     * 格式化时间
     * 
     * @param time
     * @return String
     */
    public static String getFormatTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Milliseconds since the start of today. Example: 09:00 today is non-negative and gives
        // "HH:mm". 22:00 yesterday is -2 h and gives the yesterday prefix. Older times give
        // "dd/MM" with no year. Future times also take the first branch.
        long interval = time - calendar.getTimeInMillis();
        SimpleDateFormat mFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        String sTime = "";
        // 今天
        if (interval >= 0) {
            mFormat = new SimpleDateFormat("HH:mm");
            sTime = mFormat.format(new Date(time));
        }
        // 昨天
        else if (interval < 0 && interval > -24 * 60 * 60 * 1000) {
            mFormat = new SimpleDateFormat("HH:mm");
            sTime = "昨天 " + mFormat.format(new Date(time));
        }
        else {
            mFormat = new SimpleDateFormat("dd/MM");
            sTime = mFormat.format(new Date(time));
        }

        return sTime;
    }

    /**
     * 当前时间
     */
    public static String getCurFormatDate(String fomat) {
        // A null or empty pattern falls back to day/month/year with the time.
        fomat = TextUtils.isEmpty(fomat) ? "dd/MM/yyyy HH:mm:ss" : fomat;
        SimpleDateFormat mFormat = new SimpleDateFormat(fomat);
        return mFormat.format(new Date());
    }

    // 比较日期大小
    /**
     * @param DATE1
     *            例如:"2012-11-21"
     * @param DATE2
     *            例如:"2012-11-19"
     * @return 返回boolean
     */
    public static boolean compareData(String DATE1, String DATE2) {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        ParsePosition pos1 = new ParsePosition(0);
        ParsePosition pos2 = new ParsePosition(0);
        // Parsing with a ParsePosition returns null on unreadable input instead of throwing, and
        // the comparison below then throws NullPointerException.
        Date dt1 = formatter.parse(DATE1, pos1);
        Date dt2 = formatter.parse(DATE2, pos2);
        // true only when DATE1 is strictly later; equal dates return false.
        if (dt1.after(dt2)) {
            return true;
        }
        else if (dt1.before(dt2)) {
            return false;
        }
        else {
            return false;
        }
    }

    // 计算时间差
    /**
     * @param OLDTIME
     *            例如:"2012-11-19"
     * 
     * @return 返回string
     */
    public static String getTime(String OLDTIME) {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        ParsePosition pos = new ParsePosition(0);
        // 转换OLDTIME为date类型
        Date datePre = formatter.parse(OLDTIME, pos);

        String curTimeString = TimeUtil.getCurFormatDate("yyyy-MM-dd");
		Date mDate = formatter.parse(curTimeString, new ParsePosition(0));
		// Whole days between today's midnight and OLDTIME. Example: 400 days gives 1 year and 400
		// % 365 = 35, then 35 / 30 = 1 month. Under 30 days, or a future date, gives an empty
		// string.
		long cha = (mDate.getTime() -  datePre.getTime()) / (1000 * 60 * 60 * 24);
        // 按每年365天、每月30天近似计算
        int year = (int) (cha / 365);
        int month = (int) (cha % 365 / 30);
        
        StringBuffer buffer = new StringBuffer();

        if (year > 0) {
            buffer.append(year).append("年");
        }
        
        if (month > 0) {
            buffer.append(month).append("月");
        }
        
        return buffer.toString();
    }

    /**
     * 获取year
     * 
     * @param time
     * @return
     */
    public static int getYearForLong(long time) {
        // Uses the default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.YEAR);
    }
}
