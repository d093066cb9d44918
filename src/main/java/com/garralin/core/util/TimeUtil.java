/*
 * Converts between millisecond timestamps and date text in the default time zone and locale. It
 * uses either the fixed "yyyy-MM-dd HH:mm:ss" pattern or a SimpleDateFormat passed in by the
 * caller.
 */
package com.garralin.core.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间戳（毫秒）与日期字符串互转。
 */
public class TimeUtil {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";


    /**
     * "yyyy-MM-dd HH:mm:ss" 格式的本地时间转为毫秒时间戳。
     */
    public static long dateToStamp(String date) throws ParseException {
        // A new SimpleDateFormat is created per call because instances are not thread-safe. A
        // format shared through the other overloads needs outside synchronization.
        return dateToStamp(new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault()), date);
    }

    /**
     * 按给定格式解析为毫秒时间戳。
     */
    public static long dateToStamp(SimpleDateFormat format, String date) throws ParseException {
        if (date == null) {
            throw new ParseException("日期为空", 0);
        }
        // Surrounding spaces are trimmed first. parse(String) reads from the start of the text and
        // throws ParseException if no date can be parsed there.
        return format.parse(date.trim()).getTime();
    }

    /**
     * 毫秒时间戳转为 "yyyy-MM-dd HH:mm:ss" 格式的本地时间。
     */
    public static String stampToDate(long stamp) {
        return stampToDate(stamp, new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault()));
    }

    /**
     * 毫秒时间戳按给定格式输出。
     */
    public static String stampToDate(long stamp, SimpleDateFormat format) {
        return format.format(new Date(stamp));
    }

    /**
     * 日期所在的年份，如 2024。
     */
    public static int getYearOfDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }
}
