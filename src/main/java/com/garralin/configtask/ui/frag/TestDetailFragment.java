/*
 * Extends the library detail page by drawing the tuban's shape on a ShapeMap inside the map layout
 * that the base class passes to bindMapLayout. The tuban kept from the constructors or setData
 * decides the WKT: drawShape shows shape1 before shape and falls back to the last known location.
 * The focus button refits the shape and the locate button centers on the current location. A
 * "refreshShape" bus event clears and redraws, and onDestroyView unregisters from the bus and
 * destroys the map.
 */
package com.garralin.configtask.ui.frag;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.garralin.configtask.ConfigCommon;
import com.garralin.configtasklib.config.bean.TaskTuban;
import com.garralin.configtasklib.config.fixtable.Media;
import com.garralin.configtasklib.ui.TaskDetailFragment;
import com.garralin.core.databus.RegisterRxBus;
import com.garralin.core.databus.RxBus;
import com.garralin.core.location.LocationRefreshBean;
import com.garralin.mobile.core.MapPos;

import java.util.List;

/**
 * 本应用的图斑详情页（manifest CONFIG_DETAIL）：在库详情页的地图区显示图斑图形，
 * “定位图斑”/“我的位置”两个按钮，勾绘完成（核心总线 "refreshShape"）后重画图形。
 */
public class TestDetailFragment extends TaskDetailFragment {
    /**
     * Kept alongside the base class copy and read each time drawShape runs, so a setData before a
     * refresh event changes what is redrawn.
     */
    private TaskTuban tuban;
    private ShapeMap shapeMap;

    public TestDetailFragment() {
    }

    public TestDetailFragment(TaskTuban tb, String bizId) {
        super(tb, bizId);
        this.tuban = tb;
    }

    public TestDetailFragment(TaskTuban tb, String bizId, Boolean isPatrolTask) {
        super(tb, bizId, isPatrolTask);
        this.tuban = tb;
    }

    public TestDetailFragment(TaskTuban tb, String bizId, boolean preview, List<Media> medias) {
        super(tb, bizId, preview, medias);
        this.tuban = tb;
    }

    @Override
    public void setData(TaskTuban tb, String bizId) {
        super.setData(tb, bizId);
        this.tuban = tb;
    }

    @Override
    public void bindMapLayout(ViewGroup mapLayout) {
        if (mapLayout == null || getContext() == null) {
            return;
        }
        // Registration happens only once a map layout exists; refreshShape still checks shapeMap
        // for null.
        RxBus.getInstance().register(this);
        shapeMap = new ShapeMap(getContext(), mapLayout);
        drawShape();
        taskDetailIvFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // zoomToPoints fails when there are no points to fit, so a message is shown
                // instead.
                if (!shapeMap.zoomToPoints()) {
                    showErrorMsg("该图斑还没有图形");
                }
            }
        });
        taskDetailIvLocate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // aMapUtil may be unset or may have no fix yet; both cases give the same message.
                LocationRefreshBean location = ConfigCommon.aMapUtil == null ? null : ConfigCommon.aMapUtil.getLastLocation();
                if (location == null) {
                    showErrorMsg("未获取到当前位置");
                    return;
                }
                // MapPos takes longitude as x and latitude as y, and zoom 16 matches the fallback
                // in drawShape.
                shapeMap.focus(new MapPos(location.getLon(), location.getLat()), 16);
            }
        });
    }

    /**
     * 优先显示 shape1，没有时显示 shape；都没有时定位到当前位置
     */
    private void drawShape() {
        String shape = null;
        if (tuban != null) {
            shape = TextUtils.isEmpty(tuban.getShape1()) ? tuban.getShape() : tuban.getShape1();
        }
        // Empty, unparsable and polygon-free shapes all land here.
        if (!shapeMap.showWkt(shape)) {
            LocationRefreshBean location = ConfigCommon.aMapUtil == null ? null : ConfigCommon.aMapUtil.getLastLocation();
            if (location != null) {
                shapeMap.focus(new MapPos(location.getLon(), location.getLat()), 16);
            }
        }
    }

    /**
     * 勾绘页写回图形后发出（数据为来源标记）
     */
    @RegisterRxBus(method = "refreshShape")
    public void refreshShape(String from) {
        if (shapeMap == null) {
            return;
        }
        // Clearing first keeps the old shape from staying under the new one.
        shapeMap.clearShapes();
        drawShape();
    }

    @Override
    public void onDestroyView() {
        // Unregistering before destroying stops bus events from reaching this fragment once the
        // map is gone.
        RxBus.getInstance().unRegister(this);
        if (shapeMap != null) {
            shapeMap.destroy();
            shapeMap = null;
        }
        super.onDestroyView();
    }
}
