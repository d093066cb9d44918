/*
 * Keeps a list of items and turns each item into a GwHolder row. Subclasses supply the layout id
 * per view type and fill the row in bindData. This class inflates the view, attaches the optional
 * click listener and reports the item count. setDatas replaces the whole list and redraws every
 * row.
 */
package com.garralin.configtasklib.config.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * core's BaseSimpleAdapter over this library's GwHolder (the holder type is part of the overridden
 * signatures, so it cannot be a subclass), plus getData(). setDatas(null) keeps an empty list so
 * getData() is never null.
 */
public abstract class BaseSimpleAdapter<T> extends RecyclerView.Adapter<GwHolder> {
    /**
     * Null until setDatas is first called, which is why getItemCount checks for null. setDatas
     * keeps the caller's list object itself rather than a copy.
     */
    protected List<T> datas;
    private BaseSimpleItemClickListener<T> itemClickListener;

    public List<T> getData() {
        return datas;
    }

    public void setDatas(List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    public void setItemClickListener(BaseSimpleItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public GwHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself. The parent is still
        // passed so the layout params of the item root apply.
        return new GwHolder(LayoutInflater.from(parent.getContext()).inflate(getLayout(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GwHolder holder, final int position) {
        // data and position are captured at bind time, so a click reports the position the row had
        // when it was last bound.
        final T data = datas.get(position);
        // The click handler is set only when a listener is registered. Rows bound before
        // setItemClickListener get it on their next bind.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onClick(v, data, position);
                }
            });
        }
        bindData(holder, data, position);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    protected abstract int getLayout(int viewType);

    protected abstract void bindData(GwHolder holder, T data, int position);
}
