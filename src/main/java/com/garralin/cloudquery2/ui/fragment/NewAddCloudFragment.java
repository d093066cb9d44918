/*
 * Lets the user draw a polygon through PlotMapManager by tapping the map, placing the map centre,
 * typing coordinates or nudging a point. It then packs the WKT, centre and mj into the intent from
 * ARouterManager and starts that service. When RxBus delivers a request id, it reads that
 * request's LocalCloud rows and result files and prints area, image range and region names in
 * resultView. onCreateView sets up the map, plot manager and bus registration, and onDestroyView
 * releases them.
 */
package com.garralin.cloudquery2.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.garralin.cloudlib.db.BaseDaoFactory;
import com.garralin.cloudlib.db.manager.LocalCloudDao;
import com.garralin.cloudlib.db.table.LocalCloud;
import com.garralin.cloudquery2.R;
import com.garralin.cloudquery2.util.WktEncryptUtil;
import com.garralin.core.databus.RegisterRxBus;
import com.garralin.core.databus.RxBus;
import com.garralin.core.location.AMapLocationUtil;
import com.garralin.core.location.LocationRefreshBean;
import com.garralin.core.map.DrawType;
import com.garralin.core.map.MoveOrientation;
import com.garralin.core.map.PlotMapManager;
import com.garralin.core.mapload.MapHelper;
import com.garralin.core.navigation.ARouterManager;
import com.garralin.core.util.MapUtil;
import com.garralin.core.util.ToastUtil;
import com.garralin.mobile.core.MapPos;
import com.garralin.mobile.ui.ClickType;
import com.garralin.mobile.ui.MapClickInfo;
import com.garralin.mobile.ui.MapEventListener;
import com.garralin.mobile.ui.MapView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 云查询（主界面按清单 meta-data CLOUD_HOME 创建）：在地图上勾绘范围，交给 CloudService 提交；
 * 结果全部下载后 NewCloudResultReceiver 发出 RxBus "onCloudResult"，本页显示结果。
 */
public class NewAddCloudFragment extends Fragment {
    /** 微调时每次移动的屏幕像素 */
    private static final int MOVE_STEP = 4;

    View tipView;
    View tipView2;
    View moveView;
    View standPointView;
    View inputCoordView;
    View layerSwitchView;
    View adjustView;
    View pointView;
    View viewLayout;
    View closeView;
    View restartView;
    TextureView videoPlayer;

    private Unbinder unbinder;
    private MapView mapView;
    private TextView resultView;
    private String mapUuid;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.cq2_fragment_new_add_cloud, container, false);
        // The returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        mapView = rootView.findViewById(R.id.cq2_mapview);
        resultView = rootView.findViewById(R.id.cq2_result_tv);
        closeView.setOnClickListener(v -> viewLayout.setVisibility(View.GONE));
        initMap();
        // Registration lets the bus call onCloudResult; onDestroyView undoes it so a destroyed
        // view is not updated.
        RxBus.getInstance().register(this);
        return rootView;
    }

    private void initMap() {
        // If MapHelper is already set up, this view gets its own map and mapUuid records it.
        // Otherwise mapUuid stays null, which later selects the one-argument layer picker and
        // skips cache clearing.
        if (MapHelper.isInit()) {
            mapUuid = MapHelper.loadNewMap(mapView, true);
        } else {
            MapHelper.init(requireContext().getApplicationContext(), mapView);
        }
        MapHelper.getInstance().initSatellite(mapUuid);
        MapHelper.getInstance().locateToMyArea(mapView);
        // PlotMapManager is initialized with this map view before start; taps below add points to
        // it.
        PlotMapManager.init(getContext(), mapView);
        PlotMapManager.getInstance().start();
        mapView.setMapEventListener(new MapEventListener() {
            @Override
            public void onMapClicked(MapClickInfo mapClickInfo) {
                // Only single taps add a point, and the screen position is first converted to
                // WGS84 through the base projection.
                if (mapClickInfo.getClickType() == ClickType.CLICK_TYPE_SINGLE) {
                    PlotMapManager.getInstance().addPos(MapUtil.getPos84FromPosOnMap(mapView.getOptions().getBaseProjection(), mapClickInfo.getClickPos()));
                }
            }
        });
    }

    /**
     * Dispatches by view id. The stand-point button adds the map's focus position, so the user can
     * aim by panning instead of tapping.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.new_cloud_btn_send) {
            sendCloud();
        } else if (id == R.id.new_cloud_iv_revoke) {
            PlotMapManager.getInstance().revoke();
        } else if (id == R.id.new_cloud_iv_multipolygon) {
            PlotMapManager.getInstance().multi();
        } else if (id == R.id.iv_stand_point) {
            // 以地图中心（十字）为节点
            pointView.setVisibility(View.VISIBLE);
            PlotMapManager.getInstance().addPos(MapUtil.getPos84FromPosOnMap(mapView.getOptions().getBaseProjection(), mapView.getFocusPos()));
        } else if (id == R.id.iv_input_coord_group) {
            showInputCoord();
        } else if (id == R.id.new_cloud_iv_layer) {
            if (mapUuid == null) {
                MapHelper.getInstance().showChosePop(v);
            } else {
                MapHelper.getInstance().showChosePop(v, mapUuid);
            }
        } else if (id == R.id.iv_adjust) {
            // Starts adjusting and shows the arrow panel that OnMoveClick handles.
            PlotMapManager.getInstance().adjust();
            moveView.setVisibility(View.VISIBLE);
        } else if (id == R.id.new_cloud_tip_close_iv) {
            tipView.setVisibility(View.GONE);
        } else if (id == R.id.new_cloud_tip_close_iv2) {
            tipView2.setVisibility(View.GONE);
        } else if (id == R.id.cloud_map_iv_locate_myarea) {
            MapHelper.getInstance().locateToMyArea(mapView);
        } else if (id == R.id.cloud_map_iv_locate) {
            LocationRefreshBean location = AMapLocationUtil.getInstance(getContext()).getLastLocation();
            // No last location exists before the first fix, so the user is asked to wait.
            if (location == null) {
                ToastUtil.showMsg(getContext(), "正在定位，请稍后");
            } else {
                // Converts the WGS84 fix to map coordinates, centres on it over 0.5 s, then zooms
                // to level 16.
                mapView.setFocusPos(MapUtil.getPosOnMapFrom84(mapView.getOptions().getBaseProjection(), new MapPos(location.getLon(), location.getLat())), 0.5f);
                mapView.setZoom(16, 0.5f);
            }
        } else if (id == R.id.add_title_back) {
            requireActivity().onBackPressed();
        }
    }

    /**
     * Each arrow press shifts the point being adjusted by MOVE_STEP screen pixels; the close
     * button ends adjusting and hides the panel.
     */
    public void OnMoveClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_move_top) {
            PlotMapManager.getInstance().moveAdjustPos(MoveOrientation.TOP, MOVE_STEP);
        } else if (id == R.id.iv_move_bottom) {
            PlotMapManager.getInstance().moveAdjustPos(MoveOrientation.BOTTOM, MOVE_STEP);
        } else if (id == R.id.iv_move_left) {
            PlotMapManager.getInstance().moveAdjustPos(MoveOrientation.LEFT, MOVE_STEP);
        } else if (id == R.id.iv_move_right) {
            PlotMapManager.getInstance().moveAdjustPos(MoveOrientation.RIGHT, MOVE_STEP);
        } else if (id == R.id.iv_move_close) {
            PlotMapManager.getInstance().endAdjust();
            moveView.setVisibility(View.GONE);
        }
    }

    private void showInputCoord() {
        final EditText editText = new EditText(getContext());
        editText.setId(R.id.cq2_coord_input);
        editText.setHint("每行一个点：经度,纬度");
        editText.setMinLines(4);
        new AlertDialog.Builder(requireContext())
                .setTitle("输入坐标")
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> PlotMapManager.getInstance().input(editText.getText().toString()))
                .show();
    }

    /** 把勾绘的范围（WGS84）交给云查询服务 */
    private void sendCloud() {
        String[] wkts = PlotMapManager.getInstance().getWkt(DrawType.TYPE_POLYGON);
        MapPos center = PlotMapManager.getInstance().getCenter(DrawType.TYPE_POLYGON);
        // If either the WKT array or the centre is null, nothing is sent and the toast asks for at
        // least three points.
        if (wkts == null || center == null) {
            ToastUtil.showMsg(getContext(), "请至少勾绘三个点！");
            return;
        }
        // The second element of the WKT array is the one sent and used for the area.
        String wkt = wkts[1];
        Intent intent = ARouterManager.getInstance().startToCLoudService();
        // The name is 云查询 followed by the time to the second, as 14 digits in the form
        // yyyyMMddHHmmss.
        intent.putExtra("bh", "云查询" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()));
        // A fresh random UUID is made for each send and put under the key requsetId as written;
        // onCloudResult later reads rows by request id.
        intent.putExtra("requsetId", UUID.randomUUID().toString());
        intent.putExtra("type", 2);
        intent.putExtra("wkt", wkt);
        // The centre's Y is sent as latitude and its X as longitude.
        intent.putExtra("centerLat", center.getY());
        intent.putExtra("centerLon", center.getX());
        // The area from MapUtil.getArea divided by 666.66 gives mj: an area of 13333.2 yields
        // 20.0.
        intent.putExtra("mj", MapUtil.getArea(wkt) / 666.66);
        requireActivity().startService(intent);
        // The drawing is cleared right after the service starts, so a new polygon can be drawn
        // while this one is analysed.
        PlotMapManager.getInstance().clear();
        resultView.setVisibility(View.VISIBLE);
        resultView.setText("已发送云查询，等待分析结果…");
    }

    /** 一个请求的所有结果文件都已下载 */
    @RegisterRxBus(method = "onCloudResult")
    public void onCloudResult(String requestId) {
        // Events that arrive before the view exists, or with an empty id, are ignored.
        if (resultView == null || TextUtils.isEmpty(requestId)) {
            return;
        }
        // Rows come in insertion order, so the first row's bhOrName heads the text.
        List<LocalCloud> clouds = BaseDaoFactory.getInstance().getBaseDao(LocalCloudDao.class, LocalCloud.class).getByRequestId(requestId);
        StringBuilder text = new StringBuilder();
        for (LocalCloud cloud : clouds) {
            try {
                // A row without a result path gives new File(null), which throws. The catch below
                // turns that, a missing file or bad JSON into an unreadable line for that cloud,
                // while other rows still print.
                JSONObject result = new JSONObject(readText(new File(cloud.resultPath)));
                // The heading is added only while the text is still empty; later rows start on a
                // new line. An mj of 12.345 prints as 面积 12.35 亩.
                text.append(text.length() == 0 ? "云查询结果（" + cloud.bhOrName + "）\n" : "\n")
                        .append(String.format(Locale.CHINA, "面积 %.2f 亩", result.optDouble("mj")));
                List<MapPos> poses = WktEncryptUtil.getWktPoses(cloud.cloudId, result.optString("imgWkt"));
                // The range is printed only when imgWkt yields exactly four positions, using the
                // fourth and the second as x,y pairs with five decimals.
                if (poses != null && poses.size() == 4) {
                    text.append(String.format(Locale.CHINA, "，范围 %.5f,%.5f ~ %.5f,%.5f",
                            poses.get(3).getX(), poses.get(3).getY(), poses.get(1).getX(), poses.get(1).getY()));
                }
                JSONArray regions = result.optJSONArray("regions");
                StringBuilder names = new StringBuilder();
                // Region names are joined with 、, and 无 is shown when there are none.
                for (int i = 0; regions != null && i < regions.length(); i++) {
                    names.append(i == 0 ? "" : "、").append(regions.getJSONObject(i).optString("name"));
                }
                text.append("，涉及：").append(names.length() == 0 ? "无" : names);
            } catch (Exception e) {
                text.append("\n结果文件无法读取：").append(cloud.cloudId);
            }
        }
        resultView.setVisibility(View.VISIBLE);
        // If there are no rows at all, the not-found message is shown.
        resultView.setText(text.length() == 0 ? "没有找到该云查询的结果" : text.toString());
    }

    /**
     * Reads the whole file and decodes it as UTF-8.
     */
    private static String readText(File file) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    @Override
    public void onDestroyView() {
        RxBus.getInstance().unRegister(this);
        PlotMapManager.getInstance().removeAll();
        // Only a map that this fragment loaded itself is cleared from MapHelper's cache.
        if (mapUuid != null) {
            MapHelper.clearCache(mapUuid);
        }
        unbinder.unbind();
        super.onDestroyView();
    }
}
