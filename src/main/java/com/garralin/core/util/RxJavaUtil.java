/*
 * Delegates to RxUtil.transToMain, so callers of either class get the same io-to-main-thread
 * switching.
 */
package com.garralin.core.util;

import io.reactivex.ObservableTransformer;

/**
 * RxJava 线程切换，与 RxUtil 相同。
 */
public class RxJavaUtil {

    public static <T> ObservableTransformer<T, T> transformerToMain() {
        return RxUtil.transToMain();
    }
}
