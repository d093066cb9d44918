package com.garralin.landprotect_cq.bean;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.garralin.core.util.LogUtils;

/**
 * Follows the fragments of the main screen (and their children) and logs when each is created,
 * shown, hidden and destroyed. The fragments register on the RxBus themselves.
 */
public class FragmentSubscriber extends FragmentManager.FragmentLifecycleCallbacks {
    private static final String TAG = "FragmentSubscriber";

    @Override
    public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
        LogUtils.d(TAG, "created: " + f.getClass().getSimpleName());
    }

    @Override
    public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        LogUtils.d(TAG, "resumed: " + f.getClass().getSimpleName());
    }

    @Override
    public void onFragmentPaused(@NonNull FragmentManager fm, @NonNull Fragment f) {
        LogUtils.d(TAG, "paused: " + f.getClass().getSimpleName());
    }

    @Override
    public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        LogUtils.d(TAG, "destroyed: " + f.getClass().getSimpleName());
    }
}
