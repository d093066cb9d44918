/*
 * Holds a single action string constant for matching a broadcast.
 */
package com.garralin.landprotect_cq.bean;

/**
 * 过滤器
 */
public class BroadcastFilter {
    public static final String JF_CHANGE = "com.garralin.landprotect_cq.jf.change";
}
