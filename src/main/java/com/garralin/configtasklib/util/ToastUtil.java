package com.garralin.configtasklib.util;

/**
 * This library's name for core's ToastUtil.
 */
public class ToastUtil extends com.garralin.core.util.ToastUtil {
}
