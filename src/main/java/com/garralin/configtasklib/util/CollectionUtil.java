package com.garralin.configtasklib.util;

/**
 * This library's name for core's CollectionUtil.
 */
public class CollectionUtil extends com.garralin.core.util.CollectionUtil {
}
