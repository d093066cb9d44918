package com.garralin.configtasklib;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

/**
 * This library's navigation record: the current fragment is kept by core's UINavManager, the
 * config-task main activity here.
 */
public class UINavManager {
    private static final UINavManager instance = new UINavManager();
    private WeakReference<Activity> configMainAC;

    private UINavManager() {
    }

    public static UINavManager getInstance() {
        return instance;
    }

    public void setCurrentFrag(Fragment currentFrag) {
        com.garralin.core.UINavManager.getInstance().setCurrentFrag(currentFrag);
    }

    public void setConfigMainAC(Activity activity) {
        configMainAC = activity == null ? null : new WeakReference<>(activity);
    }

    public Activity getConfigMainAC() {
        return configMainAC == null ? null : configMainAC.get();
    }
}
