/*
 * Shows supervision entries, each with a background and a title taken from its bean, and reports a
 * row tap to the registered listener along with that row's bean and position.
 */
package com.garralin.configtask.patrol.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garralin.configtask.R;
import com.garralin.configtask.patrol.bean.MySupervisionNetBean;
import com.garralin.core.baseadapter.BaseSimpleAdapter;
import com.garralin.core.baseadapter.GwHolder;

public class MySupervisionListAdapter extends BaseSimpleAdapter<MySupervisionNetBean> {
    private OnItemClickListener onItemClickListener;

    public void setOnItemClick(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    protected int getLayout(int viewType) {
        return R.layout.item_my_supervision_list_layout;
    }

    @Override
    protected void bindData(GwHolder viewHolder, MySupervisionNetBean mySupervisionNetBean, int position) {
        RelativeLayout itemBg = (RelativeLayout) viewHolder.getView(R.id.item_bg);
        TextView titleText = (TextView) viewHolder.getView(R.id.tv_title);

        // The bean supplies a drawable resource id, not a color value, so it must be a valid
        // resource id.
        itemBg.setBackgroundResource(mySupervisionNetBean.getBgResourceId());
        titleText.setText(mySupervisionNetBean.getTitle());

        // The listener field is read at click time, not bind time, so a listener set after binding
        // still receives taps; when none is set, taps are ignored.
        viewHolder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.viewSupervisionDetailList(mySupervisionNetBean, position);
            }
        });
    }

    public interface OnItemClickListener {
        void viewSupervisionDetailList(MySupervisionNetBean netBean, int position);
    }
}
