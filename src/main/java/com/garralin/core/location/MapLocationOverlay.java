/*
 * Draws the my-location marker in a vector layer that the constructor adds to the map at once. The
 * overlay keeps the last WGS84 position, accuracy and heading. Each onRefreshAccuracy or
 * setDirection call rebuilds the whole layer from them: an accuracy polygon, a heading line and
 * the point. Circle and heading vertices are computed on a sphere in WGS84 and only then
 * converted, vertex by vertex, through toMap.
 */
package com.garralin.core.location;

import android.content.Context;
import android.location.Location;

import com.garralin.core.Common;
import com.garralin.core.util.GCJ02Util;
import com.garralin.mobile.core.MapPos;
import com.garralin.mobile.core.MapPosVector;
import com.garralin.mobile.datasources.LocalSpatialIndexType;
import com.garralin.mobile.datasources.LocalVectorDataSource;
import com.garralin.mobile.graphics.Color;
import com.garralin.mobile.layers.VectorLayer;
import com.garralin.mobile.projections.Projection;
import com.garralin.mobile.styles.LineStyle;
import com.garralin.mobile.styles.LineStyleBuilder;
import com.garralin.mobile.styles.PointStyle;
import com.garralin.mobile.styles.PointStyleBuilder;
import com.garralin.mobile.styles.PolygonStyle;
import com.garralin.mobile.styles.PolygonStyleBuilder;
import com.garralin.mobile.ui.MapView;
import com.garralin.mobile.vectorelements.Line;
import com.garralin.mobile.vectorelements.Point;
import com.garralin.mobile.vectorelements.Polygon;

/**
 * 地图上的“我的位置”标注：位置点、精度圆和朝向线，放在自己的矢量图层里。
 * 位置按 WGS84 传入，GCJ02 底图（Common.is_gcj02）时先做偏移。
 */
public class MapLocationOverlay {
    /**
     * Sphere radius in metres used by destination.
     */
    private static final double EARTH_RADIUS = 6378137.0;
    /**
     * One vertex every 10 degrees of bearing.
     */
    private static final int CIRCLE_SEGMENTS = 36;
    /** 朝向线长度（米） */
    private static final double HEADING_LENGTH = 20;

    private final MapView mapView;
    private final Projection projection;
    private final LocalVectorDataSource dataSource;
    private final VectorLayer layer;
    private final PointStyle pointStyle;
    private final PolygonStyle accuracyStyle;
    private final LineStyle headingStyle;

    /**
     * Null until the first position arrives; refresh draws nothing before then.
     */
    private MapPos position84;
    private float accuracy;
    /**
     * NaN means no heading yet, so no heading line is drawn.
     */
    private float direction = Float.NaN;

    public MapLocationOverlay(Context context, MapView mapView) {
        this.mapView = mapView;
        this.projection = mapView.getOptions().getBaseProjection();
        dataSource = new LocalVectorDataSource(projection, LocalSpatialIndexType.LOCAL_SPATIAL_INDEX_TYPE_KDTREE);
        layer = new VectorLayer(dataSource);
        mapView.getLayers().add(layer);

        PointStyleBuilder pointStyleBuilder = new PointStyleBuilder();
        pointStyleBuilder.setColor(new Color(0xFF2F86FA));
        pointStyleBuilder.setSize(12);
        pointStyle = pointStyleBuilder.buildStyle();

        LineStyleBuilder borderBuilder = new LineStyleBuilder();
        borderBuilder.setColor(new Color(0x802F86FA));
        borderBuilder.setWidth(1);
        PolygonStyleBuilder accuracyBuilder = new PolygonStyleBuilder();
        accuracyBuilder.setColor(new Color(0x302F86FA));
        accuracyBuilder.setLineStyle(borderBuilder.buildStyle());
        accuracyStyle = accuracyBuilder.buildStyle();

        LineStyleBuilder headingBuilder = new LineStyleBuilder();
        headingBuilder.setColor(new Color(0xFF2F86FA));
        headingBuilder.setWidth(3);
        headingStyle = headingBuilder.buildStyle();
    }

    /**
     * 刷新位置与精度。
     *
     * @param lon      经度（WGS84）
     * @param lat      纬度（WGS84）
     * @param accuracy 精度半径（米），不大于 0 时不画精度圆
     */
    public void onRefreshAccuracy(double lon, double lat, float accuracy) {
        this.position84 = new MapPos(lon, lat);
        this.accuracy = accuracy;
        refresh();
    }

    public void onRefreshAccuracy(Location location) {
        if (location == null) {
            return;
        }
        // Location.getAccuracy returns 0 when the fix has no accuracy, which leaves out the
        // circle.
        onRefreshAccuracy(location.getLongitude(), location.getLatitude(), location.getAccuracy());
    }

    /**
     * 设置朝向（方位角，正北为 0 度，顺时针）。
     */
    public void setDirection(float direction) {
        this.direction = direction;
        // Before any position arrives, this only stores the heading; the heading shows with the
        // next position refresh.
        refresh();
    }

    /**
     * 清除标注并把图层从地图移除。
     */
    public void removeOverlay() {
        dataSource.clear();
        mapView.getLayers().remove(layer);
    }

    private void refresh() {
        if (position84 == null) {
            return;
        }
        // Clears first, so each refresh replaces the marker instead of adding another.
        dataSource.clear();
        MapPos center = toMap(position84);
        if (accuracy > 0) {
            MapPosVector circle = new MapPosVector();
            for (int i = 0; i < CIRCLE_SEGMENTS; i++) {
                // Vertex i lies accuracy metres from the centre on bearing 10 times i; for
                // example, i = 9 gives bearing 90, due east.
                circle.add(toMap(destination(position84, accuracy, 360.0 * i / CIRCLE_SEGMENTS)));
            }
            dataSource.add(new Polygon(circle, accuracyStyle));
        }
        if (!Float.isNaN(direction)) {
            MapPosVector heading = new MapPosVector();
            heading.add(center);
            heading.add(toMap(destination(position84, HEADING_LENGTH, direction)));
            dataSource.add(new Line(heading, headingStyle));
        }
        // The point is added after the circle and the line.
        dataSource.add(new Point(center, pointStyle));
    }

    private MapPos toMap(MapPos wgs84) {
        return projection.fromWgs84(Common.is_gcj02 ? GCJ02Util.gps84ToGcj02(wgs84) : wgs84);
    }

    // 球面上从 start 沿方位角 bearing（度）前进 distance 米后的点
    private static MapPos destination(MapPos start, double distance, double bearing) {
        // Uses the spherical destination formula. The angular distance is distance / EARTH_RADIUS,
        // so 20 metres is about 3.1e-6 radians. MapPos x is longitude and y is latitude, both in
        // degrees.
        double lat1 = Math.toRadians(start.getY());
        double lon1 = Math.toRadians(start.getX());
        double angular = distance / EARTH_RADIUS;
        double theta = Math.toRadians(bearing);
        double lat2 = Math.asin(Math.sin(lat1) * Math.cos(angular)
                + Math.cos(lat1) * Math.sin(angular) * Math.cos(theta));
        double lon2 = lon1 + Math.atan2(Math.sin(theta) * Math.sin(angular) * Math.cos(lat1),
                Math.cos(angular) - Math.sin(lat1) * Math.sin(lat2));
        return new MapPos(Math.toDegrees(lon2), Math.toDegrees(lat2));
    }
}
