/*
 * Watches connectivity changes and forwards subscriber registration to whichever listener is
 * active. initContext must run first: on Lollipop and later it registers a NetWorkCallBack with
 * the ConnectivityManager, otherwise it registers a NetWorkReciver for the connectivity broadcast.
 * register, unRegister and unRegisterAll pass to the listener that was created and do nothing
 * before initContext. onDestroy unregisters that listener from the system through the stored
 * Application.
 */
package com.garralin.configtasklib.networkobsever;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Build;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garralin.configtasklib.networkobsever.reciver.NetWorkCallBack;
import com.garralin.configtasklib.networkobsever.reciver.NetWorkReciver;

public class NetworkManager {

    /**
     * Set by initContext; onDestroy needs it to unregister.
     */
    private Application app;
    private static NetworkManager instance;
    /**
     * initContext sets only one of these two listener fields, chosen by API level.
     */
    private NetWorkReciver netWorkReciver;
    private NetWorkCallBack netWorkCallBack;

    /**
     * Created lazily; until initContext runs it holds no listener.
     */
    public static NetworkManager getDefalut() {
        if (instance == null) {
            synchronized (NetworkManager.class) {
                if (instance == null) {
                    instance = new NetworkManager();
                }
            }
        }
        return instance;

    }

    private NetworkManager() {
    }

    /**
     * Broadcast action the pre-Lollipop receiver listens for.
     */
    private static final String ANDROID_NET_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";

    public void initContext(Application app) {
        this.app = app;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            netWorkCallBack = new NetWorkCallBack();
            ConnectivityManager connectivityManager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (null != connectivityManager) {
                //网络请求的构造器
                NetworkRequest.Builder builder = new NetworkRequest.Builder();
                //构造网络请求
                NetworkRequest request = builder.build();
                //注册观察者，观察网络
                connectivityManager.registerNetworkCallback(request, netWorkCallBack);
            }
        } else {
            //动态创建
            netWorkReciver = new NetWorkReciver();
            //过滤网络变化(action)
            IntentFilter intentFilter = new IntentFilter(ANDROID_NET_CHANGE_ACTION);
            //注册
            app.registerReceiver(netWorkReciver, intentFilter);
        }
    }

    public void register(Object clz) {
        // The SDK check mirrors initContext, so NetworkCallback methods are reached only where
        // that class exists.
        if (netWorkCallBack != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            netWorkCallBack.register(clz);
        }
        if (netWorkReciver != null) {
            netWorkReciver.register(clz);
        }
    }

    public void unRegister(Object clz) {
        if (netWorkCallBack != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            netWorkCallBack.unRegister(clz);
        }
        if (netWorkReciver != null) {
            netWorkReciver.unRegister(clz);
        }
    }

    public void unRegisterAll() {
        if (netWorkCallBack != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            netWorkCallBack.unRegisterAll();
        }
        if (netWorkReciver != null) {
            netWorkReciver.unRegisterAll();
        }
    }

    public void onDestroy() {
        if (netWorkReciver != null) {
            // Both branches are guarded, so calling this before initContext does nothing.
            app.unregisterReceiver(netWorkReciver);
        }
        if (netWorkCallBack != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ConnectivityManager connectivityManager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (null != connectivityManager) {
                connectivityManager.unregisterNetworkCallback(netWorkCallBack);
            }
        }
    }

}
