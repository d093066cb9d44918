/*
 * Drives a patrol map screen. It sets up a map with base-map switching, toggleable raster tile
 * overlays and a location marker. It also starts and stops patrol track recording, opens patrol
 * task lists or new tuban records, browses a region hierarchy, and reaches the people tied to a
 * region or to a tapped plot. Clicks call the presenter, and its results come back through the
 * view-contract overrides. Overlays are built from ConfigLayer URLs on first open and cached by
 * layer id, so later toggles only change visibility. onDestroyView releases the map, the layer
 * cache and the event-bus registration.
 */
package com.garralin.configtask.patrol.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.garralin.base.CommonArgs;
import com.garralin.configtask.ConfigCommon;
import com.garralin.configtask.R;
import com.garralin.configtask.patrol.adapter.ConfigLayerAdapter;
import com.garralin.configtask.patrol.bean.ConfigLayer;
import com.garralin.configtask.patrol.bean.GridManagerBean;
import com.garralin.configtask.patrol.bean.LayerInfoBean;
import com.garralin.configtask.patrol.bean.PatrolTaskNetBean;
import com.garralin.configtask.patrol.contract.PatrolMapContract;
import com.garralin.configtask.patrol.presenter.PatrolMapPresenter;
import com.garralin.configtask.ui.MainActivity;
import com.garralin.configtask.ui.frag.TestDetailFragment;
import com.garralin.configtask.ui.frag.TestUploadFragment;
import com.garralin.configtask.ui.widget.LogoffDialog2;
import com.garralin.configtasklib.config.bean.RegionEntity;
import com.garralin.configtasklib.config.bean.TaskTuban;
import com.garralin.configtasklib.config.dao.RegionDbManager;
import com.garralin.configtasklib.config.fixtable.LowerTaskNote;
import com.garralin.configtasklib.config.fixtable.TaskFields;
import com.garralin.configtasklib.util.DensityUtil;
import com.garralin.core.Common;
import com.garralin.core.base.BaseFragment;
import com.garralin.core.baseadapter.BaseSimpleAdapter;
import com.garralin.core.baseadapter.GwHolder;
import com.garralin.core.baseadapter.ItemDecorationPowerful;
import com.garralin.core.bean.GeoPoint;
import com.garralin.core.databus.RegisterRxBus;
import com.garralin.core.databus.RxBus;
import com.garralin.core.location.LocationRefreshBean;
import com.garralin.core.location.MapLocationOverlay;
import com.garralin.core.location.MySensorListener;
import com.garralin.core.mapload.MapHelper;
import com.garralin.core.mapload.MapLoadCommon;
import com.garralin.core.navigation.ARouterManager;
import com.garralin.core.util.CollectionUtil;
import com.garralin.core.util.GCJ02Util;
import com.garralin.core.util.LogUtils;
import com.garralin.core.util.MapUtil;
import com.garralin.core.util.NetworkUtils;
import com.garralin.core.util.SharedPrefrencesUtil;
import com.garralin.core.util.TimeUtil;
import com.garralin.core.util.ToastUtil;
import com.garralin.mobile.core.MapBounds;
import com.garralin.mobile.core.MapPos;
import com.garralin.mobile.core.ScreenBounds;
import com.garralin.mobile.core.ScreenPos;
import com.garralin.mobile.core.StringMap;
import com.garralin.mobile.datasources.HTTPTileDataSource;
import com.garralin.mobile.datasources.LocalSpatialIndexType;
import com.garralin.mobile.datasources.LocalVectorDataSource;
import com.garralin.mobile.layers.Layer;
import com.garralin.mobile.layers.RasterTileLayer;
import com.garralin.mobile.layers.TileLayer;
import com.garralin.mobile.layers.VectorLayer;
import com.garralin.mobile.projections.Projection;
import com.garralin.mobile.styles.LineStyle;
import com.garralin.mobile.styles.LineStyleBuilder;
import com.garralin.mobile.styles.PointStyle;
import com.garralin.mobile.styles.PointStyleBuilder;
import com.garralin.mobile.ui.ClickType;
import com.garralin.mobile.ui.MapClickInfo;
import com.garralin.mobile.ui.MapEventListener;
import com.garralin.mobile.ui.MapView;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.io.WKTReader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Serves as both the fragment and its own view contract: getAction returns this, and getPresenter
 * supplies a new PatrolMapPresenter. State shared between callbacks lives in fields: the sign-in
 * flag, the per-layer tile cache, the region picker list and the breadcrumb maps.
 */
public class PatrolMapFragment extends BaseFragment<PatrolMapContract.PatrolMapPresenterContract, PatrolMapContract.PatrolMapViewContract> implements PatrolMapContract.PatrolMapViewContract {
    /**
     * An empty vector layer over a KD-tree indexed local data source; initMapView creates it and
     * adds it to the map right after the base map is loaded.
     */
    private VectorLayer m_layerLayer;
    private LocalVectorDataSource m_vdsLayer;
    private LineStyle lineStyle;
    private PointStyle pointStyle;
    private Projection m_proj;
    private MapView mapView;
    /**
     * Set only when this fragment ran MapHelper.init itself. onDestroyView then calls
     * MapHelper.onDestroy; otherwise it only clears the cache for Common.mapLoaduuid.
     */
    private boolean isMapHelperLoad;
    private MapLocationOverlay overlay;
    /**
     * In-memory copy of the persisted sign-in flag. It decides whether the sign-in button runs
     * signIn or stopSignIn, and how notifySignInBtn styles the patrol buttons.
     */
    private boolean isSignIn;
    private View map_sginin;
    private TextView map_sginin_tv;
    private ImageView map_sginin_iv;
    private View map_patrol_task;
    private View map_patrol_new;
    private View map_patrol_upload;
    private View map_iv_locate;
    private SuperTextView stvMapLayer;
    private SuperTextView stvMapUserZone;
    protected ViewGroup mapRootVG;
    /**
     * Shared buffer that RegionDbManager lookups receive for error text. Its contents are appended
     * to the region picker's no-data toasts.
     */
    private StringBuffer strErr = new StringBuffer();
    private RecyclerView configLayerRecycler;
    private ConfigLayerAdapter configLayerAdapter;

    private LinearLayout llLayerContent;

    private ImageView ivJbntTaskLayerIsopen;
    private ImageView ivXcdkTaskLayerIsopen;

    private ConfigLayer jbntLayer;//基本农田图层
    private ConfigLayer xcdkLayer;//巡查地块图层
    /**
     * The adapter built in initLayerSwitch is handed this same instance, so initData refills it
     * with clear and addAll instead of assigning a new list.
     */
    private List<ConfigLayer> configLayerList = new ArrayList<>();//配置的图层
    /**
     * Keyed by ConfigLayer id, holding the tile layers built from that layer's URL. An entry means
     * those layers are already on the map, so refreshLayerVisible only changes their visibility.
     * Distinct layers must therefore have distinct ids, or they would share one entry.
     */
    private HashMap<String, List<TileLayer>> layerHashMap = new HashMap<>();

    /**
     * Rows of the region picker. zoneAdapter holds this instance, so each drill-down clears and
     * refills it and then notifies the adapter.
     */
    private List<RegionEntity> zoneList = new ArrayList<>();
    private BaseSimpleAdapter<RegionEntity> zoneAdapter;
    /**
     * Built on the first showUserZonePop call and reused afterwards, along with zoneAdapter, so
     * later opens show the rows left from the last browse.
     */
    private PopupWindow zonePopupWindow;
    private View viewGridManager, tvDismiss, viewZoneTitle;
    private TextView tvZoneName, tvZoneCode;
    private RecyclerView recyclerZoneUser;

    private View viewLayerUserInfo, iv_layer_info_dismiss, iv_layer_info_person_call, iv_layer_info_person_chat,
            view_layer_info_person;
    private TextView tv_layer_info_loc, tv_layer_info_tbbh, tv_layer_info_dlmc, tv_layer_info_area,
            tv_layer_info_person_name, tv_layer_info_person_role;

    private MySensorListener sensorListener;
    private SensorManager mSensorManager;
    private Sensor mSensor;


    @Override
    protected PatrolMapContract.PatrolMapPresenterContract getPresenter() {
        return new PatrolMapPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_patrol_map;
    }

    @Override
    protected void initView() {
        // The map goes first because later steps depend on it: refreshLayerVisible in initData and
        // notifySignInBtn add layers to mapView, and getLayerByUrl needs m_proj.
        mapRootVG=rootView.findViewById(R.id.map_group_view);
        initMapView(mapRootVG);

        llLayerContent = (LinearLayout) rootView.findViewById(R.id.ll_layer_content);
        stvMapLayer = (SuperTextView) rootView.findViewById(R.id.stv_map_layer);
        stvMapUserZone = (SuperTextView) rootView.findViewById(R.id.stv_map_user_zone);
        map_sginin = rootView.findViewById(R.id.map_sginin);
        map_sginin_tv = rootView.findViewById(R.id.map_sginin_tv);
        map_sginin_iv = rootView.findViewById(R.id.map_sginin_iv);
        map_patrol_task = rootView.findViewById(R.id.map_patrol_task);
        map_patrol_new = rootView.findViewById(R.id.map_patrol_new);
        map_patrol_upload = rootView.findViewById(R.id.map_patrol_upload);
        map_iv_locate = rootView.findViewById(R.id.patrol_map_iv_locate);
        ivJbntTaskLayerIsopen = (ImageView) rootView.findViewById(R.id.iv_jbnt_task_layer_isopen);
        ivXcdkTaskLayerIsopen = (ImageView) rootView.findViewById(R.id.iv_xcdk_task_layer_isopen);

        // initLayerData must come before initData. initData ends with notifySignInBtn, which reads
        // xcdkLayer and would hit a null reference without it.
        initMargin();
        initGridManagerView();
        initLayerUserInfoView();
        initLayerData();
        initData();
    }

    @Override
    protected void bindClick() {
        rootView.findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        map_iv_locate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The locate button needs at least one of fine or coarse location. With neither
                // granted, the click does nothing and no permission prompt is raised.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startLocation("PatrolMap");
            }
        });
        map_sginin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Neither branch flips isSignIn directly. signIn ends in a presenter call after
                // confirmation and stopSignIn in a track upload; the flag changes only in
                // startPatrol, stopPatrol or notifySignInState.
                if (!isSignIn) {
                    signIn();
                } else {
                    stopSignIn();
                }
            }
        });
        map_patrol_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The task and new buttons call the same presenter method and differ only in the
                // boolean passed.
                mPresenter.getPatrolTask(true);
            }
        });
        map_patrol_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.getPatrolTask(false);
            }
        });
        stvMapLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Common.mapLoaduuid is the id initMapView stored for this map, so the base-map
                // switch in the popup targets this map.
                showFullChosePop(v, Common.mapLoaduuid);
            }
        });

        stvMapUserZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showUserZonePop(rootView);
            }
        });
        map_patrol_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty bizId from the presenter blocks the upload with a prompt. Otherwise the
                // host decides how the upload screen is shown.
                String bizId = mPresenter.getPatrolBizId();
                if (TextUtils.isEmpty(bizId)) {
                    showSuccessMsg("请巡查拍照后再提交");
                } else {
                    // Outside MainActivity the host is asked over RxBus with the
                    // showUploadFragment action and the bizId. Inside it, TestUploadFragment
                    // replaces R.id.frame and goes on the back stack, so Back returns to the map.
                    if (getActivity() != null && !(getActivity() instanceof MainActivity)) {
                        RxBus.getInstance().sendDataActoin(bizId, "showUploadFragment");
                    } else {
                        TestUploadFragment testUploadFragment = new TestUploadFragment(bizId);
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frame, testUploadFragment).addToBackStack(null).commit();
                    }
                }
            }
        });
        ivJbntTaskLayerIsopen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is flipped first and the icon follows it. A layer whose status is not 3
                // may not open, so the open flag is set back to false and no tiles load. A
                // successful open also moves the map through locateToLayer.
                jbntLayer.setOpen(!jbntLayer.isOpen());
                ivJbntTaskLayerIsopen.setImageResource(jbntLayer.isOpen() ? R.mipmap.toggle_on : R.mipmap.toggle_off);
                if (jbntLayer.getStatus() != 3 && jbntLayer.isOpen()) {
                    ToastUtil.showMsgInCenterLong(getContext(), "服务已停用，请联系管理员启用");
                    jbntLayer.setOpen(false);
                    return;
                }
                refreshLayerVisible(jbntLayer);
                if (jbntLayer.isOpen()) {
                    locateToLayer(jbntLayer);
                }
            }
        });
        ivXcdkTaskLayerIsopen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same rule as the jbnt toggle. When initLayerData appended a second service to
                // the xcdk URL, opening it adds two tile layers under the one cache entry.
                xcdkLayer.setOpen(!xcdkLayer.isOpen());
                ivXcdkTaskLayerIsopen.setImageResource(xcdkLayer.isOpen() ? R.mipmap.toggle_on : R.mipmap.toggle_off);
                if (xcdkLayer.getStatus() != 3 && xcdkLayer.isOpen()) {
                    ToastUtil.showMsgInCenterLong(getContext(), "服务已停用，请联系管理员启用");
                    xcdkLayer.setOpen(false);
                    return;
                }
                refreshLayerVisible(xcdkLayer);
                if (xcdkLayer.isOpen()) {
                    locateToLayer(xcdkLayer);
                }
            }
        });
    }

    private void initPatrolPermissionAndRegionDB() {
        //设置权限
        mPresenter.initPatrolPermission();
        //获取枚举值
        mPresenter.getConfigEnumDb();
        //下载行政区库
        mPresenter.downRegionDB();
    }

    private void initData() {
        //更新本地签到状态
        isSignIn = (boolean) SharedPrefrencesUtil.getData(getContext(), "user", CommonArgs.USERID + TimeUtil.getYearOfDate(new Date()) + "is_sign_in", false);
        //重庆地图
        configLayerList.clear();
        // Each configured layer that is open but has a status other than 3 is forced closed and
        // skipped. Every other layer goes to refreshLayerVisible, which builds tiles only for open
        // ones and hides nothing yet cached.
        configLayerList.addAll(mPresenter.initChongqingLayerData());
        if (CollectionUtil.isNotEmpty(configLayerList)) {
            for (ConfigLayer configLayer : configLayerList) {
                if (configLayer.getStatus() != 3 && configLayer.isOpen()) {
                    configLayer.setOpen(false);
                    continue;
                }
                refreshLayerVisible(configLayer);
            }
        }

        if (mapView != null) {
            // Moves the map to the user's area after the layers are set, and only when initMapView
            // has produced a map view.
            MapHelper.getInstance().locateToMyArea(mapView);
        }
        notifySignInBtn();
    }

    private void initLayerData() {
        // USER_LEVER 2 keeps the first two characters of REGION_CODE and 3 keeps the first four;
        // any other level keeps the whole code. For example, 500101 at level 3 becomes 5001. The
        // code must be at least that long, or substring throws StringIndexOutOfBoundsException.
        String xzqdm = CommonArgs.REGION_CODE;
        if (CommonArgs.USER_LEVER == 2) {
            xzqdm = xzqdm.substring(0, 2);
        } else if (CommonArgs.USER_LEVER == 3) {
            xzqdm = xzqdm.substring(0, 4);
        }
        jbntLayer = new ConfigLayer();
        // Ids "4" and "6" key these two layers in layerHashMap, apart from the layers in
        // configLayerList. Both start closed with status 3, so they can be toggled on.
        jbntLayer.setId("4");
        jbntLayer.setName("基本农田");
        jbntLayer.setStatus(3);
        jbntLayer.setOpen(false);
        // HTTPTileDataSource fills {x}, {y} and {z} per tile. The tilesize=512 text makes
        // getLayerByUrl set a 512 tile size. The filter uses the truncated region code from above.
        jbntLayer.setUrl(CommonArgs.ConfigLayerInfo.MAP_URL + "/" + CommonArgs.ConfigLayerInfo.JBNT_NAME + "/getMAP?x={x}&y={y}&l={z}&styleId=" + CommonArgs.ConfigLayerInfo.JBNT_NAME + "&ratio=1&tilesize=512&clientVersion=jssdk_bate@%20leaflet%203.0.10&control={\"otherDisplay\":false,\"layers\":[{\"id\":\"" + CommonArgs.ConfigLayerInfo.JBNT_NAME + "\",\"filters\":{},\"idFilter\":null,\"filterStr\":\"" + CommonArgs.ConfigLayerInfo.JBNT_DM + "=" + xzqdm + "\",\"display\":true,\"color\":null}],\"order\":[]}");
        xcdkLayer = new ConfigLayer();
        xcdkLayer.setId("6");
        xcdkLayer.setName("巡查地块");
        xcdkLayer.setStatus(3);
        xcdkLayer.setOpen(false);
        String xcdkUrl = CommonArgs.ConfigLayerInfo.MAP_URL + "/" + CommonArgs.ConfigLayerInfo.XCDK_NAME + "/getMAP?x={x}&y={y}&l={z}&styleId=" + CommonArgs.ConfigLayerInfo.XCDK_NAME + "&ratio=1&tilesize=512&clientVersion=jssdk_bate@%20leaflet%203.0.10&control={\"otherDisplay\":false,\"layers\":[{\"id\":\"" + CommonArgs.ConfigLayerInfo.XCDK_NAME + "\",\"filters\":{},\"idFilter\":null,\"filterStr\":\"" + CommonArgs.ConfigLayerInfo.XCDK_DM + "=" + xzqdm + "\",\"display\":true,\"color\":null}],\"order\":[]}";
        //有社区代码时追加地类图斑服务
        if (!TextUtils.isEmpty(CommonArgs.COMMUNITY_CODE)) {
            String dltb = CommonArgs.ConfigLayerInfo.MAP_URL + "/gddltb/getMAP?x={x}&y={y}&l={z}&styleId=gddltb&ratio=1&tilesize=512&clientVersion=jssdk_bate@%20leaflet%203.0.10&control={\"otherDisplay\":false,\"layers\":[{\"id\":\"gddltb\",\"filters\":{},\"idFilter\":null,\"filterStr\":\"Q_zldwdm03_S_IN=" + CommonArgs.COMMUNITY_CODE + "\",\"display\":true,\"color\":%7B%22color%22%3A%22%2300ffff%22%2C%22opacity%22%3A0.8%2C%22strokeColor%22%3A%22%2300ffff%22%2C%22strokeOpacity%22%3A1%2C%22strokeWidth%22%3A2%7D%7D%5D%2C%22order%22%3A%5B%5D%7D";
            // The $ joins two service URLs in one string. getLayerByUrl splits on it and builds
            // one raster layer per part, caching only the first.
            xcdkUrl = xcdkUrl + "$" + dltb;
        }
        xcdkLayer.setUrl(xcdkUrl);
    }


    /**
     * 修改签到状态
     */
    public void notifySignInState(boolean isSign) {
        // Only updates the flag and the buttons. Unlike startPatrol and stopPatrol, it writes
        // nothing to SharedPreferences and sends no service action over RxBus.
        isSignIn = isSign;
        notifySignInBtn();
    }


    private void notifySignInBtn() {
        // The selected state lets the button's background tell the two modes apart, while the
        // icon, text and colour are set explicitly below.
        map_sginin.setSelected(isSignIn);
        if (isSignIn) {
            map_sginin_iv.setImageResource(R.mipmap.icon_write_white);
            map_sginin_tv.setText("结束巡查");
            map_sginin_tv.setTextColor(Color.parseColor("#FFFFFF"));
            map_patrol_new.setVisibility(View.VISIBLE);
            map_patrol_upload.setVisibility(View.VISIBLE);
            //启动轨迹记录后，默认打开巡查地块
            if (xcdkLayer.getStatus() == 3 && !xcdkLayer.isOpen()) {
                ivXcdkTaskLayerIsopen.setImageResource(R.mipmap.toggle_on);
                xcdkLayer.setOpen(true);
                refreshLayerVisible(xcdkLayer);
            }
        } else {
            map_sginin_iv.setImageResource(R.mipmap.icon_write_green);
            map_sginin_tv.setText("签到");
            map_sginin_tv.setTextColor(Color.parseColor("#3B9164"));
            // The new and upload buttons appear only while signed in.
            map_patrol_new.setVisibility(View.GONE);
            map_patrol_upload.setVisibility(View.GONE);
        }
    }

    private void signIn() {
        // Sign-in requires an online login, a live network connection and a cached location. Each
        // failed check shows its message and stops before the dialog.
        if (!CommonArgs.IS_ONLINE_LOGIN) {
            showErrorMsg("离线登录状态，不支持使用该功能!");
            return;
        }
        if (getContext() != null && !NetworkUtils.isConnectInternet(getContext())) {
            showErrorMsg("当前网络连接不可用，请打开网络后再重试！");
            return;
        }
        LocationRefreshBean currentLoaction = ConfigCommon.aMapUtil.getLastLocation();
        // Zero or negative lon or lat counts as no fix, so the check also rejects any coordinate
        // west of 0 longitude or south of the equator.
        if (currentLoaction == null || currentLoaction.getLon() <= 0 || currentLoaction.getLat() <= 0) {
            showErrorMsg("未获取到当前定位");
            return;
        }
        LogoffDialog2 logoffDialog2 = new LogoffDialog2(getContext(), "确认在当前地点签到吗？", null, 2);
        logoffDialog2.setOperateStr("取消", "确认");
        logoffDialog2.setOnDialogListener(new LogoffDialog2.OnDialogListener() {
            @Override
            public void setConfirm(LogoffDialog2 dialog) {
                dialog.dismiss();
                // The presenter receives the location captured before the dialog opened, not a
                // fresh fix taken at confirmation.
                mPresenter.signIn(currentLoaction.getLon(), currentLoaction.getLat());
            }

            @Override
            public void setcancel(LogoffDialog2 dialog) {
                dialog.dismiss();
            }
        });
        logoffDialog2.show();
        logoffDialog2.setWidth(0.85);
    }

    @Override
    public void startPatrol() {
        // Runs as the view-contract callback once the presenter confirms sign-in. It persists the
        // flag and the batch start time in milliseconds under the same year-based keys that
        // initData reads.
        isSignIn = true;
        notifySignInBtn();
        SharedPrefrencesUtil.saveData(getContext(), "user", CommonArgs.USERID + TimeUtil.getYearOfDate(new Date()) + "is_sign_in", isSignIn);
        SharedPrefrencesUtil.saveData(getContext(), "user", CommonArgs.USERID + TimeUtil.getYearOfDate(new Date()) + "sign_in_batch_time", System.currentTimeMillis());
        // Sends the startPatrolService action over RxBus; whatever records the track listens for
        // it elsewhere.
        RxBus.getInstance().sendDataActoin("startPatrolService");
        showMsg("已开始轨迹记录，请确保app获取位置信息为“始终允许”！点击【结束巡田】可结束本次巡查轨迹记录!");
    }

    private void stopSignIn() {
        if (!CommonArgs.IS_ONLINE_LOGIN) {
            showErrorMsg("离线登录状态，不支持使用该功能!");
            return;
        }
        if (getContext() != null && !NetworkUtils.isConnectInternet(getContext())) {
            showErrorMsg("当前网络连接不可用，请打开网络后再重试！");
            return;
        }
        // The loading state is shown before the upload starts. stopPatrol, the contract callback,
        // then resets the flag.
        stateLoading();
        mPresenter.uploadTack();
    }

    @Override
    public void stopPatrol() {
        isSignIn = false;
        notifySignInBtn();
        SharedPrefrencesUtil.saveData(getContext(), "user", CommonArgs.USERID + TimeUtil.getYearOfDate(new Date()) + "is_sign_in", isSignIn);
        // The batch time is reset to 0L rather than removed, so a later read gets zero instead of
        // the old start time.
        SharedPrefrencesUtil.saveData(getContext(), "user", CommonArgs.USERID + TimeUtil.getYearOfDate(new Date()) + "sign_in_batch_time", 0L);
        RxBus.getInstance().sendDataActoin("stopPatrolService");
    }



    public void showFullChosePop(View view, String mapLoaduuid) {
        View layerSwitchLayout = LayoutInflater.from(getContext()).inflate(R.layout.patrol_map_layersswitch_layout, null);
        // The popup is focusable and sized to its content; a new one is built on every click, so
        // switch state is re-read from MapHelper each time.
        final PopupWindow popupWindow = new PopupWindow(layerSwitchLayout, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        initLayerSwitch(popupWindow, layerSwitchLayout, mapLoaduuid);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // Returning false lets every touch reach the popup's normal handling. With the background
        // drawable and outside touch enabled, a tap outside dismisses it.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        popupWindow.setAnimationStyle(R.style.AnimationAlpha);
        // Shifted 136 dp to the left of the anchor button, converted to pixels for the current
        // density.
        popupWindow.showAsDropDown(view, DensityUtil.dip2px(getContext(), -136), 0);
    }


    private void initLayerSwitch(final PopupWindow popupWindow, View layerSwitchLayout, String mapLoaduuid) {
        final RelativeLayout rl_vecmap = layerSwitchLayout.findViewById(R.id.layerSwitch_vector);
        final RelativeLayout rl_imgmap = layerSwitchLayout.findViewById(R.id.layerSwitch_image);
        final RelativeLayout rl_offline_imgmap = layerSwitchLayout.findViewById(R.id.layerSwitch_offline_image);

        //1：矢量，0：影像，2：离线影像
        if (MapHelper.getInstance().getType() == 1) {
            rl_vecmap.setSelected(true);
            rl_imgmap.setSelected(false);
            rl_offline_imgmap.setSelected(false);
        } else if (MapHelper.getInstance().getType() == 0) {
            rl_vecmap.setSelected(false);
            rl_imgmap.setSelected(true);
            rl_offline_imgmap.setSelected(false);
        } else if (MapHelper.getInstance().getType() == 2) {
            rl_vecmap.setSelected(false);
            rl_imgmap.setSelected(false);
            rl_offline_imgmap.setSelected(true);
        }

        rl_vecmap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_vecmap.setSelected(true);
                rl_imgmap.setSelected(false);
                rl_offline_imgmap.setSelected(false);
                // Each option switches the base map through MapHelper, then calls changeType with
                // this map's id, then closes the popup.
                MapHelper.getInstance().showStreet();
                MapHelper.changeType(mapLoaduuid);
                popupWindow.dismiss();
            }
        });
        rl_imgmap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_vecmap.setSelected(false);
                rl_imgmap.setSelected(true);
                rl_offline_imgmap.setSelected(false);
                MapHelper.getInstance().showSatellite();
                MapHelper.changeType(mapLoaduuid);
                popupWindow.dismiss();
            }
        });
        rl_offline_imgmap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_vecmap.setSelected(false);
                rl_imgmap.setSelected(false);
                rl_offline_imgmap.setSelected(true);
                MapHelper.getInstance().showOffline();
                MapHelper.changeType(mapLoaduuid);
                popupWindow.dismiss();
            }
        });

        configLayerRecycler = (RecyclerView) layerSwitchLayout.findViewById(R.id.config_layer_recycler);
        configLayerRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // A fresh adapter is built per popup but shares configLayerList, so open flags set earlier
        // survive between popups.
        configLayerAdapter = new ConfigLayerAdapter();
        configLayerAdapter.setLayerClickListener(new ConfigLayerAdapter.LayerClickListener() {
            @Override
            public void openOrRemoveLayer(ConfigLayer configLayer) {
                // The listener acts on the layer's current isOpen value and does not flip it
                // itself. A layer with status other than 3 is closed again, and the list is
                // redrawn so its row shows closed.
                if (configLayer.getStatus() != 3 && configLayer.isOpen()) {
                    ToastUtil.showMsgInCenterLong(getContext(), "服务已停用，请联系管理员启用");
                    configLayer.setOpen(false);
                    configLayerAdapter.notifyDataSetChanged();
                    return;
                }
                refreshLayerVisible(configLayer);
                if (configLayer.isOpen()) {
                    locateToLayer(configLayer);
                }
            }
        });
        configLayerAdapter.setDatas(configLayerList);

        configLayerRecycler.setAdapter(configLayerAdapter);
    }


    private void refreshLayerVisible(ConfigLayer configLayer) {
        // Open: reuse the cached layers and make them visible, or build them from the URL on first
        // open and add them to the map. Closed: hide any cached layers. Layers are never removed
        // here, so toggling does not refetch tiles.
        if (configLayer.isOpen()) {
            if (layerHashMap.get(configLayer.getId()) != null) {
                for (TileLayer tileLayer : layerHashMap.get(configLayer.getId())) {
                    tileLayer.setVisible(true);
                }
            } else {
                // An empty URL or an empty build leaves no cache entry. The next open tries to
                // build again instead of finding an empty list.
                List<TileLayer> layerList = null;
                if (!TextUtils.isEmpty(configLayer.getUrl())) {
                    layerList = getLayerByUrl(configLayer.getUrl(), true);
                }
                if (CollectionUtil.isNotEmpty(layerList)) {
                    layerHashMap.put(configLayer.getId(), layerList);
                    for (TileLayer tileLayer : layerList) {
                        // New layers are appended, so an overlay opened later draws above the ones
                        // opened earlier.
                        mapView.getLayers().add(tileLayer);
                    }
                }
            }
        } else {
            if (layerHashMap.get(configLayer.getId()) != null) {
                for (TileLayer tileLayer : layerHashMap.get(configLayer.getId())) {
                    tileLayer.setVisible(false);
                }
            }
        }


    }

    private List<TileLayer> getLayerByUrl(String url, boolean isLayerUrl) {
        List<TileLayer> layerList = new ArrayList<>();
        if (!TextUtils.isEmpty(url)) {
            // String.split takes a regex, and $ alone is the end anchor, so it is escaped to split
            // on the literal character. Empty parts, such as a trailing $, are skipped.
            String[] urls = url.split("\\$");
            for (int i = 0; i < urls.length; i++) {
                String getUrl = urls[i];
                LogUtils.d("bzh", "url: " + getUrl);
                if (!TextUtils.isEmpty(getUrl)) {
                    // 定义瓦片地图源，并写上地图服务地址
                    HTTPTileDataSource hTTPTileDataSource = new HTTPTileDataSource(1, 18, getUrl, m_proj);
                    // 缓存路径
                    if (isLayerUrl && i == 0)
                        hTTPTileDataSource.setCachePath(false, MapLoadCommon.CACHE_PATH);
                    // An empty header map is set on every source, so requests carry no extra
                    // headers.
                    StringMap httpheaders = new StringMap();
                    hTTPTileDataSource.setHTTPHeaders(httpheaders);
                    //瓦片大小512
                    if (!TextUtils.isEmpty(getUrl) && getUrl.contains("tilesize=512")) {
                        hTTPTileDataSource.setTileSize(512);
                    }
                    // This checks the whole joined URL, not the current part, so one match applies
                    // the zoom offset to every part.
                    if (url.contains("yzltmap")) {
                        hTTPTileDataSource.setZoomOffset(-1);
                    }
                    //创建栅格图层
                    RasterTileLayer rasterTileLayer = new RasterTileLayer(hTTPTileDataSource);
                    // Preloading is on for every layer built here.
                    rasterTileLayer.setPreloading(true);
                    layerList.add(rasterTileLayer);
                }
            }
        }

        return layerList;
    }

    private void locateToLayer(ConfigLayer layer) {
        // A layer without a positive lon and lat is not located, and the map stays where it is.
        if (layer.getLon() > 0 && layer.getLat() > 0) {
            // The zoom is the layer's zmin when positive, otherwise 16. Both moves use the same
            // 0.5f argument.
            mapView.setZoom(layer.getZmin() > 0 ? layer.getZmin() : 16, 0.5f);
            // When Common.is_gcj02 is set, the stored WGS84 point is shifted to GCJ-02 before
            // projecting, to match a map drawn in that system.
            if (Common.is_gcj02) {
                mapView.setFocusPos(MapUtil.getPosOnMapFrom84(m_proj, GCJ02Util.gps84ToGcj02(new MapPos(layer.getLon(), layer.getLat()))), 0.5f);
            } else {
                mapView.setFocusPos(MapUtil.getPosOnMapFrom84(m_proj, new MapPos(layer.getLon(), layer.getLat())), 0.5f);
            }
        }
    }

    private void showUserZonePop(View view) {
        // Reuse needs both the popup and its adapter. The list then shows whatever level the user
        // last browsed to, not the starting region.
        if (zonePopupWindow != null && zoneAdapter != null) {
            zonePopupWindow.showAtLocation(view, Gravity.END, 0, 0);
        } else {
            View popView = LayoutInflater.from(getContext()).inflate(R.layout.pop_user_zone, null);
            zonePopupWindow = new PopupWindow(popView, DensityUtil.dip2px(getContext(), 260), ViewGroup.LayoutParams.MATCH_PARENT, true);
            String dutyCode = "";
            if (TextUtils.isEmpty(dutyCode)) {
                //只显示用户所在行政区
                RegionEntity region = RegionDbManager.getInstance(getContext().getApplicationContext()).getRegionByCode(CommonArgs.REGION_CODE, strErr);
                if (region != null && !TextUtils.isEmpty(region.getCode())) {
                    zoneList.clear();
                    zoneList.add(region);
                }
            } else {
                String[] codeArr = dutyCode.split(",");
                if (codeArr != null && codeArr.length > 0) {
                    List<String> codeList = Arrays.asList(codeArr);
                    if (CollectionUtil.isNotEmpty(codeList)) {
                        zoneList.clear();
                        //依次查询category
                        for (String code : codeList) {
                            RegionEntity region = RegionDbManager.getInstance(getContext().getApplicationContext()).getRegionByCode(code, strErr);
                            if (region != null && !TextUtils.isEmpty(region.getCode())) {
                                zoneList.add(region);
                            }
                        }
                    }
                }
            }
            // The breadcrumb maps are cleared before the new popup is built, since old title views
            // belong to a parent that is no longer shown.
            inflatViews.clear();
            titleViews.clear();
            initUserZone(zonePopupWindow, popView);
            zonePopupWindow.setTouchable(true);
            zonePopupWindow.setBackgroundDrawable(new BitmapDrawable());
            zonePopupWindow.setOutsideTouchable(true);
            zonePopupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });

            zonePopupWindow.setAnimationStyle(R.style.AnimationTrans);
            // Anchored to the end edge, 260 dp wide and full height.
            zonePopupWindow.showAtLocation(view, Gravity.END, 0, 0);
        }
    }

    private void initUserZone(final PopupWindow popupWindow, View popView) {
        TextView tvZone = popView.findViewById(R.id.tv_zone);
        if (CollectionUtil.isNotEmpty(zoneList)) {
            // The header shows the first row's name, which on first build is the user's own
            // region.
            tvZone.setText(zoneList.get(0).getName());
        }
        final LinearLayout viewParent = popView.findViewById(R.id.view_parent_zone);
        RecyclerView recyclerZone = popView.findViewById(R.id.recycler_zone);
        recyclerZone.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerZone.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        zoneAdapter = new BaseSimpleAdapter<RegionEntity>() {
            @Override
            protected int getLayout(int viewType) {
                return R.layout.group_task_class;
            }

            @Override
            protected void bindData(GwHolder viewHolder, final RegionEntity regionEntity, int postion) {
                ImageView ivParentLevel = (ImageView) viewHolder.getView(R.id.iv_parent_level);
                TextView tvParentName = (TextView) viewHolder.getView(R.id.tv_parent_name);
                tvParentName.setText(regionEntity.getName());
                ivParentLevel.setImageResource(R.drawable.arror_up);
                // The expand arrow shows only for levels below 5. The click handler also returns
                // early for level 5, so the deepest level never drills further.
                if (regionEntity.getLevel() < 5) {
                    ivParentLevel.setVisibility(View.VISIBLE);
                } else {
                    ivParentLevel.setVisibility(View.INVISIBLE);
                }
                ivParentLevel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //最后的区级不再加载下一级别列表
                        if (regionEntity.getLevel() == 5) return;
                        //如果是最高级别，则增加一级
                        boolean in_title_list = false;
                        // When duty codes exist and the tapped row is the user's own region, its
                        // children come from the comma-separated DUTY_REGION_CODE list instead of
                        // from the parent-code query.
                        if (!TextUtils.isEmpty(CommonArgs.DUTY_REGION_CODE) && regionEntity.getCode().equals(CommonArgs.REGION_CODE)) {
                            in_title_list = true;
                        }
                        if (in_title_list) {
                            String dutyCode = CommonArgs.DUTY_REGION_CODE;
                            if (!TextUtils.isEmpty(dutyCode)) {
                                // Each code is looked up on its own, and codes with no match are
                                // dropped. If none match, the list stays unchanged and the toast
                                // shows strErr.
                                String[] codeArr = dutyCode.split(",");
                                if (codeArr != null && codeArr.length > 0) {
                                    List<String> codeList = Arrays.asList(codeArr);
                                    if (CollectionUtil.isNotEmpty(codeList)) {
                                        List<RegionEntity> categoryList = new ArrayList<>();
                                        //依次查询category
                                        for (String code : codeList) {
                                            RegionEntity region = RegionDbManager.getInstance(getContext().getApplicationContext()).getRegionByCode(code, strErr);
                                            if (region != null && !TextUtils.isEmpty(region.getCode())) {
                                                categoryList.add(region);
                                            }
                                        }
                                        if (CollectionUtil.isNotEmpty(categoryList)) {
                                            // The breadcrumb title is added before the list is
                                            // replaced, so the title names the region whose
                                            // children are now listed.
                                            addRegionTitle(regionEntity, viewParent);
                                            zoneList.clear();
                                            zoneList.addAll(categoryList);
                                            notifyDataSetChanged();
                                        } else {
                                            ToastUtil.showMsgInCenterLong(getContext(), "未获取到数据：" + strErr.toString());
                                        }
                                    }
                                }
                            }
                        } else {
                            // strErr is reset before this query, so the toast shows only this
                            // query's error text.
                            strErr.setLength(0);
                            List<RegionEntity> categoryList = RegionDbManager.getInstance(getContxt().getApplicationContext()).getRegionListByPCode(regionEntity.getCode(), strErr);
                            if (CollectionUtil.isNotEmpty(categoryList)) {
                                addRegionTitle(regionEntity, viewParent);
                                zoneList.clear();
                                zoneList.addAll(categoryList);
                                notifyDataSetChanged();
                            } else {
                                ToastUtil.showMsgInCenterLong(getContext(), "未获取到数据：" + strErr.toString());
                            }
                        }
                    }
                });
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the user's own region while duty codes exist only shows a toast.
                        // Any other row closes the popup and asks the presenter for that region's
                        // people, which showUserZone then displays.
                        if (!TextUtils.isEmpty(CommonArgs.DUTY_REGION_CODE) && regionEntity.getCode().equals(CommonArgs.REGION_CODE)) {//如果已经是行政区单位最大的地区，则不再查询
                            ToastUtil.showMsgInCenterLong(getContext(), "未获取到数据！");
                            return;
                        }
                        popupWindow.dismiss();
                        mPresenter.getUserZone(regionEntity.getCode(), regionEntity.getName(), regionEntity.getLevel());
                    }
                });
            }
        };
        zoneAdapter.setDatas(zoneList);
        recyclerZone.setAdapter(zoneAdapter);
    }

    private Map<View, RegionEntity> inflatViews = new Hashtable<View, RegionEntity>();
    private List<View> titleViews = new ArrayList<>();

    private void addRegionTitle(RegionEntity organization, final LinearLayout organizaNameParent) {
        if (organizaNameParent != null) {
            // Adds one 40 dp breadcrumb row for the region just drilled into. The new row's bottom
            // line starts hidden because it is the last one.
            final View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_zone_title_layout, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getContext(), 40));
            inflate.setLayoutParams(layoutParams);
            View topLine = inflate.findViewById(R.id.top_line);
            View bottomLine = inflate.findViewById(R.id.bottom_line);
            TextView tvName = inflate.findViewById(R.id.name_organi_title);
            tvName.setText(organization.getName());
            bottomLine.setVisibility(View.INVISIBLE);
            //当一个都未生成的时候
            if (inflatViews.size() == 0) {
                topLine.setVisibility(View.INVISIBLE);
            }
            if (titleViews.size() != 0) {
                for (int i = 0; i < titleViews.size(); i++) {
                    if (i == 0) {
                        View view = titleViews.get(i);
                        view.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
                    } else {
                        View view = titleViews.get(i);
                        view.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
                        view.findViewById(R.id.top_line).setVisibility(View.VISIBLE);
                    }
                }
            }
            organizaNameParent.addView(inflate);
            // inflatViews finds the region for a title view on click; titleViews keeps the titles
            // in order for trimming.
            inflatViews.put(inflate, organization);
            titleViews.add(inflate);
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final RegionEntity entity = inflatViews.get(inflate);
                    // With a single title, a tap selects that region and requests its people,
                    // under the same duty-code rule as a row tap, instead of reloading the list.
                    if (titleViews.size() == 1) {//查询该区域中所有用户
                        if (!TextUtils.isEmpty(CommonArgs.DUTY_REGION_CODE) && entity.getCode().equals(CommonArgs.REGION_CODE)) {
                            //当前区域无值，则toast提示
                            ToastUtil.showMsgInCenterLong(getContext(), "未获取到数据！");
                            return;
                        }
                        if (zonePopupWindow != null) {
                            zonePopupWindow.dismiss();
                        }
                        mPresenter.getUserZone(entity.getCode(), entity.getName(), entity.getLevel());
                        return;
                    }
                    //移除当前标题之后的所有标题view
                    int position = titleViews.indexOf(inflate) + 1;
                    for (int i = position; i < titleViews.size(); i++) {
                        if (i < titleViews.size()) {
                            organizaNameParent.removeView(titleViews.get(i));
                            inflatViews.remove(titleViews.get(i));
                        }
                    }
                    // Removing from the end keeps lower indices valid. Removing forward would
                    // shift later titles down and skip every other one.
                    for (int i = titleViews.size() - 1; i >= position; i--) {
                        titleViews.remove(i);
                    }
                    //加载数据
                    inflate.findViewById(R.id.bottom_line).setVisibility(View.INVISIBLE);
                    if (entity != null) {
                        List<RegionEntity> categoryList = RegionDbManager.getInstance(getContxt().getApplicationContext()).getRegionListByPCode(entity.getCode(), strErr);
                        if (CollectionUtil.isNotEmpty(categoryList)) {
                            // When the children's parent is the user's own region and duty codes
                            // exist, the list shows the duty regions instead, matching the first
                            // drill-down from that region.
                            if (!TextUtils.isEmpty(CommonArgs.DUTY_REGION_CODE) && categoryList.get(0).getPcode().equals(CommonArgs.REGION_CODE)) {
                                //当前地区需要从在职中查
                                String dutyCode = CommonArgs.DUTY_REGION_CODE;
                                if (!TextUtils.isEmpty(dutyCode)) {
                                    String[] codeArr = dutyCode.split(",");
                                    if (codeArr != null && codeArr.length > 0) {
                                        List<String> codeList = Arrays.asList(codeArr);
                                        if (CollectionUtil.isNotEmpty(codeList)) {
                                            List<RegionEntity> categoryList2 = new ArrayList<>();
                                            zoneList.clear();
                                            //依次查询category
                                            for (String code : codeList) {
                                                RegionEntity region = RegionDbManager.getInstance(getContext().getApplicationContext()).getRegionByCode(code, strErr);
                                                if (region != null && !TextUtils.isEmpty(region.getCode())) {
                                                    categoryList2.add(region);
                                                }
                                            }
                                            zoneList.addAll(categoryList2);
                                            if (zoneAdapter != null) {
                                                zoneAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                }
                            } else {
                                zoneList.clear();
                                zoneList.addAll(categoryList);
                                if (zoneAdapter != null) {
                                    zoneAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                }
            });
        }
    }

    @Override
    public void showUserZone(GridManagerBean userZone, String code, String name, int level) {
        //需要定位 + 高亮当前多边形区域
        if (userZone != null) {
            // A missing shape only skips the zoom. The highlight layer and the people panel are
            // still shown.
            if (!TextUtils.isEmpty(userZone.getShape())) {
                showZoneShape(userZone.getShape());
            } else {
                showErrorMsg("没有获取到区域数据");
            }
            //需要定位 新加载高亮多边形图层
            showHighLightZone(code, level);
            showGridMangerLayout(userZone.getLandUsers(), code, name);
        }
    }

    private void showZoneShape(String shapeStr) {
        WKTReader reader = new WKTReader();
        Geometry geometry = null;
        try {
            // The shape is parsed as WKT. A parse failure shows the error and returns before any
            // map move.
            geometry = reader.read(shapeStr);
        } catch (Exception e) {
            showErrorMsg("加载多边形失败！" + e.toString());
            return;
        }
        ArrayList<GeoPoint> points = (ArrayList<GeoPoint>) MapUtil.getListPoints(geometry);
        //定位
        zoomToBound(points);
    }

    private void zoomToBound(ArrayList<GeoPoint> points) {
        MapBounds bounds = MapUtil.getMapBounds(m_proj, points);
        // The fit area runs from the status bar plus 50 dp down to the screen height minus 280 dp,
        // across the full width. For example, at density 3 with a 72 px status bar and a 2340 px
        // screen, the rows run from 222 to 1500.
        int minX = DensityUtil.getStatusBarHeight(getContext()) + DensityUtil.dip2px(getContext(), 50);
        ScreenPos topLeftScreen = new ScreenPos(0, minX);
        int maxY = DensityUtil.getScreenHeight(getContext()) - DensityUtil.dip2px(getContext(), 280);
        ScreenPos bottomRightScreen = new ScreenPos(DensityUtil.getScreenWidth(getContext()), maxY);
        ScreenBounds screenBounds = new ScreenBounds(topLeftScreen, bottomRightScreen);
        mapView.moveToFitBounds(bounds, screenBounds, false, 0.5f);
    }

    private Layer zoneLayer;

    private void showHighLightZone(String xzqdm, int level) {
        // Any earlier highlight is removed first, so at most one region outline is on the map.
        if (zoneLayer != null) {
            mapView.getLayers().remove(zoneLayer);
        }
        // Levels 1 and 2 cut the code to two and four characters. Level 1 has no URL below, so it
        // only removes the old highlight, as does any level outside 2 to 5.
        if (level == 1) {
            xzqdm = xzqdm.substring(0, 2);
        } else if (level == 2) {
            xzqdm = xzqdm.substring(0, 4);
        }
        String url = null;
        if (level == 2) {
            //市州级行政区
            url = CommonArgs.ConfigLayerInfo.MAP_URL + "/" + CommonArgs.ConfigLayerInfo.SZXZQ_NAME + "/getMAP?x={x}&y={y}&l={z}&styleId=" + CommonArgs.ConfigLayerInfo.SZXZQ_NAME + "&ratio=2&tilesize=512&clientVersion=jssdk_bate@%20leaflet%203.0.10&control=%7B%22otherDisplay%22%3Afalse%2C%22layers%22%3A%5B%7B%22id%22%3A%22" + CommonArgs.ConfigLayerInfo.SZXZQ_NAME + "%22%2C%22filters%22%3A%7B%7D%2C%22idFilter%22%3Anull%2C%22filterStr%22%3A%22" + CommonArgs.ConfigLayerInfo.XZQ_DM + "=" + xzqdm + "%22%2C%22display%22%3Atrue%2C%22color%22%3A%7B%22color%22%3A%22%23ff0000%22%2C%22opacity%22%3A0%2C%22strokeColor%22%3A%22%23ff0000%22%2C%22strokeOpacity%22%3A1%2C%22strokeWidth%22%3A2%7D%2C%22fill%22%3Afalse%7D%5D%2C%22order%22%3A%5B%5D%7D";
        } else if (level == 3) {
            //县行政区
            url = CommonArgs.ConfigLayerInfo.MAP_URL + "/" + CommonArgs.ConfigLayerInfo.XJXZQ_NAME + "/getMAP?x={x}&y={y}&l={z}&styleId=" + CommonArgs.ConfigLayerInfo.XJXZQ_NAME + "&ratio=2&tilesize=512&clientVersion=jssdk_bate@%20leaflet%203.0.10&control=%7B%22otherDisplay%22%3Afalse%2C%22layers%22%3A%5B%7B%22id%22%3A%22" + CommonArgs.ConfigLayerInfo.XJXZQ_NAME + "%22%2C%22filters%22%3A%7B%7D%2C%22idFilter%22%3Anull%2C%22filterStr%22%3A%22" + CommonArgs.ConfigLayerInfo.XZQ_DM + "=" + xzqdm + "%22%2C%22display%22%3Atrue%2C%22color%22%3A%7B%22color%22%3A%22%23ff0000%22%2C%22opacity%22%3A0%2C%22strokeColor%22%3A%22%23ff0000%22%2C%22strokeOpacity%22%3A1%2C%22strokeWidth%22%3A2%7D%2C%22fill%22%3Afalse%7D%5D%2C%22order%22%3A%5B%5D%7D";
        } else if (level == 4) {
            //乡镇级行政区
            url = CommonArgs.ConfigLayerInfo.MAP_URL + "/" + CommonArgs.ConfigLayerInfo.XZXZQ_NAME + "/getMAP?x={x}&y={y}&l={z}&styleId=" + CommonArgs.ConfigLayerInfo.XZXZQ_NAME + "&ratio=2&tilesize=512&clientVersion=jssdk_bate@%20leaflet%203.0.10&control=%7B%22otherDisplay%22%3Afalse%2C%22layers%22%3A%5B%7B%22id%22%3A%22" + CommonArgs.ConfigLayerInfo.XZXZQ_NAME + "%22%2C%22filters%22%3A%7B%7D%2C%22idFilter%22%3Anull%2C%22filterStr%22%3A%22" + CommonArgs.ConfigLayerInfo.XZQ_DM + "=" + xzqdm + "%22%2C%22display%22%3Atrue%2C%22color%22%3A%7B%22color%22%3A%22%23ff0000%22%2C%22opacity%22%3A0%2C%22strokeColor%22%3A%22%23ff0000%22%2C%22strokeOpacity%22%3A1%2C%22strokeWidth%22%3A2%7D%2C%22fill%22%3Afalse%7D%5D%2C%22order%22%3A%5B%5D%7D";
        } else if (level == 5) {
            //村级行政区
            url = CommonArgs.ConfigLayerInfo.MAP_URL + "/" + CommonArgs.ConfigLayerInfo.CJXZQ_NAME + "/getMAP?x={x}&y={y}&l={z}&styleId=" + CommonArgs.ConfigLayerInfo.CJXZQ_NAME + "&ratio=2&tilesize=512&clientVersion=jssdk_bate@%20leaflet%203.0.10&control=%7B%22otherDisplay%22%3Afalse%2C%22layers%22%3A%5B%7B%22id%22%3A%22" + CommonArgs.ConfigLayerInfo.CJXZQ_NAME + "%22%2C%22filters%22%3A%7B%7D%2C%22idFilter%22%3Anull%2C%22filterStr%22%3A%22" + CommonArgs.ConfigLayerInfo.XZQ_DM + "=" + xzqdm + "%22%2C%22display%22%3Atrue%2C%22color%22%3A%7B%22color%22%3A%22%23ff0000%22%2C%22opacity%22%3A0%2C%22strokeColor%22%3A%22%23ff0000%22%2C%22strokeOpacity%22%3A1%2C%22strokeWidth%22%3A2%7D%2C%22fill%22%3Afalse%7D%5D%2C%22order%22%3A%5B%5D%7D";
        }

        // Highlight URLs hold no $, so only the first built layer is kept, added above the others,
        // and left uncached.
        if (url != null) {
            List<TileLayer> layerList = getLayerByUrl(url, false);
            if (CollectionUtil.isNotEmpty(layerList)) {
                zoneLayer = layerList.get(0);
                mapView.getLayers().add(zoneLayer);
            }
        }
    }

    private void initGridManagerView() {
        viewGridManager = rootView.findViewById(R.id.view_grid_manager);
        tvDismiss = rootView.findViewById(R.id.tv_dismiss);
        viewZoneTitle = rootView.findViewById(R.id.view_zone_title);
        tvZoneName = rootView.findViewById(R.id.tv_zone_name);
        tvZoneCode = rootView.findViewById(R.id.tv_zone_code);
        recyclerZoneUser = rootView.findViewById(R.id.recycler_zone_user);
        recyclerZoneUser.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerZoneUser.addItemDecoration(new ItemDecorationPowerful(DividerItemDecoration.VERTICAL, rootView.getResources().getColor(R.color.divider_color), DensityUtil.dip2px(getContext(), 1)));
        tvDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewGridManager.setVisibility(View.GONE);
                // Closing the panel also removes the region highlight; the map position stays as
                // it is.
                if (zoneLayer != null && mapView != null) {
                    mapView.getLayers().remove(zoneLayer);
                }
            }
        });
    }

    @Override
    public void showGridMangerLayout(List<GridManagerBean.LandUser> landUsers, String code, String name) {
        // Shows the panel with a title row for a chosen region. A null or empty list hides the
        // list but keeps the panel and title.
        viewGridManager.setVisibility(View.VISIBLE);
        viewZoneTitle.setVisibility(View.VISIBLE);
        tvZoneName.setText(name);
        tvZoneCode.setText(code);
        if (CollectionUtil.isNotEmpty(landUsers)) {
            // A new adapter is built on every call and replaces the previous one on the shared
            // RecyclerView.
            BaseSimpleAdapter<GridManagerBean.LandUser> gridAdapter = new BaseSimpleAdapter<GridManagerBean.LandUser>() {
                @Override
                protected int getLayout(int viewType) {
                    return R.layout.item_grid_manager;
                }

                @Override
                protected void bindData(GwHolder viewHolder, final GridManagerBean.LandUser landUser, int postion) {
                    TextView tvRole = (TextView) viewHolder.getView(R.id.item_grid_tv_role);
                    TextView tvName = (TextView) viewHolder.getView(R.id.item_grid_tv_name);
                    TextView tvRegion = (TextView) viewHolder.getView(R.id.item_grid_tv_region);
                    tvRole.setText(landUser.getRolename());
                    tvName.setText(landUser.getRname());
                    // The organisation line gains the post in parentheses when there is one. For
                    // example, organisation A and post B give A(B).
                    tvRegion.setText(TextUtils.isEmpty(landUser.getUserPost()) ? landUser.getOrganizationname() : landUser.getOrganizationname() + "(" + landUser.getUserPost() + ")");
                    View viewChat = viewHolder.getView(R.id.item_grid_chat);
                    View viewCall = viewHolder.getView(R.id.item_grid_call);
                    viewChat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //点击事件 打开聊天界面
                            startChat(landUser);
                        }
                    });
                    viewCall.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callUser(landUser.getInitphone());
                        }
                    });
                }
            };
            gridAdapter.setDatas(landUsers);
            recyclerZoneUser.setAdapter(gridAdapter);
            recyclerZoneUser.setVisibility(View.VISIBLE);
        } else {
            recyclerZoneUser.setVisibility(View.GONE);
        }
    }

    private void showLandUsersByLoc(double x, double y) {
        if (viewGridManager.getVisibility() == View.VISIBLE) {
            return;
        }
        mPresenter.findGridLandUsersByLoc(x, y);
    }

    @Override
    public void showGridLandUsersLayout(List<GridManagerBean.LandUser> landUsers) {
        // Keeps an open panel from being replaced, and hides the title row because these results
        // come from a location, not from a named region.
        if (viewGridManager.getVisibility() == View.VISIBLE) {
            return;
        }
        viewGridManager.setVisibility(View.VISIBLE);
        viewZoneTitle.setVisibility(View.GONE);
        if (CollectionUtil.isNotEmpty(landUsers)) {
            BaseSimpleAdapter<GridManagerBean.LandUser> gridAdapter = new BaseSimpleAdapter<GridManagerBean.LandUser>() {
                @Override
                protected int getLayout(int viewType) {
                    return R.layout.item_grid_manager;
                }

                @Override
                protected void bindData(GwHolder viewHolder, final GridManagerBean.LandUser landUser, int postion) {
                    TextView tvRole = (TextView) viewHolder.getView(R.id.item_grid_tv_role);
                    TextView tvName = (TextView) viewHolder.getView(R.id.item_grid_tv_name);
                    TextView tvRegion = (TextView) viewHolder.getView(R.id.item_grid_tv_region);
                    tvRole.setText(landUser.getRolename());
                    tvName.setText(landUser.getRname());
                    tvRegion.setText(TextUtils.isEmpty(landUser.getUserPost()) ? landUser.getOrganizationname() : landUser.getOrganizationname() + "(" + landUser.getUserPost() + ")");
                    View viewChat = viewHolder.getView(R.id.item_grid_chat);
                    View viewCall = viewHolder.getView(R.id.item_grid_call);
                    viewChat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //点击事件 打开聊天界面
                            startChat(landUser);
                        }
                    });
                    viewCall.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callUser(landUser.getInitphone());
                        }
                    });
                }
            };
            gridAdapter.setDatas(landUsers);
            recyclerZoneUser.setAdapter(gridAdapter);
            recyclerZoneUser.setVisibility(View.VISIBLE);
        } else {
            recyclerZoneUser.setVisibility(View.GONE);
        }
    }

    private void startChat(final GridManagerBean.LandUser landUser) {
        //云信id不能为空
        if (TextUtils.isEmpty(landUser.getAccid())) {
            //未激活
            showSuccessMsg("账号未激活");
        } else {
            if (landUser.getAccid().equals(CommonArgs.ACCID)) {//不能和自己聊天的
                return;
            }
            // The chat intent comes from ARouterManager and is started directly.
            startActivity(ARouterManager.getInstance().startToChat(landUser.getUserid(), landUser.getAccid(), landUser.getRname(), landUser.getUserPost(), landUser.getZhuanBanName()));
        }
    }

    /**
     * ACTION_CALL dials at once and requires the CALL_PHONE permission to be granted at runtime.
     * Without it, the dialer is opened with the number instead.
     */
    private void callUser(String initphone) {
        //拨打电话
        Intent intent = new Intent(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED ? Intent.ACTION_CALL : Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + initphone);
        intent.setData(data);
        startActivity(intent);
    }


    private void initLayerUserInfoView() {
        viewLayerUserInfo = rootView.findViewById(R.id.view_layer_user_info);
        iv_layer_info_dismiss = rootView.findViewById(R.id.iv_layer_info_dismiss);
        tv_layer_info_loc = rootView.findViewById(R.id.tv_layer_info_loc);
        tv_layer_info_tbbh = rootView.findViewById(R.id.tv_layer_info_tbbh);
        tv_layer_info_dlmc = rootView.findViewById(R.id.tv_layer_info_dlmc);
        tv_layer_info_area = rootView.findViewById(R.id.tv_layer_info_area);
        view_layer_info_person = rootView.findViewById(R.id.view_layer_info_person);
        tv_layer_info_person_name = rootView.findViewById(R.id.tv_layer_info_person_name);
        tv_layer_info_person_role = rootView.findViewById(R.id.tv_layer_info_person_role);
        iv_layer_info_person_call = rootView.findViewById(R.id.iv_layer_info_person_call);
        iv_layer_info_person_chat = rootView.findViewById(R.id.iv_layer_info_person_chat);

        iv_layer_info_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewLayerUserInfo.setVisibility(View.GONE);
            }
        });
    }

    private void showLayerUserInfoByLoc(double x, double y) {
        // Map single clicks end here. The presenter answers through showLayerUserInfo or
        // hideLayerUserInfo.
        mPresenter.spatialFilterLayerInfo(x, y);
    }

    @Override
    public void showLayerUserInfo(LayerInfoBean layerInfoBean, final GridManagerBean.LandUser landUser) {
        if (layerInfoBean != null) {
            viewLayerUserInfo.setVisibility(View.VISIBLE);
            tv_layer_info_loc.setText(layerInfoBean.getZldwmc());
            tv_layer_info_tbbh.setText(layerInfoBean.getTbbh());
            tv_layer_info_dlmc.setText(layerInfoBean.getDlmc() + "：");
            tv_layer_info_area.setText(layerInfoBean.getTbmj() + "平方米");
            // The person row appears only with a land user, a known current USERID and a different
            // user id, so the user never sees a call or chat entry for themselves.
            if (landUser != null && CommonArgs.USERID != null && !CommonArgs.USERID.equals(landUser.getUserid())) {
                view_layer_info_person.setVisibility(View.VISIBLE);
                tv_layer_info_person_name.setText(landUser.getUsername());
                String role = TextUtils.isEmpty(landUser.getUserPost()) ? landUser.getOrganizationname() : landUser.getOrganizationname() + "(" + landUser.getUserPost() + ")";
                tv_layer_info_person_role.setText(role);
                // Listeners are set again on every call so they use the land user from this
                // result.
                iv_layer_info_person_call.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callUser(landUser.getInitphone());
                    }
                });
                iv_layer_info_person_chat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //点击事件 打开聊天界面
                        startChat(landUser);
                    }
                });
            } else {
                view_layer_info_person.setVisibility(View.GONE);
            }
        } else {
            viewLayerUserInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLayerUserInfo() {
        viewLayerUserInfo.setVisibility(View.GONE);
        ToastUtil.showMsgInCenterShort(getContext(), "未查询到数据！");
    }

    @Override
    public void showPatrolTubanList(LowerTaskNote lowerTaskNote, PatrolTaskNetBean patrolTaskNote) {
        // The task list fragment replaces R.id.frame and goes on the back stack, taking the task's
        // bizId and the network task bean.
        PatrolTubanListFragment patrolTubanListFragment = new PatrolTubanListFragment(lowerTaskNote.bizId, false, patrolTaskNote);
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frame, patrolTubanListFragment).addToBackStack(null).commit();
    }

    @Override
    public void newTuban(String xsbh, String bizId) {
        //新生成一个图斑进行编辑，默认赋值填报日期和巡查编号
        try {
            // The presenter builds the new record. A null result does nothing, and any exception
            // in building, filling or navigating shows its message.
            TaskTuban task = mPresenter.createNewTuban(bizId);

            if (task != null) {
                // Every field is visited. f_jbsj gets today's date as yyyy-MM-dd in the default
                // locale, and f_xsbh gets the passed xsbh; all others keep their values.
                for (TaskFields taskField : task.tbFields) {
                    int matched;
                    if (taskField.f_fieldname.equals("f_jbsj")) {
                        //填写日期
                        taskField.value = TimeUtil.stampToDate(System.currentTimeMillis(), new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
                        matched = 1;
                    } else if (taskField.f_fieldname.equals("f_xsbh")) {
                        //默认值
                        taskField.value = xsbh;
                        matched = 1;
                    } else {
                        matched = 0;
                    }
                    if (matched == 2) {
                        break;
                    }
                }
                //直接跳转到TestDetailFragment实现编辑逻辑
                if (getActivity() != null && !(getActivity() instanceof MainActivity)) {
                    RxBus.getInstance().sendDataActoin("showNewTuban", task, bizId);
                } else {
                    TestDetailFragment testDetailFragment = new TestDetailFragment(task, bizId);
                    getActivity().getSupportFragmentManager().beginTransaction().add(R.id.frame, testDetailFragment).addToBackStack(null).commit();
                }
            }
        } catch (Exception e) {
            showErrorMsg("新增图斑失败：" + e.getMessage());
        }

    }

    protected void initMapView(ViewGroup group) {
        // Registers with RxBus so the methods marked RegisterRxBus receive their actions;
        // onDestroyView unregisters.
        RxBus.getInstance().register(this);
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.map_layout, group, false);
        group.addView(inflate);
        mapView = (MapView)inflate.findViewById(R.id.mapview);

        // Eight tile threads, no zoom buttons, no rotation, and the scale bar padded 10 dp by 60
        // dp.
        mapView.getOptions().setTileThreadPoolSize(8);
        mapView.getOptions().setZoomViewEnble(false);
        mapView.getOptions().setRotatable(false);
        mapView.getOptions().setScaleBarPadding(new ScreenPos(DensityUtil.dip2px(getContext(),10),DensityUtil.dip2px(getContext(),60)));

        //监听地图移动，拖动等事件
        mapView.setMapEventListener(new OnMapEventListener());

        //开始加载地图
        if (MapHelper.isInit()) {
            Common.mapLoaduuid = MapHelper.loadNewMap(mapView, true);
        } else {
            MapHelper.init(getContext().getApplicationContext(), mapView);
            isMapHelperLoad = true;
        }
        MapHelper.getInstance().initSatellite(Common.mapLoaduuid);
        // The projection is read after the base map loads. getLayerByUrl, locateToLayer,
        // zoomToBound and click handling all convert with it.
        m_proj = mapView.getOptions().getBaseProjection();
        //自己添加的定位部分的代码
        overlay = new MapLocationOverlay(getActivity(), mapView);

        LineStyleBuilder lineStyleBuilder = new LineStyleBuilder();
        lineStyleBuilder.setWidth(3);
        lineStyleBuilder.setColor(new com.garralin.mobile.graphics.Color(0xFF2F86FA));
        lineStyle = lineStyleBuilder.buildStyle();

        PointStyleBuilder styleBuilder = new PointStyleBuilder();
        styleBuilder.setColor(new com.garralin.mobile.graphics.Color(0xFF2F86FA));
        styleBuilder.setSize(3);
        pointStyle = styleBuilder.buildStyle();

        m_vdsLayer = new LocalVectorDataSource(m_proj, LocalSpatialIndexType.LOCAL_SPATIAL_INDEX_TYPE_KDTREE);
        m_layerLayer = new VectorLayer(m_vdsLayer);
        mapView.getLayers().add(m_layerLayer);

        // With fine location granted, the sensor listener is set up and the map is centred now.
        // Otherwise both location permissions are requested under code 11, handled in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            //定位
            registLocation();
            startLocation("PatrolMap");
        } else {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 11);
        }
    }

    @RegisterRxBus(method = "startLocation")
    private void startLocation(String tag) {
        LogUtils.i("yk--->", tag + "进行了定位!");
        LocationRefreshBean location = ConfigCommon.aMapUtil.getLastLocation();
        if (location != null) {
            mapView.setFocusPos(MapUtil.getPosOnMapFrom84(mapView.getOptions().getBaseProjection(), new MapPos(location.getLon(), location.getLat())), 0.1f);
            mapView.setZoom(16, 0.5f);
        }
    }

    private void registLocation() {
        // Uses the orientation sensor and feeds the location overlay. Listening starts only in
        // onResume, once mSensorManager is set.
        mSensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        // 获取方向传感器对象
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        // 创建方向传感器监听对象
        sensorListener = new MySensorListener();
        //设置标注
        sensorListener.setMapLocationOverlay(overlay);

    }

    @RegisterRxBus(method = "refreshLocation")
    private void refreshLocation(LocationRefreshBean location) {
        // Bus-driven updates move the location marker and its accuracy. A null overlay ignores
        // them.
        if (overlay != null) {
            overlay.onRefreshAccuracy(location.getLon(), location.getLat(), location.getAccuracy());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The sensor listener is registered only after registLocation has run; onStop removes it
        // again.
        if (mSensorManager != null) {
            // 注册监听
            mSensorManager.registerListener(sensorListener, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    //注册定位权限
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Once fine or coarse location is granted, only the sensor listener is set up here; the
        // map is not recentred. If both are denied, nothing is asked again.
        if (requestCode == 11) {
            if (grantResults.length > 0) {
                for (int grantResult : grantResults) {
                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        registLocation();
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mSensorManager != null) {
            //解除监听
            mSensorManager.unregisterListener(sensorListener);
        }
    }

    @Override
    public void onDestroyView() {
        // The overlay and all map layers are removed before the MapHelper teardown. The cache is
        // emptied because its tile layers belonged to this map view.
        if (overlay != null) {
            overlay.removeOverlay();
        }
        if (mapView != null && mapView.getLayers() != null) {
            mapView.getLayers().clear();
        }
        layerHashMap.clear();
        // The full MapHelper teardown runs only if this fragment set it up; otherwise only this
        // map's cache is cleared.
        if (isMapHelperLoad) {
            MapHelper.onDestroy();
        } else {
            MapHelper.clearCache(Common.mapLoaduuid);
        }
        RxBus.getInstance().unRegister(this);
        super.onDestroyView();
    }

    private class OnMapEventListener extends MapEventListener {
        @Override
        public void onMapMoved() {
            super.onMapMoved();
        }

        @Override
        public void onMapStable() {
            super.onMapStable();
        }

        @Override
        public void onMapClicked(MapClickInfo mapClickInfo) {
            // Only single clicks query plot info. The click is converted from map coordinates to
            // WGS84 before the presenter call.
            if (mapClickInfo.getClickType() == ClickType.CLICK_TYPE_SINGLE) {
                MapPos gps84PosOnMap = MapUtil.getPos84FromPosOnMap(m_proj, mapClickInfo.getClickPos());
                //查询点击位置的地块信息
                showLayerUserInfoByLoc(gps84PosOnMap.getX(), gps84PosOnMap.getY());
            }
            super.onMapClicked(mapClickInfo);
        }
    }


    private void initMargin() {
        // Under that exact activity class name, the layer panel and layer button get a 35 dp top
        // margin; everywhere else they get 16 dp.
        if (getActivity() != null && getActivity().getLocalClassName().equals("com.garralin.landprotect_cq.ui.MainActivity")) {//顶部蒙版
            initMarginTop(llLayerContent, 35);
            initMarginTop(stvMapLayer, 35);
        } else {
            initMarginTop(llLayerContent, 16);
            initMarginTop(stvMapLayer, 16);
        }

    }

    private void initMarginTop(View view, float height) {
        // Assumes a RelativeLayout parent; other layout params would throw ClassCastException.
        // Null params leave the view unchanged.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (params != null) {
            params.topMargin = DensityUtil.dip2px(getActivity(), height);
            view.setLayoutParams(params);
        }
    }

    @Override
    public PatrolMapContract.PatrolMapViewContract getAction() {
        return this;
    }


}
