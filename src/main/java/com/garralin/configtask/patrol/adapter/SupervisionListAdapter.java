/*
 * Renders supervision warning rows: a circle tinted with the bean's warning color and the bean's
 * content lines joined into one text. The submit button forwards the bean and position to the
 * listener.
 */
package com.garralin.configtask.patrol.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.garralin.configtask.R;
import com.garralin.configtask.patrol.bean.SupervisionNetBean;
import com.garralin.core.baseadapter.BaseSimpleAdapter;
import com.garralin.core.baseadapter.GwHolder;
import com.garralin.core.util.CollectionUtil;
import com.garralin.core.widget.CircleRelativeLayout;

public class SupervisionListAdapter extends BaseSimpleAdapter<SupervisionNetBean> {
    private OnItemClickListener onItemClickListener;

    public void setOnItemClick(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    protected int getLayout(int viewType) {
        return R.layout.item_supervision_list_layout;
    }

    @Override
    protected void bindData(GwHolder viewHolder, SupervisionNetBean supervisionNetBean, int position) {
        TextView contentText = (TextView) viewHolder.getView(R.id.tv_content);
        TextView submitText = (TextView) viewHolder.getView(R.id.tv_submit_supervision);
        CircleRelativeLayout circleLayout = (CircleRelativeLayout) viewHolder.getView(R.id.circle_layout);
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on text it cannot parse, so a bad warning color from the bean
        // fails the bind.
        circleLayout.setColor(Color.parseColor(supervisionNetBean.getWarnColor()));
        // Joins entries with a blank line between them. For example, ["a","b"] gives "a\n\nb".
        // When the list check fails, the content text becomes empty, which also clears any text
        // left on a reused row.
        StringBuffer sb = new StringBuffer();
        if (CollectionUtil.isNotEmpty(supervisionNetBean.getContent())) {
            for (String s : supervisionNetBean.getContent()) {
                if (sb.length() != 0) {
                    sb.append("\n\n" + s);
                } else {
                    sb.append(s);
                }
            }
        }
        contentText.setText(sb.toString());

        // Only the submit button is wired here; tapping elsewhere on the row does nothing.
        submitText.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.submitSupervision(supervisionNetBean, position);
            }
        });
    }

    public interface OnItemClickListener {
        void submitSupervision(SupervisionNetBean netBean, int postion);
        void viewSupervisionDetailList(SupervisionNetBean netBean, int postion);
    }
}
