/*
 * Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout, JCenter only, no registry
 * serves it). Only the members the app calls.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
