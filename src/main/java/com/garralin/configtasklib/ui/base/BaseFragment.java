package com.garralin.configtasklib.ui.base;

/**
 * This library's MVP fragment base: core's BaseFragment bound to the library's presenters and views.
 */
public abstract class BaseFragment<P extends BasePresenter, V> extends com.garralin.core.base.BaseFragment<P, V>
        implements BaseView {
}
