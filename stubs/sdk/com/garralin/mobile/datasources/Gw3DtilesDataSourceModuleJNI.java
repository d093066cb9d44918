/*
 * Stand-in for the map SDK (com.garralin.mobile): a plain Java replacement of the native renderer.
 * It draws nothing; it keeps the state the app sets and answers queries from it.
 */
package com.garralin.mobile.datasources;

/**
 * Holder of the native constants read by SRSType (no native library in the stand-in).
 */
public class Gw3DtilesDataSourceModuleJNI {

    public static int SRS_Earth_Fix_get() {
        return 0;
    }
}
