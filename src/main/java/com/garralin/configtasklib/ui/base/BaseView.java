package com.garralin.configtasklib.ui.base;

/**
 * View side of this library's MVP contracts; the members are core's.
 */
public interface BaseView extends com.garralin.core.base.BaseView {
}
