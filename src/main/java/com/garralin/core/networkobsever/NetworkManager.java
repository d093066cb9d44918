/*
 * Keeps one process-wide watcher of connectivity changes and forwards observer registration to it.
 * initContext picks the mechanism by API level: from Lollipop it registers a NetWorkCallBack with
 * ConnectivityManager, and below that a NetWorkReciver for the connectivity-change broadcast, so
 * at most one of the two fields is set after it runs. register, unRegister, unRegisterAll and
 * getNetType all delegate to whichever one exists, and do nothing or return null before
 * initContext. onDestroy releases that listener using the Application saved by initContext.
 */
package com.garralin.core.networkobsever;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Build;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garralin.core.networkobsever.reciver.NetWorkCallBack;
import com.garralin.core.networkobsever.reciver.NetWorkReciver;

public class NetworkManager {

    //针对5.0以下设备
    private NetWorkReciver netWorkReciver;
    //针对5.0及以上设备
    private NetWorkCallBack netWorkCallBack;
    private Application app;
    private static NetworkManager instance;

    private static final String ANDROID_NET_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";

    /**
     * Creates the singleton lazily; the second null check inside the lock stops two threads that
     * both saw null from each building an instance.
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

    public void initContext(Application app) {
        // Tears down any listener from an earlier call first, so calling initContext again does
        // not leave a second callback or receiver registered.
        onDestroy();
        this.app = app;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0之后支持的方式
            netWorkCallBack = new NetWorkCallBack();
            ConnectivityManager connMgr=(ConnectivityManager)app.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (null!=connMgr){
                // The request is built with no extra settings, so no transport is filtered out and
                // Wi-Fi and cellular networks both reach the callback.
                connMgr.registerNetworkCallback(new NetworkRequest.Builder().build(),netWorkCallBack);
            }
        } else {
            //5.0之前的方式
            netWorkReciver = new NetWorkReciver();
            IntentFilter intentFilter = new IntentFilter(ANDROID_NET_CHANGE_ACTION);
            app.registerReceiver(netWorkReciver, intentFilter);
        }
    }


    public void register(Object clz){
        if (null!=netWorkCallBack){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                netWorkCallBack.register(clz);
            }
        }
        if (null!=netWorkReciver){
            netWorkReciver.register(clz);
        }
    }

    /**
     * Reports the type the listener for this API level last recorded, and null when initContext
     * has not run.
     */
    public NetType getNetType(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (null!=netWorkCallBack){
                return netWorkCallBack.getNetType();
            }
        } else{
            if (null!=netWorkReciver){
                return netWorkReciver.getNetType();
            }
        }
        return null;
    }

    public void unRegister(Object clz){
        if (null!=netWorkCallBack){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                netWorkCallBack.unRegister(clz);
            }
        }
        if (null!=netWorkReciver){
            netWorkReciver.unRegister(clz);
        }
    }


    public void unRegisterAll(){
        if (null!=netWorkCallBack){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                netWorkCallBack.unRegisterAll();
            }
        }

        if (null!=netWorkReciver){
            netWorkReciver.unRegisterAll();
        }
    }


    /**
     * Unregisters whichever listener initContext created.
     */
    public void onDestroy(){
        // Each branch nulls its field after unregistering, so a second onDestroy, or the call at
        // the start of initContext, does nothing; before any initContext both fields are null and
        // app is never read.
        if (null!=netWorkReciver){
            app.unregisterReceiver(netWorkReciver);
            netWorkReciver = null;
        }
        if (null!=netWorkCallBack && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            ConnectivityManager connMgr=(ConnectivityManager)app.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (null!=connMgr){
                connMgr.unregisterNetworkCallback(netWorkCallBack);
            }
            netWorkCallBack = null;
        }
    }
}
