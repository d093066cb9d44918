package com.garralin.core.listener;

/**
 * Result of previewing or accepting a shared cloud query, answered once per request id.
 */
public interface AcceptShareCloudListener {

    void onSuccess(String requestId);

    void onError(String msg);
}
