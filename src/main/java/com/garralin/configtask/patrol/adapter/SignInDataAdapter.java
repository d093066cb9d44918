/*
 * Shows one row per sign-in date, with its date, a sign-in count and a nested list of that day's
 * sign-ins. The row exposes see-track and upload-track taps through a listener registered with
 * setOnItemClickListener, which is named differently from the other adapters' setOnItemClick.
 */
package com.garralin.configtask.patrol.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garralin.configtask.R;
import com.garralin.configtask.patrol.bean.SignInDateBean;
import com.garralin.core.baseadapter.BaseSimpleAdapter;
import com.garralin.core.baseadapter.GwHolder;

public class SignInDataAdapter extends BaseSimpleAdapter<SignInDateBean> {
    private OnItemClickListener onItemClickListener;

    @Override
    protected int getLayout(int viewType) {
        return R.layout.item_sgin_in_date;
    }

    @Override
    protected void bindData(GwHolder viewHolder, SignInDateBean signInDateBean, int postion) {
        TextView signDate = (TextView) viewHolder.getView(R.id.tv_date);
        TextView signNum = (TextView) viewHolder.getView(R.id.tv_sign_num);
        TextView tvSeeTrack = (TextView) viewHolder.getView(R.id.tv_view_track);
        TextView tvUploadTrack = (TextView) viewHolder.getView(R.id.tv_view_retrack);
        RecyclerView rvSignInList = (RecyclerView) viewHolder.getView(R.id.recycler_sign_in_list);

        signDate.setText(signInDateBean.getDate());
        // Count text reads "签到N次", built from the bean's count field and not from the size of the
        // nested list.
        signNum.setText("签到" + signInDateBean.getCount() + "次");

        // A fresh layout manager and SignInAdapter are created on every bind. A RecyclerView
        // cannot share one layout manager with another RecyclerView, and a reused row must show
        // only this date's sign-ins.
        rvSignInList.setLayoutManager(new LinearLayoutManager(viewHolder.itemView.getContext()));
        SignInAdapter adapter = new SignInAdapter();
        adapter.setDatas(signInDateBean.getSigns());
        rvSignInList.setAdapter(adapter);

        // Both taps read the listener at click time and pass this row's bean and position; with no
        // listener set, they do nothing.
        tvSeeTrack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onSeeTrack(signInDateBean, postion);
                }

            }
        });
        tvUploadTrack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onUploadTrack(signInDateBean, postion);
                }

            }
        });


    }

    public void setOnItemClickListener(OnItemClickListener determineEvent) {
        this.onItemClickListener = determineEvent;
    }

    public interface OnItemClickListener {
        void onSeeTrack(SignInDateBean signInDateBean, int postion);

        void onUploadTrack(SignInDateBean signInDateBean, int postion);
    }
}
