/*
 * Parses numbers and normalizes strings from loosely formatted input, returning a caller default
 * instead of throwing. getInt and the one-argument getLong build on getLong, which tries an
 * integer parse first and then a decimal one.
 */
package com.garralin.core.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串取值与转换，转换失败时返回默认值。
 */
public class StringUtil {

    /**
     * [^{}]* matches only innermost braces, so "{a{b}}" yields "b" and "{}" yields an empty
     * string.
     */
    private static final Pattern BRACE = Pattern.compile("\\{([^{}]*)\\}");


    /**
     * 转为 double，为空或不是数字时返回 defaultValue。
     */
    public static double getDouble(String value, double defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            // Whitespace-only text passes isEmpty but trims to an empty string and fails parsing,
            // so defaultValue is returned.
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * 转为 int，为空、不是数字或超出 int 范围时返回 defaultValue；小数取整数部分。
     */
    public static int getInt(String value, int defaultValue) {
        long l = getLong(value, defaultValue);
        // The range check runs on the long result. "3000000000" parses to a long above
        // Integer.MAX_VALUE and gives defaultValue instead of a wrapped int.
        return l > Integer.MAX_VALUE || l < Integer.MIN_VALUE ? defaultValue : (int) l;
    }

    /**
     * 转为 long，为空或不是数字时返回 defaultValue；小数取整数部分。
     */
    public static long getLong(String value, long defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        String str = value.trim();
        try {
            return Long.parseLong(str);
        } catch (NumberFormatException e) {
            try {
                // Decimal fallback: "12.9" gives 12 and "-12.9" gives -12, because the cast
                // truncates toward zero, and "1e3" gives 1000. "NaN" and "Infinity" fail the
                // checks and return defaultValue.
                double d = Double.parseDouble(str);
                if (Double.isNaN(d) || d > Long.MAX_VALUE || d < Long.MIN_VALUE) {
                    return defaultValue;
                }
                return (long) d;
            } catch (NumberFormatException e1) {
                return defaultValue;
            }
        }
    }

    /**
     * 转为 long，为空或不是数字时返回 0；小数取整数部分。
     */
    public static long getLong(String value) {
        return getLong(value, 0L);
    }

    /**
     * value 为 null 或空串时返回 defaultValue，否则返回 value。
     */
    public static String getString(String value, String defaultValue) {
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    /**
     * value 为 null、空串或等于 nullValue（区分大小写，如服务端返回的 "null"）时返回 defaultValue。
     */
    public static String getString(String value, String nullValue, String defaultValue) {
        // equals is case-sensitive here: with nullValue "null", the input "NULL" is returned
        // unchanged.
        if (TextUtils.isEmpty(value) || value.equals(nullValue)) {
            return defaultValue;
        }
        return value;
    }

    /**
     * 同 getString(value, nullValue, defaultValue)，但与 nullValue 比较时忽略大小写。
     */
    public static String getStringIgnoreCase(String value, String nullValue, String defaultValue) {
        if (TextUtils.isEmpty(value) || value.equalsIgnoreCase(nullValue)) {
            return defaultValue;
        }
        return value;
    }

    /**
     * 取出所有 {xxx} 中的 xxx（不含花括号），按出现顺序。如 "a?t={token}&r={regionCode}" 得到 [token, regionCode]。
     */
    public static List<String> getStrsBetweenBrace(String str) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(str)) {
            return list;
        }
        Matcher matcher = BRACE.matcher(str);
        while (matcher.find()) {
            list.add(matcher.group(1));
        }
        return list;
    }
}
