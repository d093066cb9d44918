/*
 * A full-width popup whose list is filled from the given departments through a BaseSimpleAdapter.
 * Each row shows only the organization name. A row tap passes that DeptBean to the optional
 * listener and then closes the popup; the cancel view just closes it. The list height is fixed to
 * half the screen only when there are more than six entries; otherwise it wraps its content.
 */
package com.garralin.landprotect_cq.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garralin.core.baseadapter.BaseSimpleAdapter;
import com.garralin.core.baseadapter.GwHolder;
import com.garralin.landprotect_cq.R;
import com.garralin.landprotect_cq.bean.DeptBean;

import java.util.List;

/**
 * Bottom pop-up listing the organisations of a region; a tap picks one and closes it.
 */
public class DeptChoosePop extends PopupWindow {

    public interface OnSelectListener {
        void OnSelect(DeptBean deptBean);
    }

    private OnSelectListener onSelectListener;

    public DeptChoosePop(Context context, List<DeptBean> depts) {
        // Passing true makes the popup focusable, so it takes key events such as Back while open.
        super(LayoutInflater.from(context).inflate(R.layout.lph_pop_dept_choose, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View root = getContentView();
        setOutsideTouchable(true);
        // A background drawable is set together with outside-touchable so a touch outside the
        // popup closes it.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // 列表过长时限制为屏幕高度的一半
        int maxHeight = context.getResources().getDisplayMetrics().heightPixels / 2;
        RecyclerView list = root.findViewById(R.id.lph_dept_pop_list);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        // Example: with seven departments on a 1920 px tall screen, the list is fixed at 960 px
        // and scrolls. Six or fewer keep the height from the layout.
        if (depts.size() > 6) {
            list.getLayoutParams().height = maxHeight;
        }
        BaseSimpleAdapter<DeptBean> adapter = new BaseSimpleAdapter<DeptBean>() {
            @Override
            protected int getLayout(int viewType) {
                return R.layout.lph_item_dept;
            }

            @Override
            protected void bindData(GwHolder holder, DeptBean data, int position) {
                ((TextView) holder.getView(R.id.lph_dept_item_name)).setText(data.getOrganizationName());
            }
        };
        // The popup closes after a pick whether or not a listener is set.
        adapter.setItemClickListener((view, data, position) -> {
            if (onSelectListener != null) {
                onSelectListener.OnSelect(data);
            }
            dismiss();
        });
        adapter.setDatas(depts);
        list.setAdapter(adapter);
        root.findViewById(R.id.lph_dept_pop_cancel).setOnClickListener(v -> dismiss());
        // The slide animation is applied only when built from an Activity.
        if (context instanceof Activity) {
            setAnimationStyle(android.R.style.Animation_InputMethod);
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }
}
