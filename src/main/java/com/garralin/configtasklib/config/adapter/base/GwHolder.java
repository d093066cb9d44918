package com.garralin.configtasklib.config.adapter.base;

import android.view.View;

/**
 * This library's view holder: core's GwHolder (child views looked up by id once).
 */
public class GwHolder extends com.garralin.core.baseadapter.GwHolder {

    public GwHolder(View itemView) {
        super(itemView);
    }
}
