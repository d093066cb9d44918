/*
 * Reads the phone's stored track points between two timestamps, splits them by batch, draws each
 * batch as its own line on a ShapeMap, and sums distance and duration into one summary line. The
 * constructor fixes the time window and a fallback position. initView shows the window, creates
 * the map and runs showTrack once. If the read fails or returns nothing, the map just focuses on
 * the fallback position at zoom 16. The focus button calls zoomToPoints and uses the same fallback
 * when that returns false; onDestroyView releases the map.
 */
package com.garralin.configtask.patrol.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garralin.configtask.R;
import com.garralin.configtask.ui.frag.ShapeMap;
import com.garralin.configtasklib.patrol.bean.TrackPointEntity;
import com.garralin.configtasklib.patrol.db.TrackDbManager;
import com.garralin.core.base.BaseFragment;
import com.garralin.core.base.BasePresenter;
import com.garralin.core.util.TimeUtil;
import com.garralin.mobile.core.MapPos;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 本机记录的巡田轨迹（track.db）：时间段内的点按巡田批次分段画在地图上，并显示次数、点数、里程和时长。
 * 没有本地点时只把地图移到传入的位置。
 */
public class PatrolTrackFragment extends BaseFragment<BasePresenter, Object> {
    /**
     * The same bounds are passed to the database query and shown, formatted, at the top of the
     * screen.
     */
    private final long startStamp;
    private final long endStamp;
    /**
     * The centre used whenever there is no track to show or zoomToPoints returns false.
     */
    private final MapPos firstPos;
    private ShapeMap shapeMap;
    private TextView tvInfo;

    public PatrolTrackFragment(long startStamp, long endStamp, MapPos firstPos) {
        this.startStamp = startStamp;
        this.endStamp = endStamp;
        this.firstPos = firstPos;
    }

    @Override
    protected int getLayout() {
        return R.layout.ct_fragment_patrol_track;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public Object getAction() {
        return null;
    }

    @Override
    protected void initView() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        ((TextView) rootView.findViewById(R.id.track_tv_time)).setText("时间：" + TimeUtil.stampToDate(startStamp, format)
                + " ~ " + TimeUtil.stampToDate(endStamp, format));
        tvInfo = rootView.findViewById(R.id.track_tv_info);
        // The map is attached inside the layout's container and must exist before showTrack draws
        // into it.
        shapeMap = new ShapeMap(getContext(), (ViewGroup) rootView.findViewById(R.id.track_map_layout));
        showTrack();
    }

    @Override
    protected void bindClick() {
        rootView.findViewById(R.id.track_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        rootView.findViewById(R.id.track_iv_focus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!shapeMap.zoomToPoints()) {
                    shapeMap.focus(firstPos, 16);
                }
            }
        });
    }

    private void showTrack() {
        List<TrackPointEntity> points = new ArrayList<>();
        StringBuffer err = new StringBuffer();
        // A false return means the read failed, and err holds the reason; points is filled in
        // place on success.
        if (!TrackDbManager.getInstance().getTrackPointList(points, startStamp, endStamp, err)) {
            tvInfo.setText("读取轨迹失败：" + err);
            shapeMap.focus(firstPos, 16);
            return;
        }
        if (points.isEmpty()) {
            tvInfo.setText("该手机本地暂无轨迹数据，请在管理平台查看！");
            shapeMap.focus(firstPos, 16);
            return;
        }
        // 按批次（一次签到到结束）分段，点已按时间排序
        Map<Long, List<TrackPointEntity>> batches = new LinkedHashMap<>();
        for (TrackPointEntity point : points) {
            List<TrackPointEntity> list = batches.get(point.getBatch());
            if (list == null) {
                list = new ArrayList<>();
                batches.put(point.getBatch(), list);
            }
            list.add(point);
        }
        double meters = 0;
        long millis = 0;
        for (List<TrackPointEntity> batch : batches.values()) {
            List<MapPos> poses = new ArrayList<>();
            for (int i = 0; i < batch.size(); i++) {
                TrackPointEntity p = batch.get(i);
                poses.add(new MapPos(p.getLon(), p.getLat()));
                // Distance is summed only between consecutive points of the same batch, so the
                // jump from one batch's last point to the next batch's first is not counted as
                // mileage.
                if (i > 0) {
                    meters += distance(batch.get(i - 1), p);
                }
            }
            // A batch's duration is its last createtime minus its first, so a single-point batch
            // adds 0 and the time between batches is not counted.
            millis += batch.get(batch.size() - 1).getCreatetime() - batch.get(0).getCreatetime();
            shapeMap.showTrack(poses);
        }
        // Division truncates to whole minutes: 5,430,000 ms gives 90 minutes, which prints as
        // 1小时30分.
        long minutes = millis / 60000;
        // Mileage is printed in kilometres with two decimals, and the point count covers all
        // batches.
        tvInfo.setText(String.format(Locale.CHINA, "巡田%d次，轨迹点%d个，里程%.2f公里，时长%d小时%d分",
                batches.size(), points.size(), meters / 1000, minutes / 60, minutes % 60));
    }

    /**
     * 两点球面距离（米）
     */
    private static double distance(TrackPointEntity a, TrackPointEntity b) {
        // Haversine great-circle distance with a mean Earth radius in metres; for example, 0.001°
        // of latitude gives about 111.2 m. Math.min(1, ...) keeps rounding from pushing asin's
        // argument above 1.
        double lat1 = Math.toRadians(a.getLat());
        double lat2 = Math.toRadians(b.getLat());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.getLon() - a.getLon());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    @Override
    public void onDestroyView() {
        // Nulling the field after destroy makes a second call skip destroy, and it drops the
        // reference once the view is gone.
        if (shapeMap != null) {
            shapeMap.destroy();
            shapeMap = null;
        }
        super.onDestroyView();
    }
}
