/*
 * Tracks the current connection type from ConnectivityManager callbacks and pushes changes to
 * registered observer objects by reflection. register scans an object's own declared methods for
 * the Network annotation and stores them as NetMethod entries keyed by that object. post walks
 * every entry and invokes a method when its annotated type matches the new type, and always when
 * it is annotated AUTO. onLost and onCapabilitiesChanged update netType and post, while
 * onAvailable and onUnavailable only update netType. The observer map is shared between the
 * callback thread and callers, so every method that reads or changes it is synchronized.
 */
package com.garralin.core.networkobsever.reciver;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.garralin.core.networkobsever.NetMethod;
import com.garralin.core.networkobsever.NetType;
import com.garralin.core.util.CollectionUtil;
import com.garralin.core.util.LogUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NetWorkCallBack extends ConnectivityManager.NetworkCallback {
    /**
     * Maps each observer object to its annotated methods. Because it is a HashMap, two objects
     * that are equal share one entry. unRegisterAll sets it to null, after which register and post
     * do nothing.
     */
    private Map<Object, List<NetMethod>> metheds = new HashMap<>();

    private NetType netType;

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        LogUtils.e("yk-->", "网络已连接");
        // Only records the state; observers are notified once the capabilities report a validated
        // network.
        netType=NetType.AUTO;
    }

    @Override
    public void onLost(Network network) {
        super.onLost(network);
        LogUtils.e("yk-->", "网络已断开");
        netType=NetType.NONE;
        post(NetType.NONE);
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities);
        // Only validated networks notify observers: a Wi-Fi transport maps to WIFI, and any other
        // transport, for example cellular or ethernet, maps to GPRS.
        if (networkCapabilities.hasCapability(
                NetworkCapabilities.NET_CAPABILITY_VALIDATED)) { // 网络是否已经验证
            if (networkCapabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_WIFI)) {
                netType=NetType.WIFI;
                post(NetType.WIFI);
            } else {
                netType=NetType.GPRS;
                post(NetType.GPRS);
            }
        }
    }

    @Override
    public void onUnavailable() {
        super.onUnavailable();
        LogUtils.e("yk-->", "网络不可用");
        netType=NetType.NONE;
    }


    public NetType getNetType() {
        return netType;
    }

    public synchronized void register(Object clz) {
        if ((null != clz) && (null != metheds)) {
            List<NetMethod> methodList = metheds.get(clz);
            if (null == methodList) {
                methodList = new ArrayList<>();
                metheds.put(clz, methodList);
            }

            // getDeclaredMethods covers only the object's own class, so annotated methods
            // inherited from a superclass are not picked up. Registering the same object twice
            // appends its methods again, so each one is invoked twice per post.
            Method[] ms = clz.getClass().getDeclaredMethods();
            if (null != ms) {
                for (Method method : ms) {
                    com.garralin.core.networkobsever.Network network = method.getAnnotation(com.garralin.core.networkobsever.Network.class);
                    if (null != network) {
                        NetType value = network.value();
                        NetMethod method1 = new NetMethod(clz.getClass(), method, value);
                        methodList.add(method1);
                    }
                }
            }
        }
    }


    public synchronized void unRegister(Object clz) {
        if ((null != clz) && (null != metheds)) {
            // Drops the whole entry for this object, so none of its annotated methods receive
            // further events.
            metheds.remove(clz);
        }
    }


    public synchronized void unRegisterAll() {
        if (null != metheds) {
            metheds.clear();
            metheds = null;
        }
    }

    private synchronized void post(NetType type) {
        if ((null != metheds) && (metheds.size() != 0)) {
            Set<Object> keySet = metheds.keySet();
            for (Object key : keySet) {
                List<NetMethod> methods1 = metheds.get(key);
                if (CollectionUtil.isNotEmpty(methods1)) {
                    for (NetMethod method : methods1) {
                        Method medthod = method.getMethod();
                        // Lets private annotated methods be invoked as well.
                        medthod.setAccessible(true);
                        try {
                            // Example: post(WIFI) invokes methods annotated WIFI or AUTO and skips
                            // those annotated NONE or GPRS. The NetType is passed as the only
                            // argument, so a method with any other parameter list throws here; the
                            // exception is printed and the loop moves on to the next method.
                            switch (method.getNetType()) {
                                case NONE:
                                    if (type == NetType.NONE) {
                                        medthod.invoke(key, type);
                                    }
                                    break;
                                case GPRS:
                                    if (type == NetType.GPRS) {
                                        medthod.invoke(key, type);
                                    }
                                    break;
                                case AUTO:
                                    medthod.invoke(key, type);
                                    break;
                                case WIFI:
                                    if (type == NetType.WIFI) {
                                        medthod.invoke(key, type);
                                    }
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
