package com.garralin.landprotect_cq.util;

/**
 * The app shell's name for core's RxJavaUtil (transformerToMain: io thread, result on main).
 */
public class RxJavaUtil extends com.garralin.core.util.RxJavaUtil {
}
