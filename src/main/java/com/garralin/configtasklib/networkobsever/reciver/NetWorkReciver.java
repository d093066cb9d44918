/*
 * Keeps the Network-annotated methods of each registered object. On each broadcast it maps the
 * active connection to NONE, WIFI or GPRS and invokes every matching method reflectively with that
 * type. The ConcurrentHashMap lets register and unRegister run while onReceive is iterating.
 */
package com.garralin.configtasklib.networkobsever.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garralin.configtasklib.networkobsever.NetMethod;
import com.garralin.configtasklib.networkobsever.NetType;
import com.garralin.configtasklib.networkobsever.Network;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Pre-5.0 listener: reads the active connection on each connectivity broadcast and calls the
 * methods annotated with Network whose type matches (AUTO receives every type).
 */
public class NetWorkReciver extends BroadcastReceiver {
    /**
     * Keyed by the subscriber instance itself, so registering the same object again replaces its
     * list.
     */
    private final Map<Object, List<NetMethod>> methods = new ConcurrentHashMap<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connMgr == null ? null : connMgr.getActiveNetworkInfo();
        NetType netType;
        // No ConnectivityManager, no active network, or a network that is not yet connected all
        // count as NONE.
        if (info == null || !info.isConnected()) {
            netType = NetType.NONE;
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            netType = NetType.WIFI;
        } else {
            // Every connected type other than Wi-Fi is posted as GPRS.
            netType = NetType.GPRS;
        }
        for (Map.Entry<Object, List<NetMethod>> entry : methods.entrySet()) {
            for (NetMethod method : entry.getValue()) {
                if (method.getNetType() == NetType.AUTO || method.getNetType() == netType) {
                    try {
                        // setAccessible lets private annotated methods be called as well.
                        method.getMethod().setAccessible(true);
                        method.getMethod().invoke(entry.getKey(), netType);
                    } catch (Exception e) {
                        // A subscriber that throws is only printed, so the remaining subscribers
                        // still receive the change.
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public void register(Object clz) {
        List<NetMethod> list = new ArrayList<>();
        // getDeclaredMethods covers only the object's own class, so annotated methods inherited
        // from a superclass are not registered.
        for (Method method : clz.getClass().getDeclaredMethods()) {
            Network network = method.getAnnotation(Network.class);
            if (network != null) {
                list.add(new NetMethod(clz.getClass(), method, network.value()));
            }
        }
        methods.put(clz, list);
    }

    public void unRegister(Object clz) {
        methods.remove(clz);
    }

    public void unRegisterAll() {
        methods.clear();
    }
}
