package com.garralin.configtasklib.util;

/**
 * This library's name for core's SharedPrefrencesUtil.
 */
public class SharedPrefrencesUtil extends com.garralin.core.util.SharedPrefrencesUtil {
}
