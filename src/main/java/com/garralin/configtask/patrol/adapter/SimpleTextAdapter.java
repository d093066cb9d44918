/*
 * Shows a plain list of strings, one per row, with no click handling of its own.
 */
package com.garralin.configtask.patrol.adapter;

import android.widget.TextView;

import com.garralin.configtask.R;
import com.garralin.core.baseadapter.BaseSimpleAdapter;
import com.garralin.core.baseadapter.GwHolder;

/**
 * 单行文字的弹窗选项列表（每行 50dp 高）。
 */
public class SimpleTextAdapter extends BaseSimpleAdapter<String> {

    @Override
    protected int getLayout(int viewType) {
        return R.layout.ct_item_simple_text;
    }

    @Override
    protected void bindData(GwHolder holder, String data, int position) {
        ((TextView) holder.getView(R.id.ct_tv_simple_text)).setText(data);
    }
}
