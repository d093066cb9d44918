package com.garralin.core;

import androidx.fragment.app.Fragment;

/**
 * Remembers the fragment the main screen shows at present.
 */
public class UINavManager {
    private static final UINavManager instance = new UINavManager();
    private Fragment currentFrag;

    private UINavManager() {
    }

    public static UINavManager getInstance() {
        return instance;
    }

    public void setCurrentFrag(Fragment currentFrag) {
        this.currentFrag = currentFrag;
    }
}
