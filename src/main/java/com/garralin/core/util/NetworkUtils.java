/*
 * Reports whether the active network is both available and connected. It returns false when the
 * context, the ConnectivityManager or the active NetworkInfo is missing.
 */
package com.garralin.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络是否可用于访问服务器。
 */
public class NetworkUtils {

    /**
     * 当前活动网络可用且已连接时返回 true。context 为空时返回 false。
     */
    public static boolean isConnectInternet(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isAvailable() && info.isConnected();
    }
}
