/*
 * Lists supervision recipients as "name（role）" and forwards a confirm-button tap, with the
 * person's bean and row position, to the listener.
 */
package com.garralin.configtask.patrol.adapter;

import android.widget.TextView;

import com.garralin.configtask.R;
import com.garralin.configtask.patrol.bean.SupervisionPersonNetBean;
import com.garralin.core.baseadapter.BaseSimpleAdapter;
import com.garralin.core.baseadapter.GwHolder;

public class SupervisionPersonListAdapter extends BaseSimpleAdapter<SupervisionPersonNetBean> {
    private OnItemClickListener onItemClickListener;

    public void setOnItemClick(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    protected int getLayout(int viewType) {
        return R.layout.item_supervision_person_list_layout;
    }

    @Override
    protected void bindData(GwHolder viewHolder, SupervisionPersonNetBean sPersonNetBean, int position) {
        TextView nameText = (TextView) viewHolder.getView(R.id.tv_name);
        TextView confirmText = (TextView) viewHolder.getView(R.id.tv_confirm_supervision);

        // Uses full-width parentheses around the role. A null name or role would appear as the
        // text "null" through string concatenation.
        nameText.setText(sPersonNetBean.getUsername() + "（" + sPersonNetBean.getRolename() + "）");

        // The listener is read when the button is tapped, so one registered after binding still
        // works.
        confirmText.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.submitSupervision(sPersonNetBean, position);
            }
        });

    }

    public interface OnItemClickListener {
        void submitSupervision(SupervisionPersonNetBean sPersonNetBean, int postion);


    }
}
