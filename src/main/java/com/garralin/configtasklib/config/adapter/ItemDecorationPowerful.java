package com.garralin.configtasklib.config.adapter;

/**
 * Divider of a given colour and size between list items (core's ItemDecorationPowerful).
 */
public class ItemDecorationPowerful extends com.garralin.core.baseadapter.ItemDecorationPowerful {

    public ItemDecorationPowerful(int orientation, int color, int size) {
        super(orientation, color, size);
    }
}
