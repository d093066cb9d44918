/*
 * Binds a RegionBean list as a breadcrumb row, one TextView per region, with a separator after
 * every entry except the last. Tapping an entry passes that region's code to the listener.
 * updateData replaces the whole list, and a null list shows no items.
 */
package com.garralin.cq_contacts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garralin.cq_contacts.R;
import com.garralin.cq_contacts.bean.RegionBean;

import java.util.List;

/**
 * 已选政区的路径（横向）：点一节回到该政区。
 */
public class OrganizationListAdapter extends RecyclerView.Adapter<OrganizationListAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(String regionCode);
    }

    private final Context context;
    /**
     * May be null; getItemCount then reports 0.
     */
    private List<RegionBean> list;
    private OnItemClickListener listener;

    public OrganizationListAdapter(Context context, List<RegionBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void updateData(List<RegionBean> list) {
        this.list = list;
        // A full refresh is needed because the separator on each item depends on the list size.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.cqc_item_organization, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final RegionBean bean = list.get(position);
        // 最后一节是当前政区
        holder.name.setText(position == list.size() - 1 ? bean.getName() : bean.getName() + " ›");
        // Set again on every bind because holders are recycled; the listener field is read at
        // click time.
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(bean.getCode());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.cqc_organization_name);
        }
    }
}
