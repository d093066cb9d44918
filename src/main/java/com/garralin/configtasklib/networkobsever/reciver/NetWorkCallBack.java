/*
 * Receives system network callbacks, turns them into NetType values and calls subscriber methods
 * marked with the Network annotation. register scans a subscriber's class once and stores its
 * marked methods with their NetType filter. post then walks every subscriber and invokes the
 * methods whose filter matches. onLost sends NONE and onCapabilitiesChanged sends WIFI or GPRS,
 * while onAvailable and onUnavailable only log.
 */
package com.garralin.configtasklib.networkobsever.reciver;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.garralin.configtasklib.networkobsever.NetMethod;
import com.garralin.configtasklib.networkobsever.NetType;
import com.garralin.configtasklib.util.CollectionUtil;
import com.garralin.core.util.LogUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class NetWorkCallBack extends ConnectivityManager.NetworkCallback {

    /**
     * Maps each subscriber object to its annotated methods; a concurrent map lets register and
     * unRegister run while post iterates, without ConcurrentModificationException.
     */
    private Map<Object, List<NetMethod>> metheds = new ConcurrentHashMap<>();

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        // Nothing is posted here; the type is sent once capabilities are known.
        LogUtils.e("yk-->", "网络已连接");
    }

    @Override
    public void onLost(Network network) {
        super.onLost(network);
        LogUtils.e("yk-->", "网络已断开");
        post(NetType.NONE);
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities);
        // Only validated networks post. Any non-Wi-Fi transport, such as cellular or Ethernet, is
        // reported as GPRS. Each capability change that passes this check posts again, so
        // subscribers may receive the same type repeatedly.
        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                post(NetType.WIFI);
            } else {
                post(NetType.GPRS);
            }
        }
    }

    @Override
    public void onUnavailable() {
        super.onUnavailable();
        LogUtils.e("yk-->", "网络不可用");
    }

    public void register(Object clz) {
        if (clz != null) {
            List<NetMethod> netMethods = metheds.get(clz);
            // An object that is already registered is kept as is, so registering it twice neither
            // rescans nor duplicates its methods.
            if (netMethods != null) {
                return;
            }
            netMethods = new ArrayList<>();
            Class activitySuperClz = clz.getClass();
            // getDeclaredMethods covers only the runtime class itself, so annotated methods
            // declared in a superclass are not found.
            Method[] methods = activitySuperClz.getDeclaredMethods();
            if (methods != null) {
                for (Method method : methods) {
                    com.garralin.configtasklib.networkobsever.Network network =
                            method.getAnnotation(com.garralin.configtasklib.networkobsever.Network.class);
                    if (network != null) {
                        NetType netType = network.value();
                        netMethods.add(new NetMethod(activitySuperClz, method, netType));
                    }
                }
            }
            // Stored even when the list is empty, so the object still counts as registered.
            metheds.put(clz, netMethods);
        }
    }

    public void unRegister(Object clz) {
        if (clz != null) {
            metheds.remove(clz);
        }
    }

    public void unRegisterAll() {
        metheds.clear();
    }

    private void post(NetType netType) {
        if (metheds.size() == 0) {
            return;
        }
        Set<Object> keys = metheds.keySet();
        for (Object key : keys) {
            List<NetMethod> netMethods = metheds.get(key);
            if (CollectionUtil.isNotEmpty(netMethods)) {
                for (NetMethod netMethod : netMethods) {
                    Method method = netMethod.getMethod();
                    // setAccessible lets private handlers be called. Each handler is invoked with
                    // exactly one NetType argument, so a marked method with another signature
                    // throws on invoke, which is caught below.
                    method.setAccessible(true);
                    try {
                        switch (netMethod.getNetType()) {
                            // AUTO handlers get every event; the other filters fire only on an
                            // exact match. Example: post(WIFI) invokes the AUTO and WIFI methods
                            // and skips the GPRS and NONE ones.
                            case AUTO:
                                method.invoke(key, netType);
                                break;
                            case WIFI:
                                if (netType == NetType.WIFI) {
                                    method.invoke(key, netType);
                                }
                                break;
                            case GPRS:
                                if (netType == NetType.GPRS) {
                                    method.invoke(key, netType);
                                }
                                break;
                            case NONE:
                                if (netType == NetType.NONE) {
                                    method.invoke(key, netType);
                                }
                                break;

                        }
                    } catch (Exception e) {
                        // A failing handler is printed and the loop continues with the remaining
                        // methods.
                        e.printStackTrace();
                    }
                }
            }
        }

    }
}
