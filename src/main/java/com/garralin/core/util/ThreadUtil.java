/*
 * Sends Runnables either to the Android main looper or to a shared cached thread pool. Both entry
 * points ignore a null runnable.
 */
package com.garralin.core.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 主线程与后台线程切换。
 */
public class ThreadUtil {

    /**
     * The cached pool creates threads on demand and reuses idle ones. Its daemon threads, named
     * ThreadUtil-1, ThreadUtil-2 and so on, do not keep the JVM alive.
     */
    private static final ExecutorService SUB_EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "ThreadUtil-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    });


    /**
     * 在主线程执行：当前已是主线程时立即执行，否则投递到主线程消息队列。
     */
    public static void runOnUiThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // On the main thread the runnable runs synchronously before this call returns; from other
        // threads it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /**
     * 在后台线程池中执行。
     */
    public static void runOnSubThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        SUB_EXECUTOR.execute(runnable);
    }
}
