package com.garralin.configtasklib.ui.base;

/**
 * This library's presenter base: core's RxPresenter bound to the library's contracts.
 */
public abstract class RxPresenter<V, M extends IModel, Contract> extends com.garralin.core.base.RxPresenter<V, M, Contract>
        implements BasePresenter<V> {
}
