package com.garralin.configtasklib.util;

/**
 * This library's name for core's StringUtil.
 */
public class StringUtil extends com.garralin.core.util.StringUtil {
}
