package com.garralin.configtasklib.ui.base;

/**
 * Presenter side of this library's MVP contracts (attachView/detachView from core).
 */
public interface BasePresenter<V> extends com.garralin.core.base.BasePresenter<V> {
}
