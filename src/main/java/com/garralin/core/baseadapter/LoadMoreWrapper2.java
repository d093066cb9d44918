/*
 * Positions below the inner adapter's count, and their view types, go straight to the inner
 * adapter. The one extra position, when shown, holds the footer. Calling setLoadMore(false) once
 * no pages remain drops the footer from getItemCount, and setting the view to null has the same
 * effect.
 */
package com.garralin.core.baseadapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps an adapter and, while there is more to load, shows the load-more view after its items.
 * When that view is bound the listener is asked once for the next page; loadingComplete allows the
 * next request.
 */
public class LoadMoreWrapper2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Footer view type; it has to differ from every type the inner adapter returns, or those items
     * would be treated as the footer.
     */
    private static final int TYPE_LOAD_MORE = Integer.MAX_VALUE - 2;

    private final RecyclerView.Adapter innerAdapter;
    private View loadMoreView;
    /**
     * Starts true, so the footer shows as soon as a view is set.
     */
    private boolean hasMore = true;
    /**
     * True from a footer bind until loadingComplete; while true, binding the footer does not call
     * the listener.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;

    public interface OnLoadMoreListener {
        void onLoadMoreRequested();
    }

    public LoadMoreWrapper2(RecyclerView.Adapter adapter) {
        this.innerAdapter = adapter;
    }

    public void setLoadMoreView(View loadMoreView) {
        this.loadMoreView = loadMoreView;
    }

    public void setLoadMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void loadingComplete() {
        loading = false;
    }

    private boolean showLoadMore() {
        return hasMore && loadMoreView != null;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer's position equals the inner count: with 10 inner items, positions 0 to 9 go
        // to the inner adapter and 10 is the footer.
        if (showLoadMore() && position == innerAdapter.getItemCount()) {
            return TYPE_LOAD_MORE;
        }
        return innerAdapter.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOAD_MORE) {
            // A view can have only one parent, so the single footer view is detached from the list
            // it was last added to before a new holder wraps it.
            if (loadMoreView.getParent() instanceof ViewGroup) {
                ((ViewGroup) loadMoreView.getParent()).removeView(loadMoreView);
            }
            return new GwHolder(loadMoreView);
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_LOAD_MORE) {
            if (!loading && onLoadMoreListener != null) {
                // Set before the listener runs, so a rebind during the request does not ask again.
                loading = true;
                onLoadMoreListener.onLoadMoreRequested();
            }
            return;
        }
        innerAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return innerAdapter.getItemCount() + (showLoadMore() ? 1 : 0);
    }
}
