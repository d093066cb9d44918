/*
 * Stand-in for the map SDK (com.garralin.mobile): a plain Java replacement of the native renderer.
 * It draws nothing; it keeps the state the app sets and answers queries from it.
 */
package com.garralin.mobile.graphics;

/**
 * ARGB 颜色。
 */
public class Color {
    private final int argb;

    public Color(int argb) {
        this.argb = argb;
    }

    public int getARGB() {
        return argb;
    }
}
