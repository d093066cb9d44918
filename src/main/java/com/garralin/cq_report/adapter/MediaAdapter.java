/*
 * Shows pending media, one row per Media with a kind label and file name; tapping a row's delete
 * button removes that row.
 */
package com.garralin.cq_report.adapter;

import android.widget.TextView;

import com.garralin.core.baseadapter.BaseSimpleAdapter;
import com.garralin.core.baseadapter.GwHolder;
import com.garralin.core.bean.Media;
import com.garralin.cq_report.R;

import java.io.File;

/**
 * 待上传的多媒体：类型与文件名，点“删除”移出列表。
 */
public class MediaAdapter extends BaseSimpleAdapter<Media> {

    @Override
    protected int getLayout(int viewType) {
        return R.layout.cqr_item_media;
    }

    @Override
    protected void bindData(GwHolder holder, Media data, final int position) {
        // Type 2 reads as video, 3 as audio, and any other value as photo.
        String kind = data.getType() == 2 ? "视频" : data.getType() == 3 ? "录音" : "照片";
        ((TextView) holder.getView(R.id.cqr_media_name)).setText(kind + "  " + new File(data.getLocalPath()).getName());
        holder.getView(R.id.cqr_media_delete).setOnClickListener(v -> {
            // position is the value captured at bind time. notifyDataSetChanged rebinds every row,
            // so the remaining handlers get fresh positions.
            datas.remove(position);
            notifyDataSetChanged();
        });
    }
}
