/*
 * Wraps a MapView placed under the container's other children, with the base map from MapHelper
 * and one local vector layer for drawings. Callers pass WGS84 lon/lat; toMap shifts a point to
 * GCJ-02 when Common.is_gcj02 is set and then projects it. showWkt and showTrack add elements to
 * the shared data source and record their points in lastPoints, which zoomToPoints fits the view
 * to. clearShapes empties both, and destroy releases the MapHelper side.
 */
package com.garralin.configtask.ui.frag;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.garralin.core.Common;
import com.garralin.core.bean.GeoPoint;
import com.garralin.core.mapload.MapHelper;
import com.garralin.core.util.GCJ02Util;
import com.garralin.core.util.MapUtil;
import com.garralin.mobile.core.MapBounds;
import com.garralin.mobile.core.MapPos;
import com.garralin.mobile.core.MapPosVector;
import com.garralin.mobile.core.ScreenBounds;
import com.garralin.mobile.core.ScreenPos;
import com.garralin.mobile.datasources.LocalSpatialIndexType;
import com.garralin.mobile.datasources.LocalVectorDataSource;
import com.garralin.mobile.graphics.Color;
import com.garralin.mobile.layers.VectorLayer;
import com.garralin.mobile.projections.Projection;
import com.garralin.mobile.styles.LineStyleBuilder;
import com.garralin.mobile.styles.PointStyleBuilder;
import com.garralin.mobile.ui.MapView;
import com.garralin.mobile.vectorelements.Line;
import com.garralin.mobile.vectorelements.Point;
import com.garralin.mobile.vectorelements.Polygon;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.io.WKTReader;

import java.util.ArrayList;
import java.util.List;

/**
 * 只读小地图：底图（MapHelper）+ 一个矢量图层，用于显示图斑图形或轨迹。
 * 详情、审核详情、轨迹页共用；输入坐标都是 WGS84 经纬度。
 */
public class ShapeMap {
    /**
     * ARGB colors: translucent red fill, solid red outline and solid blue track.
     */
    private static final int FILL_COLOR = 0x33FF0000;
    private static final int LINE_COLOR = 0xFFFF0000;
    private static final int TRACK_COLOR = 0xFF2F86FA;

    private final MapView mapView;
    /**
     * Id of this map when it is registered as an extra map. It stays null when this instance
     * initialized MapHelper itself.
     */
    private String mapUuid;
    /**
     * Chooses the teardown in destroy: a full MapHelper shutdown when true, otherwise only this
     * map's cache.
     */
    private boolean ownsMapHelper;
    private LocalVectorDataSource dataSource;
    /**
     * Latitude and longitude in microdegrees. showWkt replaces the list and showTrack appends to
     * it.
     */
    private List<GeoPoint> lastPoints = new ArrayList<>();

    public ShapeMap(Context context, ViewGroup container) {
        mapView = new MapView(context);
        // Index 0 keeps the map behind any views already in the container.
        container.addView(mapView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mapView.getOptions().setZoomViewEnble(false);
        mapView.getOptions().setRotatable(false);
        // 已有主地图时作为副地图注册，否则本页面初始化 MapHelper（销毁时也由本页面释放）
        if (MapHelper.isInit()) {
            mapUuid = MapHelper.loadNewMap(mapView, true);
        } else {
            MapHelper.init(context.getApplicationContext(), mapView);
            ownsMapHelper = true;
        }
        // Runs in both branches; in the owning branch mapUuid is still null.
        MapHelper.getInstance().initSatellite(mapUuid);
        // The data source uses the map's base projection, so every element added must already be
        // in map coordinates, which toMap and MapUtil supply.
        dataSource = new LocalVectorDataSource(projection(), LocalSpatialIndexType.LOCAL_SPATIAL_INDEX_TYPE_KDTREE);
        mapView.getLayers().add(new VectorLayer(dataSource));
    }

    public MapView getMapView() {
        return mapView;
    }

    private Projection projection() {
        return mapView.getOptions().getBaseProjection();
    }

    private MapPos toMap(MapPos wgs84) {
        // The GCJ-02 shift is applied to lon/lat before projecting.
        return MapUtil.getPosOnMapFrom84(projection(), Common.is_gcj02 ? GCJ02Util.gps84ToGcj02(wgs84) : wgs84);
    }

    /**
     * 画出 WKT 图形并缩放到其范围；WKT 为空或无法解析时返回 false
     */
    public boolean showWkt(String wkt) {
        if (TextUtils.isEmpty(wkt)) {
            return false;
        }
        Geometry geom;
        try {
            geom = new WKTReader().read(wkt);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // Polygons from earlier calls stay on the map; only clearShapes removes them.
        List<Polygon> polygons = Common.is_gcj02
                ? MapUtil.getGcj02PolygonListFromGeom(projection(), geom, FILL_COLOR, LINE_COLOR)
                : MapUtil.getPolygonListFromGeom(projection(), geom, FILL_COLOR, LINE_COLOR);
        for (Polygon polygon : polygons) {
            dataSource.add(polygon);
        }
        // lastPoints is replaced with this geometry only, so zooming fits the latest shape even
        // while older ones are still drawn.
        lastPoints = MapUtil.getListPoints(geom);
        zoomToPoints();
        // A WKT that parses but yields no polygon still returns false, which TestDetailFragment
        // treats as no shape.
        return !polygons.isEmpty();
    }

    /**
     * 按时间顺序画出一段轨迹线，起点绿色、终点红色，并缩放到已画的全部轨迹
     */
    public void showTrack(List<MapPos> wgs84Points) {
        if (wgs84Points == null || wgs84Points.isEmpty()) {
            return;
        }
        MapPosVector poses = new MapPosVector();
        for (MapPos pos : wgs84Points) {
            poses.add(toMap(pos));
            // GeoPoint takes latitude first, both scaled by 1E6 and rounded, e.g. latitude
            // 30.1234567 becomes 30123457.
            lastPoints.add(new GeoPoint((int) Math.round(pos.getY() * 1E6), (int) Math.round(pos.getX() * 1E6)));
        }
        // A single point draws no line, only the two markers, which then sit on the same spot.
        if (poses.size() > 1) {
            LineStyleBuilder lineBuilder = new LineStyleBuilder();
            lineBuilder.setColor(new Color(TRACK_COLOR));
            lineBuilder.setWidth(4f);
            dataSource.add(new Line(poses, lineBuilder.buildStyle()));
        }
        // Green marker on the first point and red on the last.
        dataSource.add(new Point(poses.get(0), pointStyle(0xFF2AA300)));
        dataSource.add(new Point(poses.get((int) poses.size() - 1), pointStyle(0xFFFF5858)));
        zoomToPoints();
    }

    private com.garralin.mobile.styles.PointStyle pointStyle(int argb) {
        PointStyleBuilder builder = new PointStyleBuilder();
        builder.setColor(new Color(argb));
        builder.setSize(12f);
        return builder.buildStyle();
    }

    /**
     * 把 WGS84 点移到地图中心
     */
    public void focus(MapPos wgs84, float zoom) {
        if (wgs84 == null) {
            return;
        }
        // Both moves animate over 0.3 seconds.
        mapView.setFocusPos(toMap(wgs84), 0.3f);
        mapView.setZoom(zoom, 0.3f);
    }

    /**
     * 缩放到最近一次画出的图形/轨迹
     */
    public boolean zoomToPoints() {
        // Returns false without posting anything when MapUtil gives no bounds for lastPoints.
        final MapBounds bounds = MapUtil.getMapBounds(projection(), lastPoints);
        if (bounds == null) {
            return false;
        }
        // 视图尺寸在布局后才有，先排到布局之后
        mapView.post(new Runnable() {
            @Override
            public void run() {
                // Before layout the view size is 0, so the display size is used instead.
                int w = mapView.getWidth() > 0 ? mapView.getWidth() : mapView.getResources().getDisplayMetrics().widthPixels;
                int h = mapView.getHeight() > 0 ? mapView.getHeight() : mapView.getResources().getDisplayMetrics().heightPixels;
                // Keeps an eighth of the shorter side as margin, e.g. 1080x600 gives 75 px on
                // every side.
                int pad = Math.min(w, h) / 8;
                ScreenBounds screenBounds = new ScreenBounds(new ScreenPos(pad, pad), new ScreenPos(w - pad, h - pad));
                mapView.moveToFitBounds(bounds, screenBounds, false, 0);
            }
        });
        return true;
    }

    /**
     * 去掉已画的图形/轨迹（底图不变）
     */
    public void clearShapes() {
        dataSource.clear();
        lastPoints = new ArrayList<>();
    }

    public void destroy() {
        if (dataSource != null) {
            // Drawings are cleared in both cases before the map resources go.
            dataSource.clear();
        }
        if (ownsMapHelper) {
            MapHelper.onDestroy();
        } else {
            MapHelper.clearCache(mapUuid);
        }
    }
}
