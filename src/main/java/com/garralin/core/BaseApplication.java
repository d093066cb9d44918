package com.garralin.core;

import android.app.Application;

/**
 * Application base of the app and its modules; the app's own Application does the process-wide
 * set-up in onCreate.
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
