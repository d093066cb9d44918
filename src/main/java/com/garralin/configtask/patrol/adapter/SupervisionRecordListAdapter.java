/*
 * Shows supervision records with a title and a body built from grouped content lines. The body
 * puts a blank line between groups and a single line break between lines in the same group. A
 * listener can be stored through setOnItemClick.
 */
package com.garralin.configtask.patrol.adapter;

import android.widget.TextView;

import com.garralin.configtask.R;
import com.garralin.configtask.patrol.bean.SupervisionRecordNetBean;
import com.garralin.core.baseadapter.BaseSimpleAdapter;
import com.garralin.core.baseadapter.GwHolder;
import com.garralin.core.util.CollectionUtil;

import java.util.List;

public class SupervisionRecordListAdapter extends BaseSimpleAdapter<SupervisionRecordNetBean> {
    private OnItemClickListener onItemClickListener;

    public void setOnItemClick(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    protected int getLayout(int viewType) {
        return R.layout.item_supervision_record_list_layout;
    }

    @Override
    protected void bindData(GwHolder viewHolder, SupervisionRecordNetBean sRecordNetBean, int position) {
        TextView titleText = (TextView) viewHolder.getView(R.id.tv_submit_count);
        TextView contentText = (TextView) viewHolder.getView(R.id.tv_submit_record);
        titleText.setText(sRecordNetBean.getTitle());
        // For example, [["a","b"],["c"]] gives "a\nb\n\nc". An empty group adds nothing, and a
        // group after only empty groups starts without a separator because the buffer is still
        // empty.
        StringBuffer sb = new StringBuffer();
        if (CollectionUtil.isNotEmpty(sRecordNetBean.getContent())) {
            List<List<String>> subList = sRecordNetBean.getContent();
            for (int i = 0; i < subList.size(); i++) {
                List<String> itemList = subList.get(i);
                for (int j = 0; j < itemList.size(); j++) {
                    String s = itemList.get(j);
                    // Only a group's first line can take the blank-line separator; later lines in
                    // the group always get a single newline.
                    if (j == 0) {
                        if (sb.length() != 0) {
                            sb.append("\n\n" + s);
                        } else {
                            sb.append(s);
                        }
                    } else {
                        sb.append("\n" + s);
                    }
                }
            }
        }

        contentText.setText(sb.toString());
    }

    public interface OnItemClickListener {
        void submitSupervision(SupervisionRecordNetBean subRecordNetBean, int postion);

    }
}
