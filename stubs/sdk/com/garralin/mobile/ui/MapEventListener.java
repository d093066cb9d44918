/*
 * Stand-in for the map SDK (com.garralin.mobile): a plain Java replacement of the native renderer.
 * It draws nothing; it keeps the state the app sets and answers queries from it.
 */
package com.garralin.mobile.ui;

/**
 * 地图事件监听，按需覆写。
 */
public class MapEventListener {

    public void onMapMoved() {
    }

    public void onMapStable() {
    }

    public void onMapClicked(MapClickInfo mapClickInfo) {
    }
}
