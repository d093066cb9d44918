/*
 * Validates mainland mobile numbers with one anchored regex, after rejecting null or empty input.
 * "13812345678" passes, while "12812345678" or any 12-digit string fails.
 */
package com.garralin.core.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 手机号码校验。
 */
public class PhoneNumUtil {

    /**
     * 中国大陆手机号：11 位，1 开头，第二位 3-9。
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");


    public static boolean isMobileNO(String mobile) {
        return !TextUtils.isEmpty(mobile) && MOBILE.matcher(mobile).matches();
    }
}
