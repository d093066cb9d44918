package com.garralin.configtasklib.config.adapter.base;

import androidx.recyclerview.widget.RecyclerView;

/**
 * core's LoadMoreWrapper2. A full refresh of the wrapper is also passed on to the wrapped adapter,
 * so callers that redraw through the wrapper reach the list even when the wrapped adapter is the
 * one attached to the RecyclerView.
 */
public class LoadMoreWrapper2 extends com.garralin.core.baseadapter.LoadMoreWrapper2 {

    public LoadMoreWrapper2(final RecyclerView.Adapter adapter) {
        super(adapter);
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                adapter.notifyDataSetChanged();
            }
        });
    }
}
