package com.garralin.configtasklib.util;

/**
 * This library's name for core's NetworkUtils.
 */
public class NetworkUtils extends com.garralin.core.util.NetworkUtils {
}
