/*
 * Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout, JCenter only, no registry
 * serves it). Only the members the app calls.
 */
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
