/*
 * Binds the core generic layer-switch adapter to this module's ConfigLayer type, so callers need
 * no type argument.
 */
package com.garralin.configtask.patrol.adapter;

import com.garralin.configtask.patrol.bean.ConfigLayer;

/**
 * 巡查地图的配置图层开关列表：core 的 ConfigLayerAdapter，图层为本模块的 ConfigLayer。
 */
public class ConfigLayerAdapter extends com.garralin.core.mapload.config.ConfigLayerAdapter<ConfigLayer> {

    /**
     * Fixes the listener's layer type to ConfigLayer.
     */
    public interface LayerClickListener extends com.garralin.core.mapload.config.ConfigLayerAdapter.LayerClickListener<ConfigLayer> {
    }
}
