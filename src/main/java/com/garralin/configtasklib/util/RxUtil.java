package com.garralin.configtasklib.util;

/**
 * This library's name for core's RxUtil (upstream on io, results on the main thread).
 */
public class RxUtil extends com.garralin.core.util.RxUtil {
}
