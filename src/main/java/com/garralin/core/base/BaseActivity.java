/*
 * Base screen for a presenter-view setup: once SimpleActivity has set the layout, it fetches the
 * presenter, attaches this view, then calls initView and bindClick in that order, and on destroy
 * detaches the presenter and closes any loading dialog. It implements BaseView with Snackbars over
 * the layout root and one reusable loading dialog that stateLoading opens and stateMain closes.
 */
package com.garralin.core.base;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDelegate;

import com.garralin.core.util.SnackbarUtil;
import com.garralin.core.widget.LoadingProgressDialog;

public abstract class BaseActivity<T extends BasePresenter, Contract> extends SimpleActivity implements BaseView {

    protected T mPresenter;
    private LoadingProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before content is added, and super.onCreate calls
        // setContentView, so this line has to come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // getPresenter may return null; then nothing is attached and mPresenter stays null inside
        // initView.
        mPresenter = getPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        // initView runs after attaching so views can already use mPresenter, and bindClick after
        // initView so the views it binds exist.
        initView();
        bindClick();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // Closing a still-showing dialog here keeps its window from outliving the activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    protected abstract T getPresenter();

    // 子类可以实现
    public abstract Contract getAction();

    @Override
    public void stateEmpty() {
    }

    @Override
    public void stateError() {
    }

    @Override
    public void showErrorMsg(String msg) {
        ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
        // Child 0 of android.R.id.content is the root of the layout set by setContentView, used as
        // the Snackbar anchor.
        View view = viewGroup.getChildAt(0);
        SnackbarUtil.showErrorMsg(view, msg);
    }

    @Override
    public void showSuccessMsg(String msg) {
        ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
        View view = viewGroup.getChildAt(0);
        SnackbarUtil.showSuccessMsg(view, msg);
    }

    @Override
    public void showMsg(String msg) {
        ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
        View view = viewGroup.getChildAt(0);
        SnackbarUtil.show(view, msg);
    }

    @Override
    public void useNightMode(boolean isNight) {
        if (isNight) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            recreate();
        }
    }

    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * 绑定点击事件
     */
    protected abstract void bindClick();

    @Override
    public void stateLoading() {
        if (progressDialog == null) {
            progressDialog = new LoadingProgressDialog(this);
            // Neither back press nor outside taps close it; within this class only stateMain and
            // onDestroy dismiss it.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);

        }
        progressDialog.setMessage("请稍后...");
        progressDialog.show();
    }

    @Override
    public void stateLoading(String content) {
        if (progressDialog == null) {
            progressDialog = new LoadingProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // Null or empty text falls back to the default message.
        if (TextUtils.isEmpty(content)) {
            content = "请稍后...";
        }
        progressDialog.setMessage(content);
        progressDialog.show();
    }

    @Override
    public void stateMain() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }

    @Override
    public Context getContxt() {
        // mContext is assigned in SimpleActivity.onCreate after setContentView, so this returns
        // null if called earlier.
        return mContext;
    }

    @Override
    public Resources getResources() {
        // Uses this Activity's own resources so configuration overrides such as night mode apply.
        return super.getResources();
    }
}
