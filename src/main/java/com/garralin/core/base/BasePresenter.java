package com.garralin.core.base;

/**
 * Presenter side of the MVP contracts: a view is attached after the screen's layout exists and
 * detached when the screen is destroyed.
 */
public interface BasePresenter<V> {

    void attachView(V view);

    void detachView();
}
