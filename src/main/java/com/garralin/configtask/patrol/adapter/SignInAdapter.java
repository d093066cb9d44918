/*
 * Binds each sign-in of a day to a row showing its 1-based index, its time and its coordinates.
 */
package com.garralin.configtask.patrol.adapter;

import android.widget.TextView;

import com.garralin.configtask.R;
import com.garralin.configtask.patrol.bean.SignInBean;
import com.garralin.core.baseadapter.BaseSimpleAdapter;
import com.garralin.core.baseadapter.GwHolder;

import java.util.Locale;

/**
 * 一天内的各次签到：序号、签到时间与位置。
 */
public class SignInAdapter extends BaseSimpleAdapter<SignInBean> {

    @Override
    protected int getLayout(int viewType) {
        return R.layout.ct_item_sign_in;
    }

    @Override
    protected void bindData(GwHolder holder, SignInBean data, int position) {
        TextView tvIndex = (TextView) holder.getView(R.id.ct_tv_sign_index);
        TextView tvTime = (TextView) holder.getView(R.id.ct_tv_sign_time);
        TextView tvLoc = (TextView) holder.getView(R.id.ct_tv_sign_loc);

        // Uses the adapter position, not a field of the bean: position 0 reads "第1次签到".
        tvIndex.setText("第" + (position + 1) + "次签到");
        tvTime.setText(data.getF_createtime() == null ? "" : data.getF_createtime());
        // Longitude is printed before latitude, with six decimals and the device locale's
        // separator; lon 116.4 and lat 39.9 give "116.400000, 39.900000".
        tvLoc.setText(String.format(Locale.getDefault(), "%.6f, %.6f", data.getF_lon(), data.getF_lat()));
    }
}
