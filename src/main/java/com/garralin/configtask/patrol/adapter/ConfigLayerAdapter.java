package com.garralin.configtask.patrol.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garralin.configtask.R;
import com.garralin.configtask.patrol.bean.ConfigLayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡查地图的配置图层开关列表（与 core 的 ConfigLayerAdapter 同一行布局）。
 * 点击一项先切换其 open 标志，再交给 LayerClickListener 显示或隐藏图层。
 */
public class ConfigLayerAdapter extends RecyclerView.Adapter<ConfigLayerAdapter.ViewHolder> {
    private List<ConfigLayer> datas = new ArrayList<>();
    private LayerClickListener layerClickListener;

    public interface LayerClickListener {
        void openOrRemoveLayer(ConfigLayer data);
    }

    public void setLayerClickListener(LayerClickListener layerClickListener) {
        this.layerClickListener = layerClickListener;
    }

    /**
     * 直接使用传入的列表（不复制），外部修改后调用 notifyDataSetChanged 刷新。
     */
    public void setDatas(List<ConfigLayer> datas) {
        this.datas = datas == null ? new ArrayList<ConfigLayer>() : datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conifg_layer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final ConfigLayer data = datas.get(position);
        holder.tvName.setText(data.getName());
        holder.cbOpen.setChecked(data.isOpen());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data.setOpen(!data.isOpen());
                if (layerClickListener != null) {
                    layerClickListener.openOrRemoveLayer(data);
                }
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
