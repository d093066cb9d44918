package com.garralin.configtasklib.util;

import android.text.TextUtils;


/**
 * This library's name for core's StringUtil, plus getLong with a default.
 */
public class StringUtil extends com.garralin.core.util.StringUtil {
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

}
