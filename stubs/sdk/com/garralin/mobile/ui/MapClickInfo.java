/*
 * Stand-in for the map SDK (com.garralin.mobile): a plain Java replacement of the native renderer.
 * It draws nothing; it keeps the state the app sets and answers queries from it.
 */
package com.garralin.mobile.ui;

import com.garralin.mobile.core.MapPos;

/**
 * 地图点击信息，位置为基础投影坐标。
 */
public class MapClickInfo {
    private final ClickType clickType;
    private final MapPos clickPos;

    public MapClickInfo(ClickType clickType, MapPos clickPos) {
        this.clickType = clickType;
        this.clickPos = clickPos;
    }

    public ClickType getClickType() {
        return clickType;
    }

    public MapPos getClickPos() {
        return clickPos;
    }
}
