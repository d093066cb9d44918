/*
 * Contract a presenter uses to drive its screen: loading, empty, error and main states, short
 * messages, night mode and a Context.
 */
package com.garralin.core.base;

import android.content.Context;

public interface BaseView {

    void stateLoading();

    /**
     * 显示加载数据
     */
    void stateLoading(String content);
    /**
     * 此状态为空时
     */
    void stateEmpty();

    /**
     * 此状态为加载数据失败时
     */
    void stateError();

    /**
     * 加载完成 主要状态
     */
    void stateMain();


    void showErrorMsg(String msg);

    void showSuccessMsg(String msg);


    void showMsg(String msg);

    void useNightMode(boolean isNight);


    Context getContxt();
}
