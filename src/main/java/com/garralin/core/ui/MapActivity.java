/*
 * Map screen where the user draws a shape; the result goes over RxBus to the class given to start.
 * initView configures the MapView, loads map layers through MapHelper and adds MapDrawFragment for
 * drawing. It also subscribes to location fixes and the orientation sensor, which feed
 * MapLocationOverlay. When the fragment reports a finished drawing, sendWkt shows a loading state
 * and posts the wkt string to the stored target class, and later bus events restore the screen or
 * close it. onDestroy undoes the bus registration, the MapHelper load and the location listener.
 */
package com.garralin.core.ui;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.garralin.core.Common;
import com.garralin.core.R;
import com.garralin.core.base.BaseImmersiveActivity;
import com.garralin.core.contract.MapContract;
import com.garralin.core.databus.RegisterRxBus;
import com.garralin.core.databus.RxBus;
import com.garralin.core.location.AMapLocationUtil;
import com.garralin.core.location.LocationRefreshBean;
import com.garralin.core.location.MapLocationOverlay;
import com.garralin.core.location.MySensorListener;
import com.garralin.core.map.PlotMapManager;
import com.garralin.core.mapload.MapHelper;
import com.garralin.core.presenter.MapPresenter;
import com.garralin.core.util.DensityUtil;
import com.garralin.core.util.LogUtils;
import com.garralin.core.util.MapUtil;
import com.garralin.core.util.StatusBarUtils;
import com.garralin.core.util.ToastUtil;
import com.garralin.mobile.core.MapPos;
import com.garralin.mobile.core.ScreenPos;
import com.garralin.mobile.ui.MapView;

public class MapActivity extends BaseImmersiveActivity<MapContract.MapPresenterContract, MapContract.MapViewContract> implements MapContract.MapViewContract , MapDrawFragment.FragmentCallBack {
    private MapView mapView;
    private static String SKIP_NAME = "SkipName";
    private FragmentManager supportManager;
    private boolean isShowSkip = false;
    private MapDrawFragment mapDrawFragment;
    private SensorManager mSensorManager;
    private Sensor mSensor;
    private MySensorListener sensorListener;
    private MapLocationOverlay overlay;
    private AMapLocationUtil aMapUtil;
    private long startTime;//拿数据的时候开启时间，用于筛选合格的首次定位数据
    /**
     * Static, so the target set in start is still there when this activity's instance reads it in
     * sendWkt; each start call overwrites it.
     */
    private static Class mToClass;
    private boolean isTouchedMap = false;
    private Handler handler = new Handler();
    private Runnable locationRun = new Runnable() {
        @Override
        public void run() {
            mapLocation();
        }
    };
    private boolean isMapHelperLoad;

    AMapLocationUtil.OnAMapLocationListener onAMapLocationListener = new AMapLocationUtil.OnAMapLocationListener() {
        @Override
        public void onAMapLocationSuccess(LocationRefreshBean bean, boolean isFirstLocation) {
            if (isFirstLocation) {
                // On the first fix the map recenters if the fix arrives within 5 seconds of
                // refreshLocation or the user has not touched the map yet. For example, a fix at 7
                // s after the user dragged the map leaves the view alone, while a fix at 3 s
                // recenters it anyway.
                if (System.currentTimeMillis() - startTime <= 5 * 1000 || !isTouchedMap) {
                    mapLocation();
                }
            }
            // Every fix, first or not, passes its lon, lat and accuracy to the overlay.
            if (overlay != null)
                overlay.onRefreshAccuracy(bean.getLon(), bean.getLat(), bean.getAccuracy());
        }

        @Override
        public void onAMapLocationFail(String s) {

        }
    };


    public static void start(Context context, Class clz, boolean isShowSkip) {
        mToClass = clz;
        Intent intent = new Intent(context, MapActivity.class);
        intent.putExtra(SKIP_NAME, isShowSkip);
        context.startActivity(intent);
    }


    @Override
    protected void initView() {
        StatusBarUtils.setTextDark(MapActivity.this, false);
        RxBus.getInstance().register(this);
        isShowSkip = getIntent().getBooleanExtra(SKIP_NAME, false);
        mapView = findViewById(R.id.mapview);
        mapView.getOptions().setTileThreadPoolSize(8);
        mapView.getOptions().setZoomViewEnble(false);
        mapView.getOptions().setRotatable(false);
        mapView.getOptions().setScaleBarAlignment(-1, -1);
        mapView.getOptions().setScaleBarPadding(new ScreenPos(DensityUtil.dip2px(this, 10), DensityUtil.dip2px(this, 60)));
        mapView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isTouchedMap = true;
                // Returning false lets the map still handle the gesture; the flag only records
                // that the user has interacted.
                return false;
            }
        });
        // Starts centred on a fixed point converted by MapUtil into the map's base projection,
        // with 0 as the second argument where mapLocation uses 0.5.
        mapView.setFocusPos(MapUtil.getPosOnMapFrom84(mapView.getOptions().getBaseProjection(), new MapPos(106.54, 29.59)), 0);
        mapView.setZoom(13, 0);
        //地图加载共用
        if (MapHelper.isInit()) {
            Common.mapLoaduuid = MapHelper.loadNewMap(mapView, true);
        } else {
            MapHelper.init(getApplicationContext(), mapView);
            isMapHelperLoad=true;
        }
        MapHelper.getInstance().initSatellite(Common.mapLoaduuid);
        supportManager = getSupportFragmentManager();
        initFragment();
        //定位
        aMapUtil = AMapLocationUtil.getInstance(mContext);
        overlay = new MapLocationOverlay(mContext, mapView);
        registLocation();
        refreshLocation();
    }


    public MapView getMapView() {
        return mapView;
    }


    private void initFragment() {
        if (null == mapDrawFragment) {
            mapDrawFragment = new MapDrawFragment();
        }
        mapDrawFragment.setShowSkip(isShowSkip);
        //绘图条加载
        PlotMapManager.init(this, mapView);
        // The fragment is added into R.id.frame under a tag, after PlotMapManager has been set up
        // with this map view.
        supportManager.beginTransaction().add(R.id.frame, mapDrawFragment, "mapDrawFragment").show(mapDrawFragment).commit();
    }
    private void registLocation() {
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // Sensor events reach the overlay only between onResume and onStop, where this listener is
        // registered and unregistered.
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        sensorListener = new MySensorListener();
        sensorListener.setMapLocationOverlay(overlay);
    }

    private void refreshLocation() {
        // Marks the start of the 5-second window used by the first-fix check in
        // onAMapLocationSuccess.
        startTime = System.currentTimeMillis();
        LogUtils.i("locTest", System.currentTimeMillis() + "   refreshLocation: ");
        aMapUtil.addOnAMapLocationListener(onAMapLocationListener);
    }

    /**
     * Recenters on the last known fix and zooms to 16, with 0.5 as the second argument of both
     * calls; without a fix it only shows a toast.
     */
    public void mapLocation() {
        LocationRefreshBean lastLocation = aMapUtil.getLastLocation();
        if (lastLocation != null) {
            mapView.setFocusPos(MapUtil.getPosOnMapFrom84(mapView.getOptions().getBaseProjection(), new MapPos(lastLocation.getLon(), lastLocation.getLat())), 0.5f);
            mapView.setZoom(16, 0.5f);
        } else {
            ToastUtil.showMsg(mContext, "抱歉，未获取到您的位置！");
        }
    }

    @Override
    protected MapContract.MapPresenterContract getPresenter() {
        return new MapPresenter();
    }

    @Override
    protected int getLayout() {
        // The license is registered each time the layout id is requested.
        MapView.registerLicense("YOUR_MAP_LICENSE_KEY", this.getApplicationContext());
        return R.layout.activity_map;
    }

    @Override
    protected void bindClick() {

    }


    @Override
    public MapContract.MapViewContract getAction() {
        return this;
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (mSensorManager != null) {
            mSensorManager.registerListener(sensorListener, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(sensorListener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the RxBus registration in initView, so the annotated handlers stop receiving
        // events.
        RxBus.getInstance().unRegister(this);
        if(isMapHelperLoad){
            MapHelper.onDestroy();
        }else{
            MapHelper.clearCache(Common.mapLoaduuid);
        }
        if (onAMapLocationListener != null) {
            // Removing the listener stops later fixes from moving a map that has been torn down.
            aMapUtil.removeOnAMapLocationListener(onAMapLocationListener);
        }
        handler.removeCallbacks(locationRun);
    }


    @Override
    public void sendWkt(String wkt) {
        // The loading state stays until a finishDialog bus event calls stateMain.
        stateLoading();
        // Sends the drawn wkt with action onDrawFinish to the class passed to start.
        RxBus.getInstance().sendDataActoin(wkt, "onDrawFinish", mToClass);
    }


    @RegisterRxBus(method = "finishDialog")
    public void finishDialog(String msg) {
        stateMain();
    }


    /**
     * Bus event that closes this screen; its message is not used.
     */
    @RegisterRxBus(method = "mapActivityFinish")
    public void mapActivityFinish(String msg) {

        this.finish();
    }

}
