/*
 * Stand-in for the map SDK (com.garralin.mobile): a plain Java replacement of the native renderer.
 * It draws nothing; it keeps the state the app sets and answers queries from it.
 */
package com.garralin.mobile.layers;

/**
 * Holder of the native constants read by ScreenClipDirection (no native library in the stand-in).
 */
public class LayerModuleJNI {

    public static int SCREEN_CLIP_LEFT_TO_RIGHT_get() {
        return 0;
    }

    public static int SCREEN_CLIP_RIGHT_TO_LEFT_get() {
        return 1;
    }

    public static int SCREEN_CLIP_TOP_TO_BOTTOM_get() {
        return 2;
    }

    public static int SCREEN_CLIP_BOTTOM_TO_TOP_get() {
        return 3;
    }

    public static int SCREEN_CLIP_NONE_get() {
        return 4;
    }
}
