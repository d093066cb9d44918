package com.garralin.configtasklib.ui.base;

/**
 * Marker for the model side of this library's MVP contracts.
 */
public interface IModel<P> extends com.garralin.core.base.IModel<P> {
}
