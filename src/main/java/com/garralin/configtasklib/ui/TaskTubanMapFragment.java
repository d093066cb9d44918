/*
 * Draws a schematic scatter of tuban centre points. The constructor copies the given list,
 * initView adds a PointsView that fills the container and shows the count in the title, and
 * PointsView scales each longitude and latitude into the view inside a margin. The title counts
 * every tuban passed in, but only those with parseable coordinates are drawn.
 */
package com.garralin.configtasklib.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garralin.configtasklib.R;
import com.garralin.configtasklib.config.bean.TaskTuban;
import com.garralin.configtasklib.ui.base.BaseFragment;
import com.garralin.configtasklib.ui.base.BasePresenter;
import com.garralin.configtasklib.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 图斑分布示意：把图斑中心点（f_lon/f_lat）按范围缩放画出，颜色表示状态（红 = 未调查，蓝 = 已调查未提交，绿 = 已提交）。
 */
public class TaskTubanMapFragment extends BaseFragment<BasePresenter, Object> {
    private final String bizId;
    /**
     * Copying the references means later changes to the caller's list do not change what is drawn
     * or counted.
     */
    private final List<TaskTuban> tubans = new ArrayList<>();

    public TaskTubanMapFragment(String bizId, List<TaskTuban> tubans) {
        this.bizId = bizId;
        // A null list gives an empty map with a count of 0.
        if (tubans != null) {
            this.tubans.addAll(tubans);
        }
    }

    public String getBizId() {
        return bizId;
    }

    @Override
    protected int getLayout() {
        return R.layout.task_tb_map_layout;
    }

    @Override
    protected void initView() {
        FrameLayout container = rootView.findViewById(R.id.tb_map_container);
        container.addView(new PointsView(getContext(), tubans), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((TextView) rootView.findViewById(R.id.tb_map_title)).setText("图斑分布（" + tubans.size() + "）");
    }

    @Override
    protected void bindClick() {
        rootView.findViewById(R.id.tb_map_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public Object getAction() {
        return this;
    }

    private static class PointsView extends View {
        private final List<double[]> points = new ArrayList<>();
        private final List<Integer> colors = new ArrayList<>();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        PointsView(Context context, List<TaskTuban> tubans) {
            super(context);
            for (TaskTuban tb : tubans) {
                // A missing value turns into the text "null" before parsing; any point whose
                // coordinates come back as NaN is skipped.
                double lon = StringUtil.getDouble(String.valueOf(tb.getValue("f_lon")), Double.NaN);
                double lat = StringUtil.getDouble(String.valueOf(tb.getValue("f_lat")), Double.NaN);
                if (Double.isNaN(lon) || Double.isNaN(lat)) {
                    continue;
                }
                // points and colors are appended together, so index i in each refers to the same
                // tuban.
                points.add(new double[]{lon, lat});
                int status = tb.getStatus();
                // Status 2 maps to red, 4 and 8 both map to green, and every other value,
                // including unknown ones, maps to blue.
                colors.add(status == 2 ? Color.RED : (status == 4 || status == 8) ? Color.rgb(29, 179, 122) : Color.rgb(47, 134, 250));
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (points.isEmpty()) {
                paint.setColor(Color.GRAY);
                paint.setTextSize(14 * getResources().getDisplayMetrics().density);
                canvas.drawText("没有带坐标的图斑", getWidth() / 4f, getHeight() / 2f, paint);
                return;
            }
            // Computes the bounding box of all points, which is then stretched to fill the view.
            double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
            for (double[] p : points) {
                minX = Math.min(minX, p[0]);
                maxX = Math.max(maxX, p[0]);
                minY = Math.min(minY, p[1]);
                maxY = Math.max(maxY, p[1]);
            }
            float margin = 24 * getResources().getDisplayMetrics().density;
            // The 1e-9 floor avoids dividing by zero when all points share a longitude or
            // latitude; such points land on the left or top margin.
            double spanX = Math.max(maxX - minX, 1e-9);
            double spanY = Math.max(maxY - minY, 1e-9);
            // x and y are scaled separately, so the aspect ratio is not kept. At width 1080 and
            // density 3, margin = 72 and w = 936.
            float w = getWidth() - 2 * margin;
            float h = getHeight() - 2 * margin;
            float radius = 5 * getResources().getDisplayMetrics().density;
            for (int i = 0; i < points.size(); i++) {
                double[] p = points.get(i);
                // The smallest longitude lands at margin and the largest at margin + w.
                float x = margin + (float) ((p[0] - minX) / spanX * w);
                // 纬度向上增大
                float y = margin + (float) ((maxY - p[1]) / spanY * h);
                paint.setColor(colors.get(i));
                canvas.drawCircle(x, y, radius, paint);
            }
        }
    }
}
