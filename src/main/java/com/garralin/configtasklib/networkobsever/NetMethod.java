/*
 * Immutable pair of a reflected subscriber method and the NetType from its Network annotation;
 * NetWorkReciver reads both to decide whether to call the method for a given connection type.
 */
package com.garralin.configtasklib.networkobsever;

import java.lang.reflect.Method;

/**
 * A subscriber method with the connection type it listens for.
 */
public class NetMethod {
    private final Class<?> clazz;
    private final Method method;
    private final NetType netType;

    public NetMethod(Class<?> clazz, Method method, NetType netType) {
        this.clazz = clazz;
        this.method = method;
        this.netType = netType;
    }

    public Method getMethod() {
        return method;
    }

    public NetType getNetType() {
        return netType;
    }
}
