/*
 * Binds a list of layer entries into RecyclerView rows, each showing the name and a checkbox for
 * the open flag. The caller supplies the list through setDatas and the reaction through a
 * LayerClickListener. A tap on a row changes the entry in place, calls the listener with it, then
 * rebinds just that row, so the checkbox follows the new state. The checkbox has no listener of
 * its own here, so its state comes only from the bound entry. Because the adapter keeps the
 * caller's list, entries changed elsewhere show only after the caller notifies the adapter.
 */
package com.garralin.core.mapload.config;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garralin.core.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置图层开关列表。点击一项先切换其 open 标志，再交给 LayerClickListener 加载或移除图层。
 * T 为图层类型（巡查地图用其子类）。
 */
public class ConfigLayerAdapter<T extends ConfigLayer> extends RecyclerView.Adapter<ConfigLayerAdapter.ViewHolder> {
    /**
     * Starts empty so getItemCount works before setDatas is called.
     */
    private List<T> datas = new ArrayList<>();
    private LayerClickListener<T> layerClickListener;

    public interface LayerClickListener<T extends ConfigLayer> {
        void openOrRemoveLayer(T data);
    }

    public void setLayerClickListener(LayerClickListener<T> layerClickListener) {
        this.layerClickListener = layerClickListener;
    }

    /**
     * 直接使用传入的列表（不复制），外部修改后调用 notifyDataSetChanged 刷新。
     */
    public void setDatas(List<T> datas) {
        // A null list is replaced by a new empty one, so getItemCount and onBindViewHolder never
        // meet null.
        this.datas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conifg_layer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // data is captured by the click listener below, and the listener is set anew on every
        // bind, so a recycled row always acts on the entry it currently shows.
        final T data = datas.get(position);
        holder.tvName.setText(data.getName());
        holder.cbOpen.setChecked(data.isOpen());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipped before the listener runs, so openOrRemoveLayer sees the state after the
                // tap.
                data.setOpen(!data.isOpen());
                if (layerClickListener != null) {
                    layerClickListener.openOrRemoveLayer(data);
                }
                // The position is read at click time, since items may have moved after binding;
                // NO_POSITION means the holder is no longer laid out, so the rebind is skipped.
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    notifyItemChanged(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Looks up the name and checkbox views once per inflated row, so binding does not search the
     * view tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        CheckBox cbOpen;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.map_config_layer_name);
            cbOpen = itemView.findViewById(R.id.map_config_layer_open);
        }
    }
}
