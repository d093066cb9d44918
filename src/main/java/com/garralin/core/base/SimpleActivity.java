/*
 * Root activity base: onCreate applies window settings, registers with ActivityController,
 * inflates getLayout(), stores mContext and then calls the onViewCreated hook, in that order, and
 * onDestroy unregisters. Subclasses override initWindowSetting and onViewCreated to hook into this
 * sequence.
 */
package com.garralin.core.base;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.garralin.core.util.LogUtils;
import com.garralin.core.util.SnackbarUtil;

public abstract class SimpleActivity extends AppCompatActivity {

    protected Activity mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so window flags apply before any content is laid out.
        initWindowSetting();
        LogUtils.i("haha", "onCreate: "+ SimpleActivity.this.toString());
        ActivityController.getInstance().putAcitivity(this);
        setContentView(getLayout());
        // Set before onViewCreated so subclass hooks can already use it.
        mContext = this;
        onViewCreated();
    }

    public void setStatuBarColor(int color) {
        // setStatusBarColor exists only from API 21; on older devices the call is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(color);
        }

    }

    // contentView创建完成   在此方法进行控件的findViewById  presenter的实例化
    protected void onViewCreated() {
    }
    // 可以初始化沉浸式状态
    protected void initWindowSetting(){}

    protected abstract int getLayout();

    /**
     * 当前Activity里面的错误消息提示
     * @param msg
     */
    public void showSimpleErrorMsg(String msg) {
        ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
        View view = viewGroup.getChildAt(0);
        SnackbarUtil.showErrorMsg(view, msg);
    }

    /**
     * 当前Activity里面的成功消息提示
     * @param msg
     */
    public void showSimpleSuccessMsg(String msg) {
        ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
        View view = viewGroup.getChildAt(0);
        SnackbarUtil.showSuccessMsg(view, msg);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if this exact instance was the one stored.
        ActivityController.getInstance().onDestroy(SimpleActivity.this);
    }

}
