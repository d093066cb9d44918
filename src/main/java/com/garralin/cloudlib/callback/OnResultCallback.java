/*
 * Receives the outcome of CloudManager.initCloud: the raw service response, or a failure message.
 */
package com.garralin.cloudlib.callback;

import com.garralin.cloudlib.manager.net.HttpResponse;

/**
 * 一次请求的结果（主线程回调）。
 */
public interface OnResultCallback<T> {
    void onSuccess(HttpResponse httpResponse);

    void onFail(String errorMsg);
}
