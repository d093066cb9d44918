/*
 * Stand-in for the map SDK (com.garralin.mobile): a plain Java replacement of the native renderer.
 * It draws nothing; it keeps the state the app sets and answers queries from it.
 */
package com.garralin.mobile.layers;

import com.garralin.mobile.ui.VectorElementClickInfo;

/**
 * 矢量要素点击监听；返回 true 表示事件已处理，不再传给地图点击。
 */
public class VectorElementEventListener {

    public boolean onVectorElementClicked(VectorElementClickInfo clickInfo) {
        return false;
    }
}
