/*
 * Supplies a fresh ObservableTransformer on each call. It moves an Observable chain's subscription
 * work onto the io scheduler and its emissions onto the Android main thread.
 */
package com.garralin.core.util;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * RxJava 线程切换。
 */
public class RxUtil {

    /**
     * 上游在 io 线程执行，结果回到主线程。
     */
    public static <T> ObservableTransformer<T, T> transToMain() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn sets the thread for the upstream subscription wherever it sits in
                // the chain. observeOn only affects what comes after it, so everything downstream
                // runs on the main thread.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
