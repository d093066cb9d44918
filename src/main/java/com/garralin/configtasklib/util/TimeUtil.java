package com.garralin.configtasklib.util;

import android.text.TextUtils;

/**
 * This library's name for core's TimeUtil, for time stamps held as text.
 */
public class TimeUtil extends com.garralin.core.util.TimeUtil {
    /**
     * 毫秒时间戳文本转为 "yyyy-MM-dd HH:mm:ss"；为空时返回 ""，不是数字时原样返回。
     */
    public static String stampToDate(String stamp) {
        if (TextUtils.isEmpty(stamp)) {
            return "";
        }
        try {
            return com.garralin.core.util.TimeUtil.stampToDate(Long.parseLong(stamp.trim()));
        } catch (NumberFormatException e) {
            return stamp;
        }
    }
}
