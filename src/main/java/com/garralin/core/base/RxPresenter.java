package com.garralin.core.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter base that keeps the subscriptions it starts. unSubscribe cancels the running ones and
 * leaves the presenter usable; detachView also drops the view.
 */
public abstract class RxPresenter<V, M extends IModel, Contract> implements BasePresenter<V> {

    private volatile V mView;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    protected V getView() {
        return mView;
    }

    protected void addSubscribe(Disposable subscription) {
        mCompositeDisposable.add(subscription);
    }

    protected void unSubscribe() {
        mCompositeDisposable.clear();
    }

    @Override
    public void attachView(V view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        unSubscribe();
        this.mView = null;
    }

    protected abstract M getModel();

    public abstract Contract getAction();
}
