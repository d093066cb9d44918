/*
 * Stand-in for the map SDK (com.garralin.mobile): a plain Java replacement of the native renderer.
 * It draws nothing; it keeps the state the app sets and answers queries from it.
 */
package com.garralin.mobile.layers;

/**
 * Holder of the native constant read by ClassificationType (no native library in the stand-in).
 */
public class ClassificationVectorLayerModuleJNI {

    public static int Classification_Terrain_get() {
        return 0;
    }
}
