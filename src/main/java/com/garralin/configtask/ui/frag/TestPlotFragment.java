/*
 * Hosts a map on which the user draws a polygon for the task record tb, by tapping vertices,
 * nudging them in an adjust mode or typing coordinates, then fills region fields for it and hands
 * the shape on. initView sets up the map through MapHelper, shows tb's saved WKT shape or centers
 * on the last known location, builds two toggleable tile layers, binds the views and asks the
 * presenter for work areas. The drawing itself lives in the PlotMapManager instance, which the
 * click handlers and the finish sequence read. With a bizId, finish shows a blocking dialog and
 * starts presenter requests whose results return through the view-contract methods below; these
 * write values into tb.tbFields and end in sendCloud. Without a bizId, finish calls sendCloud at
 * once; teardown is split across onStop, onDestroyView and onDestroy.
 */
package com.garralin.configtask.ui.frag;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;

import com.garralin.base.CommonArgs;
import com.garralin.configtask.ConfigCommon;
import com.garralin.configtask.R;
import com.garralin.configtask.contract.TestPlotContract;
import com.garralin.configtask.presenter.TestPlotPresenter;
import com.garralin.configtasklib.config.TaskArgsParser;
import com.garralin.configtasklib.config.bean.RegionEntity;
import com.garralin.configtasklib.config.bean.TaskTuban;
import com.garralin.configtasklib.config.fixtable.TaskFields;
import com.garralin.configtasklib.ui.PlotMapFragment;
import com.garralin.configtasklib.util.CollectionUtil;
import com.garralin.configtasklib.util.DensityUtil;
import com.garralin.configtasklib.util.ToastUtil;
import com.garralin.core.Common;
import com.garralin.core.bean.GeoPoint;
import com.garralin.core.databus.RegisterRxBus;
import com.garralin.core.databus.RxBus;
import com.garralin.core.location.LocationRefreshBean;
import com.garralin.core.location.MapLocationOverlay;
import com.garralin.core.location.MySensorListener;
import com.garralin.core.map.DrawType;
import com.garralin.core.map.MoveOrientation;
import com.garralin.core.map.PlotMapManager;
import com.garralin.core.mapload.MapHelper;
import com.garralin.core.mapload.config.ConfigLayer;
import com.garralin.core.navigation.ARouterManager;
import com.garralin.core.navigation.NavigaCommon;
import com.garralin.core.util.ConnectUtil;
import com.garralin.core.util.GCJ02Util;
import com.garralin.core.util.MapUtil;
import com.garralin.mobile.core.MapBounds;
import com.garralin.mobile.core.MapPos;
import com.garralin.mobile.core.ScreenBounds;
import com.garralin.mobile.core.ScreenPos;
import com.garralin.mobile.datasources.LocalSpatialIndexType;
import com.garralin.mobile.datasources.LocalVectorDataSource;
import com.garralin.mobile.layers.VectorElementEventListener;
import com.garralin.mobile.layers.VectorLayer;
import com.garralin.mobile.projections.Projection;
import com.garralin.mobile.ui.ClickType;
import com.garralin.mobile.ui.MapClickInfo;
import com.garralin.mobile.ui.MapEventListener;
import com.garralin.mobile.ui.MapView;
import com.garralin.mobile.ui.VectorElementClickInfo;
import com.garralin.mobile.vectorelements.Polygon;
import com.google.gson.JsonObject;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.io.WKTReader;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Acts as its own view contract: getAction returns this, and the contract methods near the end
 * carry the finish sequence forward.
 */
public class TestPlotFragment extends PlotMapFragment<TestPlotPresenter, TestPlotContract.TestPlotViewContract> implements TestPlotContract.TestPlotViewContract {

    private MapView mapView;
    private ImageView plotAreaBack;
    private CardView plotAreaTip;
    private TextView plotAreaTipTv;
    private ImageView plotAreaTipCloseIv;
    private ImageView plotAreaIvLayer;
    private LinearLayout plotAreaOperate;
    private ImageView plotAreaIvMultipolygon;
    private ImageView plotAreaIvRevoke;
    private Button plotAreaFinishBtn;
    private ImageView iv_adjust;
    private View ly_view_move;
    private ImageView iv_input_coord_group;
    private ImageView iv_move_close;
    private ImageView map_iv_locate_work_area;
    private ImageView map_iv_auto_add_point;
    private ImageView ivJbntTaskLayerIsopen;
    private ImageView ivXcdkTaskLayerIsopen;
    private LinearLayout llLayerContent;
    private View plotAreaTip2;

    private View iv_move_top;
    private View iv_move_bottom;
    private View iv_move_left;
    private View iv_move_right;

    /**
     * Set when the user closes a tip. setVisibleByAdjustMode reads these flags so that leaving
     * adjust mode does not bring back a tip the user already dismissed.
     */
    private boolean isGoneTipView;
    private boolean isGoneTipView2;
    private ImageView plotAreaTipCloseIv2;

    /**
     * Tile layer descriptors built by initLayerData; the two toggle buttons in bindClick flip
     * their open flags and pass them to MapHelper.
     */
    private ConfigLayer jbntLayer;
    private ConfigLayer xcdkLayer;

    private TextView plotAreaTipTv2;

    private Projection m_proj;
    private MapLocationOverlay overlay;
    private SensorManager mSensorManager;
    private Sensor mSensor;
    private MySensorListener sensorListener;
    /**
     * Display layer for tb's saved shape, created in showShape only when a shape exists; onDestroy
     * clears and removes it if it was created.
     */
    private LocalVectorDataSource m_vdsPolygon = null;
    private VectorLayer m_layerPolygon = null;
    /**
     * Set through setChosenRegion. While it is null, locateToMyWorkArea does nothing and returns
     * false.
     */
    private RegionEntity mChosenRegion = null;
    /**
     * Created on the first task-linked finish and reused afterwards. It is dismissed by
     * showErrorMsg, showVillageCode or a failed showXzqdmByLocation.
     */
    private ProgressDialog progressDialog;

    /**
     * Center of the drawn polygon, captured when finish is pressed. The contract callbacks pass
     * its Y as latitude and its X as longitude, so it must be set before any presenter request
     * that those callbacks continue.
     */
    private MapPos center84;


    /**
     * Id returned by MapHelper.loadNewMap. It stays null when this fragment performs the first
     * MapHelper.init, and that null is then passed to every later MapHelper call.
     */
    String mapUuid;
    /**
     * True only when this fragment called MapHelper.init; onDestroyView then calls
     * MapHelper.onDestroy instead of clearing only this map's cache.
     */
    private boolean isMapHelperLoad;


    /**
     * bizId and tb are kept by the base class. An empty bizId means no linked task, which changes
     * the tip text, hides the locate button and shortens the finish path.
     */
    public TestPlotFragment(String bizId, TaskTuban tb) {
        super(bizId, tb);
    }


    @Override
    protected void initView() {
        // Registration lets refreshLocation receive location beans; onDestroyView unregisters.
        RxBus.getInstance().register(this);

        mapView = rootView.findViewById(R.id.mapview);
        // 8线程拖动地图更快
        mapView.getOptions().setTileThreadPoolSize(8);

        mapView.getOptions().setZoomViewEnble(false);
        //地图不可旋转
        mapView.getOptions().setRotatable(false);
        mapView.getOptions().setScaleBarPadding(new ScreenPos(DensityUtil.dip2px(getContext(), 10), DensityUtil.dip2px(getContext(), 60)));

        //初始化地图数据
        if (MapHelper.isInit()) {
            // When MapHelper already exists, a new map is attached to this view and its id is kept
            // for the calls below and for teardown.
            mapUuid = MapHelper.loadNewMap(mapView, true);
        } else {
            // Otherwise this fragment initializes MapHelper with the application context; mapUuid
            // is not assigned in this branch.
            MapHelper.init(getContext().getApplicationContext(), mapView);
            isMapHelperLoad = true;
        }
        // Both calls need the MapHelper instance set up by one of the branches above.
        MapHelper.getInstance().initSatellite(mapUuid);
        MapHelper.getInstance().initConfigLayer(mapUuid);


        // Cached projection for locateToMyWorkArea. The overlay must exist before registLocation
        // hands it to the sensor listener.
        m_proj = mapView.getOptions().getBaseProjection();
        overlay = new MapLocationOverlay(getContxt(), mapView);

        registLocation();


        // 绘制初始化
        PlotMapManager.init(getContext(), mapView);
        // initDraw calls PlotMapManager.getInstance(), so it has to follow init.
        initDraw();

        // showShape runs before the view lookups below and uses only mapView, tb and the map
        // state.
        showShape();
        initLayerData();

        plotAreaBack = rootView.findViewById(R.id.plot_area_back);
        llLayerContent = rootView.findViewById(R.id.ll_layer_content);
        plotAreaTip = rootView.findViewById(R.id.plot_area_tip);
        plotAreaTipTv = rootView.findViewById(R.id.plot_area_tip_tv);
        plotAreaTipCloseIv = rootView.findViewById(R.id.plot_area_tip_close_iv);
        plotAreaIvLayer = rootView.findViewById(R.id.plot_area_iv_layer);
        plotAreaOperate = rootView.findViewById(R.id.plot_area_operate);
        plotAreaIvMultipolygon = rootView.findViewById(R.id.plot_area_iv_multipolygon);
        plotAreaIvRevoke = rootView.findViewById(R.id.plot_area_iv_revoke);
        plotAreaFinishBtn = rootView.findViewById(R.id.plot_area_finish);
        plotAreaTip2 = rootView.findViewById(R.id.plot_area_tip2);
        plotAreaTipTv2 = rootView.findViewById(R.id.plot_area_tip_tv2);
        plotAreaTipCloseIv2 = rootView.findViewById(R.id.plot_area_tip_iv2);

        iv_input_coord_group = rootView.findViewById(R.id.iv_input_coord_group);
        map_iv_locate_work_area = rootView.findViewById(R.id.map_iv_locate_work_area);

        //自动描点,默认关闭
        map_iv_auto_add_point = rootView.findViewById(R.id.plot_area_iv_auto_add_point);
        map_iv_auto_add_point.setVisibility(View.GONE);

        iv_adjust = rootView.findViewById(R.id.iv_adjust);
        ly_view_move = rootView.findViewById(R.id.ly_view_move);
        iv_move_close = rootView.findViewById(R.id.iv_move_close);

        iv_move_top = rootView.findViewById(R.id.iv_move_top);
        iv_move_bottom = rootView.findViewById(R.id.iv_move_bottom);
        iv_move_left = rootView.findViewById(R.id.iv_move_left);
        iv_move_right = rootView.findViewById(R.id.iv_move_right);

        ivJbntTaskLayerIsopen = rootView.findViewById(R.id.iv_jbnt_task_layer_isopen);
        ivXcdkTaskLayerIsopen = rootView.findViewById(R.id.iv_xcdk_task_layer_isopen);
        // Needs plotAreaTipTv and map_iv_locate_work_area from the lookups above, and mPresenter
        // for the table info.
        setViewVisibleByBizId();

        initMargin();
        // Presenter request with the task id and record. setChosenRegion is the contract method
        // that stores a chosen work area for the locate button.
        mPresenter.refreshAndChooseWorkArea(bizId, tb);
    }

    /**
     * Builds two ConfigLayer descriptors whose tile URLs are filtered by the user's region code.
     * Both start closed, so nothing is drawn until a toggle is switched on.
     */
    private void initLayerData() {

        //1.基本农田
        jbntLayer = new ConfigLayer();
        jbntLayer.setId("4");
        jbntLayer.setName("基本农田");
        jbntLayer.setStatus(3);
        jbntLayer.setOpen(false);

        String reginCode = CommonArgs.REGION_CODE;
        //按用户级别截取行政区代码
        if (CommonArgs.USER_LEVER == 2) {
            reginCode = reginCode.substring(0, 2);
        } else if (CommonArgs.USER_LEVER == 3) {
            reginCode = reginCode.substring(0, 4);
        }
        // The {x}, {y} and {z} markers stay literal in the string. The control JSON filter is the
        // field-name constant, "=", and the cut region code.
        String jbntUrlTemp = CommonArgs.ConfigLayerInfo.MAP_URL + "/" + CommonArgs.ConfigLayerInfo.JBNT_NAME + "/getMAP?x={x}&y={y}&l={z}&styleId=" + CommonArgs.ConfigLayerInfo.JBNT_NAME +
                "&ratio=1&tilesize=512&clientVersion=jssdk_bate@%20leaflet%203.0.10&control={\"otherDisplay\":false,\"layers\":[{\"id\":\"" + CommonArgs.ConfigLayerInfo.JBNT_NAME + "\",\"filters\":{},\"idFilter\":null,\"filterStr\":\"" +
                CommonArgs.ConfigLayerInfo.JBNT_DM + "=" + reginCode + "\",\"display\":true,\"color\":null}],\"order\":[]}";
        jbntLayer.setUrl(jbntUrlTemp);


        //2.巡查地块
        xcdkLayer = new ConfigLayer();
        xcdkLayer.setId("6");
        xcdkLayer.setName("巡查地块");
        xcdkLayer.setStatus(3);
        xcdkLayer.setOpen(false);


        String xcdkUrlTemp = CommonArgs.ConfigLayerInfo.MAP_URL + "/" + CommonArgs.ConfigLayerInfo.XCDK_NAME + "/getMAP?x={x}&y={y}&l={z}&styleId=" + CommonArgs.ConfigLayerInfo.XCDK_NAME +
                "&ratio=1&tilesize=512&clientVersion=jssdk_bate@%20leaflet%203.0.10" + "&control={\"otherDisplay\":false,\"layers\":[{\"id\":\"" + CommonArgs.ConfigLayerInfo.XCDK_NAME + "\",\"filters\":{}" +
                ",\"idFilter\":null,\"filterStr\":\"" + CommonArgs.ConfigLayerInfo.XCDK_DM + "=" + reginCode + "\",\"display\":true,\"color\":null}],\"order\":[]}";

        // With a non-empty community code, a second URL is appended after a "$" separator. That
        // URL is filtered on the community code instead of the region code.
        if (!TextUtils.isEmpty(CommonArgs.COMMUNITY_CODE)) {
            xcdkUrlTemp = xcdkUrlTemp + "$" + CommonArgs.ConfigLayerInfo.MAP_URL + "/gddltb/getMAP?x={x}&y={y}&l={z}&styleId=gddltb&ratio=1&tilesize=512&clientVersion=jssdk_bate@%20leaflet%203.0.10" +
                    "&control={\"otherDisplay\":false,\"layers\":[{\"id\":\"gddltb\",\"filters\":{},\"idFilter\":null,\"filterStr\":\"" +
                    "Q_zldwdm03_S_IN=" + CommonArgs.COMMUNITY_CODE + "\",\"display\":true,\"color\":%7B%22color%22%3A%22%2300ffff%22%2C%22opacity%22%3A0.8%2C%22strokeColor%22%3A%22%2300ffff%22%2C%22strokeOpacity%22%3A1%2C%22strokeWidth%22%3A2%7D%7D%5D%2C%22order%22%3A%5B%5D%7D";
        }

        xcdkLayer.setUrl(xcdkUrlTemp);


    }

    /**
     * Only looks up the orientation sensor and wires the listener to the overlay. Registration
     * happens in onResume and removal in onStop.
     */
    private void registLocation() {
        mSensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        sensorListener = new MySensorListener();
        sensorListener.setMapLocationOverlay(overlay);
    }


    /**
     * Runs after initView has registered this fragment with RxBus. It passes longitude, latitude
     * and accuracy to the overlay, and skips them while the overlay is still null.
     */
    @RegisterRxBus(method = "refreshLocation")
    private void refreshLocation(LocationRefreshBean location) {
        if (overlay != null) {
            overlay.onRefreshAccuracy(location.getLon(), location.getLat(), location.getAccuracy());
        }
    }


    /**
     * Centers the map only when isFirst is true and a last location exists; tag is not read. The
     * lon/lat are projected into the base projection before focusing, and the zoom is then set to
     * 16.
     */
    private void startLocation(String tag, boolean isFirst) {
        // 有最近一次定位时，把定位点移动到地图中心
        LocationRefreshBean location = ConfigCommon.aMapUtil.getLastLocation();
        if (location != null && isFirst) {
            // 把中心点移动到地图中心
            mapView.setFocusPos(MapUtil.getPosOnMapFrom84(mapView.getOptions().getBaseProjection(), new MapPos(location.getLon(), location.getLat())), 0.1f);
            // 移动到合适的比例尺
            mapView.setZoom(16, 0f);
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Null until registLocation has run in initView.
        if (mSensorManager != null) {
            mSensorManager.registerListener(sensorListener, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }

    }


    @Override
    public void onStop() {
        super.onStop();
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(sensorListener);
        }
    }


    /**
     * With an empty bizId the locate button is hidden and a direct-query tip is shown. Otherwise
     * the locate button is visible only when TaskArgsParser.configWorkArea is true for the task's
     * table info.
     */
    private void setViewVisibleByBizId() {
        if (TextUtils.isEmpty(bizId)) {
            //没有关联任务的情况
            map_iv_locate_work_area.setVisibility(View.GONE);
            plotAreaTipTv.setText("点击直接发送【站立点】查询");

        } else {
            //有关联任务的情况
            if (TaskArgsParser.configWorkArea(mPresenter.getTableInfo(bizId))) {
                map_iv_locate_work_area.setVisibility(View.VISIBLE);
            } else {
                map_iv_locate_work_area.setVisibility(View.GONE);
            }
            plotAreaTipTv.setText("请点击地图绘制地块范围");

        }
    }

    /**
     * Wires every control. Vertex edits go to PlotMapManager, layer toggles go to MapHelper, and
     * the finish button starts the submit sequence.
     */
    @Override
    protected void bindClick() {
        //返回
        plotAreaBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        //tip点击关闭
        plotAreaTipCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                plotAreaTip.setVisibility(View.GONE);
                isGoneTipView = true;
            }

        });
        //第二个tip点击关闭
        plotAreaTipCloseIv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                plotAreaTip2.setVisibility(View.GONE);
                isGoneTipView2 = true;
            }
        });

        //底图切换
        plotAreaIvLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapHelper.getInstance().showChosePop(plotAreaIvLayer, mapUuid);
            }
        });

        //点击第二个tip - 手动输入
        plotAreaTip2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the second tip behaves exactly like the coordinate input button.
                iv_input_coord_group.callOnClick();
            }
        });

        // 手动输入坐标
        iv_input_coord_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputFragment();
            }
        });

        //撤销一个节点
        plotAreaIvRevoke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlotMapManager.getInstance().revoke();
            }
        });


        //是否多边形切换 绘制
        plotAreaIvMultipolygon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlotMapManager.getInstance().multi();
            }
        });

        map_iv_locate_work_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //定位到当前选中的作业区
                locateToMyWorkArea();
            }
        });

        //进入调整模式
        iv_adjust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The UI switches to the move panel first, then PlotMapManager enters adjust mode.
                // The close button reverses both in the same order.
                setVisibleByAdjustMode(true);
                PlotMapManager.getInstance().adjust();
            }
        });

        //调整面板拦截触摸事件
        ly_view_move.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming every touch keeps taps on the move panel from reaching the map below,
                // where a single click would add a vertex.
                return true;
            }
        });
        //关闭按钮
        iv_move_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibleByAdjustMode(false);
                PlotMapManager.getInstance().endAdjust();
            }
        });

        //上下左右控制按钮
        iv_move_top.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each press moves one step immediately on DOWN. On MOVE, beginTime is the
                // gesture's down time, so the interval measures how long the finger has been held:
                // down at 1000 ms and a move at 1600 ms gives 600, which is over 500, so another
                // step is made.
                long lTimeInterval = 0;
                // 记录开始点击的时间
                long beginTime = event.getDownTime();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //点击事件一按下，就移动一次，防止移动不够灵敏的问题
                        PlotMapManager.getInstance().moveAdjustPos(MoveOrientation.TOP,1);
                        // This assignment only lives for this event; the next event starts again
                        // from its own down time.
                        beginTime = event.getEventTime();
                        if (!iv_move_top.isSelected()){
                            iv_move_top.setSelected(true);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // UP and CANCEL both clear the pressed look, so an interrupted gesture
                        // does not leave the button selected.
                        iv_move_top.setSelected(false);
                        break;
                    case MotionEvent.ACTION_MOVE:// 移动操作，500ms之内可能算是点击
                        // 如果点击时间大于500ms，算是长点击,进行缓慢移动
                        lTimeInterval = event.getEventTime() - beginTime;
                        if (lTimeInterval > 500) {
                            PlotMapManager.getInstance().moveAdjustPos(MoveOrientation.TOP,1);
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        iv_move_top.setSelected(false);
                        break;
                }
                return true;
            }
        });
        // Same press-and-hold logic as the top button, moving BOTTOM.
        iv_move_bottom.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                long lTimeInterval = 0;
                // 记录开始点击的时间
                long beginTime = event.getDownTime();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        PlotMapManager.getInstance().moveAdjustPos(MoveOrientation.BOTTOM,1);
                        beginTime = event.getEventTime();
                        if (!iv_move_bottom.isSelected()){
                            iv_move_bottom.setSelected(true);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        iv_move_bottom.setSelected(false);
                        break;
                    case MotionEvent.ACTION_MOVE:// 移动操作，500ms之内可能算是点击
                        lTimeInterval = event.getEventTime() - beginTime;
                        if (lTimeInterval > 500) {
                            PlotMapManager.getInstance().moveAdjustPos(MoveOrientation.BOTTOM,1);
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        iv_move_bottom.setSelected(false);
                        break;
                }
                return true;
            }
        });
        // Same press-and-hold logic, moving LEFT.
        iv_move_left.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                long lTimeInterval = 0;
                // 记录开始点击的时间
                long beginTime = event.getDownTime();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        PlotMapManager.getInstance().moveAdjustPos(MoveOrientation.LEFT,1);
                        beginTime = event.getEventTime();
                        if (!iv_move_left.isSelected()){
                            iv_move_left.setSelected(true);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        iv_move_left.setSelected(false);
                        break;
                    case MotionEvent.ACTION_MOVE:// 移动操作，500ms之内可能算是点击
                        lTimeInterval = event.getEventTime() - beginTime;
                        if (lTimeInterval > 500) {
                            PlotMapManager.getInstance().moveAdjustPos(MoveOrientation.LEFT,1);
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        iv_move_left.setSelected(false);
                        break;
                }
                return true;
            }
        });
        // Same press-and-hold logic, moving RIGHT.
        iv_move_right.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                long lTimeInterval = 0;
                // 记录开始点击的时间
                long beginTime = event.getDownTime();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        PlotMapManager.getInstance().moveAdjustPos(MoveOrientation.RIGHT,1);
                        beginTime = event.getEventTime();
                        if (!iv_move_right.isSelected()){
                            iv_move_right.setSelected(true);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        iv_move_right.setSelected(false);
                        break;
                    case MotionEvent.ACTION_MOVE:// 移动操作，500ms之内可能算是点击
                        lTimeInterval = event.getEventTime() - beginTime;
                        if (lTimeInterval > 500) {
                            PlotMapManager.getInstance().moveAdjustPos(MoveOrientation.RIGHT,1);
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        iv_move_right.setSelected(false);
                        break;
                }
                return true;
            }
        });


        //完成绘制
        plotAreaFinishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finish is refused while PlotMapManager is in adjust mode.
                if (PlotMapManager.getInstance().isAdjust()) {
                    ToastUtil.showMsgInCenterShort(getActivity(), "请先退出调整模式");
                    return;
                }
                // A null center stops here silently, with no message.
                center84 = PlotMapManager.getInstance().getCenter(DrawType.TYPE_POLYGON);
                if (center84 == null) {
                    return;
                }
                // Task-linked path: a network connection is required, then a non-cancellable
                // dialog stays up until a contract callback dismisses it.
                if (!TextUtils.isEmpty(bizId)) {
                    if (!ConnectUtil.isNetworkConnected(getActivity())) {
                        ToastUtil.showMsgInCenterShort(getActivity(), "请检查网络连接");
                        return;
                    }
                    if (center84 == null) {
                        ToastUtil.showMsgInCenterShort(getActivity(), "未获取到中心点，请重试");
                        return;
                    }

                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(getActivity());
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.setCancelable(false);
                    }
                    progressDialog.setTitle("请稍候");
                    // Tables whose f_remark is "DTXC" first request a patrol number; setPatrolXsbh
                    // then makes the same work-area or server choice as the else branch.
                    progressDialog.show();

                    //根据配置表区分巡查地块与其他任务
                    if ("DTXC".equals(mPresenter.getTableInfo(bizId).f_remark)){
                        //巡查地块的流程
                        mPresenter.getPatrolXsbh(center84.getY(), center84.getX());
                    }else {
                        // When configWorkArea is true the region is checked by work area,
                        // otherwise it is requested from the server. Both calls take latitude (Y)
                        // first, then longitude (X).
                        if (TaskArgsParser.configWorkArea(mPresenter.getTableInfo(bizId))) {
                            //按作业区检测行政区
                            mPresenter.checkXzqdmByLocation(bizId, center84.getY(), center84.getX());
                        } else {
                            //从服务器获取行政区
                            mPresenter.getRegionFromServer(center84.getY(), center84.getX());
                        }
                    }
                } else {
                    //无关联任务，直接发送给云查询插件
                    sendCloud();
                    // Without a task, the drawing is sent and the screen is closed straight away.
                    getActivity().onBackPressed();
                }
            }
        });

        //基本农田开关
        ivJbntTaskLayerIsopen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the open flag, updates the toggle icon to match, and lets MapHelper add or
                // remove the layer on this map.
                jbntLayer.setOpen(!jbntLayer.isOpen());
                ivJbntTaskLayerIsopen.setImageResource(jbntLayer.isOpen() ? R.mipmap.toggle_on : R.mipmap.toggle_off);
                MapHelper.getInstance().layerClickListener(jbntLayer, mapUuid);
            }
        });
        //巡查地块开关
        ivXcdkTaskLayerIsopen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same toggle logic for the second layer.
                xcdkLayer.setOpen(!xcdkLayer.isOpen());
                ivXcdkTaskLayerIsopen.setImageResource(xcdkLayer.isOpen() ? R.mipmap.toggle_on : R.mipmap.toggle_off);
                MapHelper.getInstance().layerClickListener(xcdkLayer, mapUuid);
            }
        });
    }

    /**
     * Writes the drawn shape, area and center into tb and announces the change on both buses. If
     * the cloud plugin is loaded, it also starts the cloud service with the same data under a new
     * request id.
     */
    private void sendCloud() {
        // Called directly from the no-task finish path and again at the end of showVillageCode, so
        // center84 is recomputed only when it is still null.
        if (center84 == null) center84 = PlotMapManager.getInstance().getCenter(DrawType.TYPE_POLYGON);
        String[] wkts = PlotMapManager.getInstance().getWkt(DrawType.TYPE_POLYGON);
        // Missing center or WKT goes through showErrorMsg, which also dismisses any open dialog.
        if (center84 == null || wkts == null || wkts.length == 0) {
            showErrorMsg("请绘制图形!");
            return;
        }
        stateLoading();

        // With exactly two WKT strings the second one is used, otherwise the first; the same
        // choice feeds the area.
        String wkt = wkts.length == 2 ? wkts[1] : wkts[0];
        double centerLat = center84.getY();
        double centerLon = center84.getX();
        // Area is getArea divided by 666.66. For example, 13333.2 gives 20.0, which is stored into
        // tb as a float.
        double mj = MapUtil.getArea(wkts.length == 2 ? wkts[1] : wkts[0]) / 666.66;
        this.tb.setTbmj((float) mj);
        this.tb.setShape1(wkt);
        this.tb.setShape(wkt);
        this.tb.setLon(centerLon);
        this.tb.setLat(centerLat);
        // Two different RxBus classes are used here: the configtasklib bus receives refreshData,
        // and the core bus receives ConfigPlot.
        com.garralin.configtasklib.databus.RxBus.getInstance().sendDataActoin("refreshData", "configPlot");
        RxBus.getInstance().sendDataActoin("ConfigPlot", "refreshShape");
        // 插件已加载时发送给云查询服务
        if (NavigaCommon.pluginLoaded.get("cloud") != null && NavigaCommon.pluginLoaded.get("cloud")) {
            // The same random request id is stored in tb and sent in the intent, so the record and
            // the service request carry matching ids.
            String requestId = UUID.randomUUID().toString();
            this.tb.setRequestId(requestId);
            String bh = "GW配置任务:" + tb.getFid();
            Intent intent = ARouterManager.getInstance().startToCLoudService();
            intent.putExtra("bh", bh);
            intent.putExtra("requsetId", requestId);
            intent.putExtra("type", 2);
            intent.putExtra("wkt", wkt);
            intent.putExtra("centerLat", centerLat);
            intent.putExtra("centerLon", centerLon);
            intent.putExtra("mj", mj);
            getActivity().startService(intent);
            // stateMain ends the loading state in both branches.
            stateMain();
        } else {
            stateMain();
        }
    }

    /**
     * Starts the drawing session and routes map clicks into it; only the vertex-adding path is
     * handled here.
     */
    private void initDraw() {
        PlotMapManager.getInstance().start();

        // 设置监听
        mapView.setMapEventListener(new MapEventListener() {
            @Override
            public void onMapClicked(MapClickInfo mapClickInfo) {
                // Only single clicks add a vertex. The click position is converted from the base
                // projection by getPos84FromPosOnMap before PlotMapManager stores it.
                if (mapClickInfo.getClickType() == ClickType.CLICK_TYPE_SINGLE) {
                    // 单击添加一个节点
                    PlotMapManager.getInstance().addPos(MapUtil.getPos84FromPosOnMap(mapView.getBaseMapView().getOptions().getBaseProjection(), mapClickInfo.getClickPos()));
                }
                // The superclass handler still runs for every click type.
                super.onMapClicked(mapClickInfo);
            }

        });
    }

    /**
     * 加载已有图形并缩放到其范围，没有图形时定位到当前位置
     */
    protected void showShape() {
        // shape1 is preferred and shape is used only when shape1 is empty. A null tb leaves shape
        // null, which leads to startLocation.
        String shape = null;
        if (tb != null) {
            if (TextUtils.isEmpty(tb.getShape1())) {
                shape = tb.getShape();
            } else {
                shape = tb.getShape1();
            }
        }

        // The layer and its data source are created and added before parsing, so they exist even
        // if the WKT turns out to be invalid.
        if (!TextUtils.isEmpty(shape)) {
            // 生成矢量图层
            m_vdsPolygon = new LocalVectorDataSource(mapView.getBaseMapView().getOptions().getBaseProjection(), LocalSpatialIndexType.LOCAL_SPATIAL_INDEX_TYPE_KDTREE);
            m_layerPolygon = new VectorLayer(m_vdsPolygon);
            mapView.getLayers().add(m_layerPolygon);

            // 点击事件
            m_layerPolygon.setVectorElementEventListener(new VectorElementEventListener() {
                @Override
                public boolean onVectorElementClicked(VectorElementClickInfo vectorElementClickInfo) {
                    // Returning false leaves clicks on the saved polygon unhandled by this layer.
                    return false;
                }
            });


            List<Polygon> polygonList;
            //读取wkt
            WKTReader reader = new WKTReader();
            Geometry geom = null;
            try {
                // A parse failure shows a toast and returns, leaving the empty layer on the map
                // and skipping both the zoom and startLocation.
                geom = reader.read(shape);

            } catch (Exception e) {
                ToastUtil.showMsgInCenterShort(getActivity(), "加载多边形失败！" + e.toString());
                return;
            }
            //坐标转换
            if (getActivity() != null) {
                // The GCJ02 conversion applies only when Common.is_gcj02 is set and the fragment
                // is attached; a detached fragment uses the plain conversion.
                if (Common.is_gcj02) {

                    polygonList = MapUtil.getGcj02PolygonListFromGeom(mapView.getBaseMapView().getOptions().getBaseProjection(), geom, 16711680, -8586240);
                } else {

                    polygonList = MapUtil.getPolygonListFromGeom(mapView.getBaseMapView().getOptions().getBaseProjection(), geom, 16711680, -8586240);
                }
            } else {
                polygonList = MapUtil.getPolygonListFromGeom(mapView.getBaseMapView().getOptions().getBaseProjection(), geom, 16711680, -8586240);
            }


            // Every polygon from the geometry goes into the same data source, so a multi-part
            // shape is shown as several polygons on one layer.
            if (polygonList.size() > 0) {
                for (Polygon poly : polygonList) {
                    m_vdsPolygon.add(poly);
                }
            }

            if (geom != null) {
                // Zooms to all points of the saved geometry; zoomToBound itself returns early when
                // the fragment is detached.
                List<GeoPoint> geoPoints = MapUtil.getListPoints(geom);
                zoomToBound(geoPoints);
            }



        } else {
            //无当前图形，定位当前位置
            startLocation(this.getClass().getSimpleName(), true);
        }
    }

    /**
     * 定位到当前选中的作业区，优先按范围，其次按中心点
     */
    public boolean locateToMyWorkArea() {
        // Returns false when nothing was moved. The bounds are used when all four are non-zero,
        // otherwise the center point is used.
        if (mChosenRegion == null) return false;
        // If any bound is exactly 0, the bounds are ignored and the center is tried instead; a
        // center with a 0 latitude or longitude returns false.
        if (mChosenRegion.getXmin() == 0 || mChosenRegion.getXmax() == 0 || mChosenRegion.getYmin() == 0
                || mChosenRegion.getYmax() == 0) {
            if (mChosenRegion.getLat() == 0.0 || mChosenRegion.getLon() == 0.0) {
                return false;
            }
            // Center-only view zooms to level 14 before focusing.
            mapView.setZoom(14, 0.5f);

            if (Common.is_gcj02) { // GCJ02坐标系下需先转换
                mapView.setFocusPos(MapUtil.getPosOnMapFrom84(m_proj, GCJ02Util.gps84ToGcj02(mChosenRegion.getLat(), mChosenRegion.getLon())), 0.5f);
            } else {
                // Without GCJ02 the center becomes integer micro-degrees: latitude 29.5 becomes
                // 29500000, and the cast truncates anything past six decimals.
                GeoPoint geoPoint = new GeoPoint((int) (mChosenRegion.getLat() * 1e6), (int) (mChosenRegion.getLon() * 1e6));
                mapView.setFocusPos(MapUtil.getPosOnMapFromGeoPoint(m_proj, geoPoint), 0.5f);
            }
            return true;
        } else {
            // X pairs with longitude and Y with latitude; under GCJ02 both corners are converted
            // before projecting.
            MapPos min84 = new MapPos(mChosenRegion.getXmin(), mChosenRegion.getYmin());
            MapPos max84 = new MapPos(mChosenRegion.getXmax(), mChosenRegion.getYmax());
            MapPos min = null;
            MapPos max = null;
            if (Common.is_gcj02) { // GCJ02坐标系下需先转换
                min = MapUtil.getPosOnMapFrom84(m_proj, GCJ02Util.gps84ToGcj02(min84));
                max = MapUtil.getPosOnMapFrom84(m_proj, GCJ02Util.gps84ToGcj02(max84));
            } else {
                min = MapUtil.getPosOnMapFrom84(m_proj, min84);
                max = MapUtil.getPosOnMapFrom84(m_proj, max84);
            }
            MapBounds mapBounds = new MapBounds(min, max);
            // Fits the region into the area between the status bar and the full screen height,
            // animating over 0.5.
            ScreenPos leftTop = new ScreenPos(0, DensityUtil.getStatusBarHeight(getContext()));
            ScreenPos rightBottom = new ScreenPos(DensityUtil.getScreenWidth(getContext()), DensityUtil.getScreenHeight(getContext()));
            ScreenBounds screenBounds = new ScreenBounds(leftTop, rightBottom);
            mapView.moveToFitBounds(mapBounds, screenBounds, false, 0.5f);
            return true;
        }
    }


    /***
     * 状态改变
     */
    private void setVisibleByAdjustMode(boolean mode) {
        if (mode) {
            iv_adjust.setSelected(true);
            iv_adjust.setVisibility(View.GONE);
            ly_view_move.setVisibility(View.VISIBLE);
            plotAreaTip.setVisibility(View.GONE);
            plotAreaTip2.setVisibility(View.GONE);
            iv_input_coord_group.setVisibility(View.GONE);

            plotAreaIvLayer.setVisibility(View.GONE);
        } else {
            iv_adjust.setSelected(false);
            iv_adjust.setVisibility(View.VISIBLE);
            ly_view_move.setVisibility(View.GONE);
            // Tips closed by their close buttons stay hidden after adjust mode ends.
            if (!isGoneTipView) {
                plotAreaTip.setVisibility(View.VISIBLE);
            }
            if (!isGoneTipView2){
                plotAreaTip2.setVisibility(View.VISIBLE);
            }
            iv_input_coord_group.setVisibility(View.VISIBLE);

            plotAreaIvLayer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Not allowed in adjust mode. Otherwise it clears the current drawing and opens a
     * coordinate-entry dialog as a child fragment.
     */
    private void showInputFragment() {
        if (PlotMapManager.getInstance().isAdjust()) {
            ToastUtil.showMsgInCenterShort(getActivity(), "请先退出调整模式");
            return;
        }


        // The drawing is cleared before the dialog opens, so cancelling the dialog leaves nothing
        // drawn.
        PlotMapManager.getInstance().clear();


        FragmentManager fragmentManager = getChildFragmentManager();
        final InputCoorFragment fragment = new InputCoorFragment();
        fragment.setContext(getActivity());
        fragment.show(fragmentManager, "");
        fragment.setOnDrawClickListener(new InputCoorFragment.OnDrawClickListener() {
            @Override
            public void onDrawClicked(String strcoords) {
                // The dialog closes only when input returns true; otherwise it stays open so the
                // text can be edited.
                if (PlotMapManager.getInstance().input(strcoords)) {
                    fragment.dismiss();
                }
            }
        });
    }

    /***
     * 图形加载完成居中
     *
     * @param geoPoints
     */
    private void zoomToBound(List<GeoPoint> geoPoints) {
        // Reads screen metrics from the activity, so a detached fragment skips the move.
        if (getActivity() == null) return;
        List<GeoPoint> lstGeoPoints = new ArrayList<GeoPoint>();
        for (int i = 0; i < geoPoints.size(); i++) {
            // Copies each point by its E6 latitude and longitude.
            GeoPoint temp = new GeoPoint(geoPoints.get(i).getLatitudeE6(), geoPoints.get(i).getLongitudeE6());
            lstGeoPoints.add(temp);
        }
        MapBounds bound = MapUtil.getMapBounds(mapView.getBaseMapView().getOptions().getBaseProjection(), lstGeoPoints);

        ScreenPos leftTop = new ScreenPos(0, DensityUtil.getStatusBarHeight(getActivity()));
        // The bottom edge sits 90dp above the screen bottom; at density 3 that is 270 px.
        ScreenPos rightBottom = new ScreenPos(DensityUtil.getScreenWidth(getActivity()), DensityUtil.getScreenHeight(getActivity()) - DensityUtil.dip2px(getActivity(), 90));
        ScreenBounds screenBounds = new ScreenBounds(leftTop, rightBottom);
        // Duration 0 here, compared with 0.5f in locateToMyWorkArea.
        mapView.moveToFitBounds(bound, screenBounds, false, 0);
    }


    @Override
    public void onDestroy() {
        // Removes all drawing state from PlotMapManager, then clears and detaches the saved-shape
        // layer if showShape created it.
        super.onDestroy();
        PlotMapManager.getInstance().removeAll();

        if (m_vdsPolygon != null) m_vdsPolygon.clear();
        if (m_layerPolygon != null) mapView.getLayers().remove(m_layerPolygon);

        m_vdsPolygon = null;
        m_layerPolygon = null;

    }

    @Override
    protected TestPlotPresenter getPresenter() {
        return new TestPlotPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.test_plot_layout;
    }

    @Override
    public void showRegionFromServer(JsonObject jsonObject) {
    }

    /**
     * The first field named f_xsbh receives the number. An empty number or an empty field list
     * leaves tb unchanged, but the region step below still runs. The dialog from finish stays
     * shown.
     */
    @Override
    public void setPatrolXsbh(String xsbh) {
        if (!TextUtils.isEmpty(xsbh) && CollectionUtil.isNotEmpty(tb.tbFields)) {
            for (TaskFields fields : tb.tbFields) {
                if ("f_xsbh".equals(fields.f_fieldname)) {
                    fields.value=xsbh;
                    break;
                }
            }
        }
        // Same choice as the finish button's else branch, using the center captured there.
        if (TaskArgsParser.configWorkArea(mPresenter.getTableInfo(bizId))) {
            //按作业区检测行政区
            mPresenter.checkXzqdmByLocation(bizId, center84.getY(), center84.getX());
        } else {
            //从服务器获取行政区
            mPresenter.getRegionFromServer(center84.getY(), center84.getX());
        }
    }

    @Override
    public void showVillageCode(String villageCode) {
        // The dialog is dismissed first, so every outcome below ends the waiting state.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // An empty code only shows a toast; tb and the screen stay as they are.
        if (!TextUtils.isEmpty(villageCode)) {
            if (CollectionUtil.isNotEmpty(tb.tbFields)) {
                for (TaskFields fields : tb.tbFields) {
                    // Only the first field named f_xzqdmsys is updated.
                    if ("f_xzqdmsys".equals(fields.f_fieldname)) {
                        fields.value=villageCode;
                        break;
                    }
                }
            }
            String[] wkts = PlotMapManager.getInstance().getWkt(DrawType.TYPE_POLYGON);
            // Continues only when PlotMapManager returns exactly two WKT strings: the first
            // becomes the shape and the second gives the area, using the same 666.66 divisor as
            // sendCloud.
            if (wkts != null && wkts.length == 2) {
                this.tb.setShape1(wkts[0]);
                this.tb.setShape(wkts[0]);
                RxBus.getInstance().sendDataActoin("configPlot", "refreshShape");
                float mj = (float) (MapUtil.getArea(wkts[1]) / 666.66);
                this.tb.setTbmj(mj);
                com.garralin.configtasklib.databus.RxBus.getInstance().sendDataActoin("refreshData", "configPlot");
                // sendCloud then writes its own shape, area, center and request id into tb before
                // the screen is closed.
                sendCloud();
                getActivity().onBackPressed();
            } else {
                ToastUtil.showMsgInCenterShort(getActivity(), "获取勾绘信息失败");
            }
        } else {
            ToastUtil.showMsgInCenterShort(getActivity(), "获取行政区代码失败");
        }
    }

    @Override
    public void showXzqdmByLocation(RegionEntity entity) {
        // A null entity, or one with an empty code or name, ends the sequence: the dialog is
        // dismissed and a toast is shown.
        if (entity == null || TextUtils.isEmpty(entity.getCode()) || TextUtils.isEmpty(entity.getName())) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            ToastUtil.showMsgInCenterShort(getActivity(), "检测作业区失败");
            return;
        }
        String districtCodeKey = "f_xzqdm";
        String districtNameKey = "f_xzqmc";
        String workplace = "f_wfdd";
        // count tracks assignments, not distinct names, so the loop stops after three matches even
        // if one field name matched twice. The code fills f_xzqdm, and the name fills both f_xzqmc
        // and f_wfdd.
        int count = 0;
        if (CollectionUtil.isNotEmpty(tb.tbFields)) {
            for (TaskFields fields : tb.tbFields) {
                if (districtCodeKey.equals(fields.f_fieldname)) {
                    fields.value=entity.getCode();
                    count++;
                } else if (districtNameKey.equals(fields.f_fieldname)) {
                    fields.value=entity.getName();
                    count++;
                } else if (workplace.equals(fields.f_fieldname)) {
                    fields.value=entity.getName();
                    count++;
                }
                if (count == 3) {
                    break;
                }
            }
        }
        // The dialog stays shown while the village code request runs.
        mPresenter.getVillageCode(center84.getY(), center84.getX());
    }

    @Override
    public void showErrorMsg(String msg) {
        // Dismisses the dialog only if it is showing, so this is also used on paths where no
        // dialog was opened.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        ToastUtil.showMsgInCenterShort(getActivity(), msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The config layers are cleared for this map id in both cases. A fragment that initialized
        // MapHelper tears it down completely; otherwise only this map's cache is cleared.
        MapHelper.getInstance().clearConfigLayer(mapUuid);
        if (isMapHelperLoad) {
            MapHelper.onDestroy();
        } else {
            MapHelper.clearCache(mapUuid);
        }

        // Matches the register call in initView.
        RxBus.getInstance().unRegister(this);
    }

    @Override
    public TestPlotContract.TestPlotViewContract getAction() {
        return this;
    }

    @Override
    public void setChosenRegion(RegionEntity entity) {
        // Stores the region for the locate button. A null entity turns the button into a no-op
        // that returns false.
        mChosenRegion = entity;
    }

    /***
     * 根据宿主页面调整顶部边距
     */
    private void initMargin() {
        // Compares the host activity's local class name with one fixed name: a match gives a 33dp
        // top margin to the back button and layer panel, any other host gives 10dp.
        if (getActivity() != null && ("com.garralin.landprotect_cq.ui.MainActivity").equals(getActivity().getLocalClassName())) {
            initMarginTop(plotAreaBack, 33);
            initMarginTop(llLayerContent, 33);

        } else {
            initMarginTop(plotAreaBack, 10);
            initMarginTop(llLayerContent, 10);
        }
    }

    private void initMarginTop(View view, float f) {
        // The cast requires the view to sit in a RelativeLayout, otherwise it throws
        // ClassCastException. Null params leave the view unchanged.
        RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (rlParams != null) {
            rlParams.topMargin = DensityUtil.dip2px(getActivity(), f);
            view.setLayoutParams(rlParams);
        }
    }
}
