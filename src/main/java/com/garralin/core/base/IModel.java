package com.garralin.core.base;

/**
 * Marker for the model side of the MVP contracts.
 */
public interface IModel<P> {
}
