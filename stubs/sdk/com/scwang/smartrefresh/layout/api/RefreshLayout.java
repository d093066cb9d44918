/*
 * Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout, JCenter only, no registry
 * serves it). Only the members the app calls.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * A layout offering pull-to-refresh and load-more.
 */
public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout setEnableLoadMore(boolean enabled);
}
