/*
 * Inflates getLayout() in onCreateView, then in onViewCreated builds the presenter from
 * getPresenter(), attaches itself to it, and runs initView and bindClick in that order, so both
 * can use the presenter. The BaseView state methods share one lazily built loading dialog, which
 * stateMain and onDestroy dismiss. onDestroy also detaches the presenter. Messages go through
 * SnackbarUtil on rootView, and the night-mode request is forwarded to the host activity.
 */
package com.garralin.core.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garralin.core.util.SnackbarUtil;
import com.garralin.core.widget.LoadingProgressDialog;

/**
 * MVP fragment base, the counterpart of BaseActivity: the layout is inflated in onCreateView, then
 * onViewCreated() attaches the presenter and runs initView and bindClick.
 */
public abstract class BaseFragment<T extends BasePresenter, Contract> extends Fragment implements BaseView {

    /**
     * Set in onCreateView and used as the anchor for the snackbar messages.
     */
    protected View rootView;
    protected T mPresenter;
    private LoadingProgressDialog progressDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayout(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated();
    }

    // contentView创建完成   在此方法进行presenter的实例化与控件初始化
    protected void onViewCreated() {
        // getPresenter may return null; the fragment then runs without a presenter, and mPresenter
        // stays null.
        mPresenter = getPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initView();
        bindClick();
    }

    @Override
    public void onDestroy() {
        // Detached before super.onDestroy so the presenter stops using this view first.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    protected abstract int getLayout();

    protected abstract void initView();

    protected abstract void bindClick();

    protected abstract T getPresenter();

    public abstract Contract getAction();

    @Override
    public void stateLoading() {
        stateLoading(null);
    }

    @Override
    public void stateLoading(String content) {
        // Without an activity, for example once the fragment is detached, no dialog is created or
        // shown.
        if (getActivity() == null) {
            return;
        }
        // Created once and reused; it cannot be cancelled by the user, so only stateMain or
        // onDestroy close it.
        if (progressDialog == null) {
            progressDialog = new LoadingProgressDialog(getActivity());
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(TextUtils.isEmpty(content) ? "请稍后..." : content);
        progressDialog.show();
    }

    @Override
    public void stateEmpty() {
    }

    @Override
    public void stateError() {
    }

    @Override
    public void stateMain() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        SnackbarUtil.showErrorMsg(rootView, msg);
    }

    @Override
    public void showSuccessMsg(String msg) {
        SnackbarUtil.showSuccessMsg(rootView, msg);
    }

    @Override
    public void showMsg(String msg) {
        SnackbarUtil.show(rootView, msg);
    }

    @Override
    public void useNightMode(boolean isNight) {
        // Does nothing unless the host activity is itself a BaseView.
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).useNightMode(isNight);
        }
    }

    @Override
    public Context getContxt() {
        // Returns null while the fragment is not attached to an activity.
        return getActivity();
    }
}
