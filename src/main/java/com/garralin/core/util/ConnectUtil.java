/*
 * Hands the check entirely to NetworkUtils.isConnectInternet and returns its answer unchanged.
 */
package com.garralin.core.util;

import android.content.Context;

/**
 * 网络连接状态判断。
 */
public class ConnectUtil {

    /**
     * 当前是否有已连接的网络（WiFi、移动数据等任意一种）。context 为空时视为未连接。
     */
    public static boolean isNetworkConnected(Context context) {
        return NetworkUtils.isConnectInternet(context);
    }
}
