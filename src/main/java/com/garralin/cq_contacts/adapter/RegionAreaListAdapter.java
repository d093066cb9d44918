/*
 * Shows persons and then regions in one list, deciding the row type by position alone. With 3
 * persons and 2 regions there are 5 rows, and position 4 reads regions index 1. Tapping a person
 * starts the chat screen through ARouterManager; tapping a region calls the listener. updateData
 * replaces both lists together.
 */
package com.garralin.cq_contacts.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garralin.core.navigation.ARouterManager;
import com.garralin.cq_contacts.R;
import com.garralin.cq_contacts.bean.Personal;
import com.garralin.cq_contacts.bean.RegionBean;
import com.garralin.cq_contacts.view.GlideCircleTransform;

import java.util.List;

/**
 * 当前政区的人员（点人进入聊天）在前，下级政区（点进下一级）在后。
 */
public class RegionAreaListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(RegionBean bean);
    }

    /**
     * The view type also chooses the item layout in onCreateViewHolder.
     */
    private static final int TYPE_PERSON = 0;
    private static final int TYPE_REGION = 1;

    private final Context context;
    private List<Personal> persons;
    private List<RegionBean> regions;
    private OnItemClickListener listener;

    /**
     * @param path 已选政区的路径（本表不显示）
     */
    public RegionAreaListAdapter(Context context, List<Personal> persons, List<RegionBean> regions, List<RegionBean> path) {
        this.context = context;
        this.persons = persons;
        this.regions = regions;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void updateData(List<Personal> persons, List<RegionBean> regions, List<RegionBean> path) {
        this.persons = persons;
        this.regions = regions;
        notifyDataSetChanged();
    }

    /**
     * A null person list counts as 0, so regions alone start at position 0.
     */
    private int personCount() {
        return persons == null ? 0 : persons.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < personCount() ? TYPE_PERSON : TYPE_REGION;
    }

    @Override
    public int getItemCount() {
        return personCount() + (regions == null ? 0 : regions.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_PERSON ? R.layout.cqc_item_person : R.layout.cqc_item_region;
        // The holder keeps no view references; onBindViewHolder looks views up on each bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View item = holder.itemView;
        if (getItemViewType(position) == TYPE_PERSON) {
            final Personal p = persons.get(position);
            ((TextView) item.findViewById(R.id.cqc_person_name)).setText(p.getName());
            StringBuilder desc = new StringBuilder();
            // The four fields are joined in this order with two spaces, skipping empty values and
            // the literal text "null". For example, role A, post null, depId B and phone "" give
            // "A  B".
            for (String s : new String[]{p.getZhuanBanRole(), p.getPost(), p.getDepId(), p.getPhone()}) {
                if (!TextUtils.isEmpty(s) && !"null".equals(s)) {
                    desc.append(desc.length() > 0 ? "  " : "").append(s);
                }
            }
            ((TextView) item.findViewById(R.id.cqc_person_desc)).setText(desc);
            ImageView icon = item.findViewById(R.id.cqc_person_icon);
            // An empty URL sets the default image directly. Otherwise Glide loads a circular image
            // and falls back to the default while loading and on error.
            if (TextUtils.isEmpty(p.getIconUrl())) {
                icon.setImageResource(R.mipmap.icon_person_def);
            } else {
                Glide.with(context).load(p.getIconUrl()).apply(new RequestOptions().transform(new GlideCircleTransform())
                        .placeholder(R.mipmap.icon_person_def).error(R.mipmap.icon_person_def)).into(icon);
            }
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The intent is built by ARouterManager from the person's fields and started
                    // with the adapter's context.
                    context.startActivity(ARouterManager.getInstance().startToChat(p.getId(), p.getAccid(), p.getName(), p.getPost(), p.getZhuanBanRole()));
                }
            });
        } else {
            // Region rows start after the persons, so the person count is subtracted to get the
            // region index.
            final RegionBean r = regions.get(position - personCount());
            ((TextView) item.findViewById(R.id.cqc_region_name)).setText(r.getName());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(r);
                    }
                }
            });
        }
    }
}
