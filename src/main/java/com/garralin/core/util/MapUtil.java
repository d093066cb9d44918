/*
 * Connects WGS84 degrees, the map Projection and JTS geometries. The point helpers call
 * Projection.fromWgs84 or toWgs84 directly. getArea parses WKT; when the envelope fits
 * longitude/latitude bounds, it reprojects a copy onto an equal-area cylinder before measuring,
 * and otherwise it measures in planar units. The polygon builders flatten any geometry into its
 * JTS polygons, project every ring vertex (optionally through GCJ02Util first) and wrap each one
 * as a map Polygon that shares one style.
 */
package com.garralin.core.util;

import com.garralin.core.bean.GeoPoint;
import com.garralin.mobile.core.MapBounds;
import com.garralin.mobile.core.MapPos;
import com.garralin.mobile.core.MapPosVector;
import com.garralin.mobile.core.MapPosVectorVector;
import com.garralin.mobile.graphics.Color;
import com.garralin.mobile.projections.Projection;
import com.garralin.mobile.styles.LineStyleBuilder;
import com.garralin.mobile.styles.PolygonStyle;
import com.garralin.mobile.styles.PolygonStyleBuilder;
import com.garralin.mobile.vectorelements.Polygon;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.CoordinateFilter;
import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryCollection;
import com.vividsolutions.jts.io.ParseException;
import com.vividsolutions.jts.io.WKTReader;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图坐标工具：WGS84 与地图投影坐标互转、WKT 面积、JTS 几何转地图面要素。
 */
public class MapUtil {
    // WGS84 椭球长半轴与第一偏心率
    private static final double WGS84_A = 6378137.0;
    /**
     * First eccentricity squared. WGS84_E is its square root, and both are used by authalicQ.
     */
    private static final double WGS84_E2 = 0.00669437999014;
    private static final double WGS84_E = Math.sqrt(WGS84_E2);
    private static final float POLYGON_LINE_WIDTH = 2f;

    /** WGS84 经纬度 → 地图投影坐标 */
    public static MapPos getPosOnMapFrom84(Projection proj, MapPos wgs84) {
        return proj.fromWgs84(wgs84);
    }

    /** 微度经纬度点 → 地图投影坐标 */
    public static MapPos getPosOnMapFromGeoPoint(Projection proj, GeoPoint point) {
        return proj.fromWgs84(new MapPos(point.getLon(), point.getLat()));
    }

    /** 地图投影坐标 → WGS84 经纬度 */
    public static MapPos getPos84FromPosOnMap(Projection proj, MapPos posOnMap) {
        return proj.toWgs84(posOnMap);
    }

    /**
     * WKT 面积（平方米）。经纬度坐标按 WGS84 椭球的等积投影计算，投影坐标直接算平面面积；
     * WKT 为空或格式错误时返回 0。
     */
    public static double getArea(String wkt) {
        // trim catches whitespace-only text and treats it like null, so it gives area 0 without
        // calling the parser.
        if (wkt == null || wkt.trim().isEmpty()) {
            return 0;
        }
        Geometry geom;
        try {
            geom = new WKTReader().read(wkt);
        } catch (ParseException e) {
            e.printStackTrace();
            // Malformed WKT is logged and reported as area 0, so callers cannot tell it apart from
            // an empty geometry.
            return 0;
        }
        if (geom.isEmpty()) {
            return 0;
        }
        // If any coordinate lies outside ±180 longitude or ±90 latitude, the geometry is taken as
        // already projected. Its area is then in the square of whatever unit those coordinates
        // use.
        if (!isLonLat(geom)) {
            return geom.getArea();
        }
        // apply edits coordinates in place, so the reprojection works on a copy and geom keeps its
        // degrees.
        Geometry projected = (Geometry) geom.clone();
        projected.apply(new CoordinateFilter() {
            @Override
            public void filter(Coordinate c) {
                // 兰伯特等积圆柱投影：x = a·λ，y = a·q(φ)/2，面积与椭球面积相等
                double lat = Math.toRadians(c.y);
                // Longitude scales linearly: one degree becomes 6378137 × 0.0174533 ≈ 111319.5 m
                // at any latitude. The authalic y then compresses latitudes so that areas are
                // preserved, not shapes.
                c.x = WGS84_A * Math.toRadians(c.x);
                c.y = WGS84_A * authalicQ(lat) / 2;
            }
        });
        // The filter changed coordinates directly, so JTS must drop cached data such as the
        // envelope before the geometry is used again.
        projected.geometryChanged();
        return projected.getArea();
    }

    /**
     * 几何的全部顶点（经纬度），返回 ArrayList。
     */
    public static List<GeoPoint> getListPoints(Geometry geom) {
        ArrayList<GeoPoint> points = new ArrayList<>();
        if (geom == null) {
            return points;
        }
        for (Coordinate c : geom.getCoordinates()) {
            // Latitude (y) is passed first and longitude (x) second, each scaled by 1E6 and
            // rounded, so (116.397128, 39.916527) gives 39916527 then 116397128. JTS rings repeat
            // their first coordinate at the end, so that vertex appears twice per ring, and
            // interior rings are included.
            points.add(new GeoPoint((int) Math.round(c.y * 1E6), (int) Math.round(c.x * 1E6)));
        }
        return points;
    }

    /**
     * 点集在地图投影下的外包矩形，点集为空时返回 null。
     */
    public static MapBounds getMapBounds(Projection proj, List<GeoPoint> points) {
        if (points == null || points.isEmpty()) {
            return null;
        }
        // The maxima start at -Double.MAX_VALUE, not Double.MIN_VALUE. MIN_VALUE is the smallest
        // positive double and would give wrong results for negative coordinates.
        double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE;
        double maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        for (GeoPoint point : points) {
            MapPos pos = getPosOnMapFromGeoPoint(proj, point);
            minX = Math.min(minX, pos.getX());
            minY = Math.min(minY, pos.getY());
            maxX = Math.max(maxX, pos.getX());
            maxY = Math.max(maxY, pos.getY());
        }
        return new MapBounds(new MapPos(minX, minY), new MapPos(maxX, maxY));
    }

    /**
     * WGS84 几何中的每个面转为地图面要素（含内环）。fillColor/lineColor 为 ARGB。
     */
    public static List<Polygon> getPolygonListFromGeom(Projection proj, Geometry geom, int fillColor, int lineColor) {
        return buildPolygons(proj, geom, fillColor, lineColor, false);
    }

    /**
     * 同 getPolygonListFromGeom，但先把 WGS84 坐标转为 GCJ02。
     */
    public static List<Polygon> getGcj02PolygonListFromGeom(Projection proj, Geometry geom, int fillColor, int lineColor) {
        return buildPolygons(proj, geom, fillColor, lineColor, true);
    }

    private static List<Polygon> buildPolygons(Projection proj, Geometry geom, int fillColor, int lineColor, boolean gcj02) {
        List<Polygon> result = new ArrayList<>();
        if (geom == null || geom.isEmpty()) {
            return result;
        }
        // The fill and outline style is built once, and the same PolygonStyle instance is given to
        // every returned polygon.
        LineStyleBuilder lineStyleBuilder = new LineStyleBuilder();
        lineStyleBuilder.setColor(new Color(lineColor));
        lineStyleBuilder.setWidth(POLYGON_LINE_WIDTH);
        PolygonStyleBuilder styleBuilder = new PolygonStyleBuilder();
        styleBuilder.setColor(new Color(fillColor));
        styleBuilder.setLineStyle(lineStyleBuilder.buildStyle());
        PolygonStyle style = styleBuilder.buildStyle();

        List<com.vividsolutions.jts.geom.Polygon> jtsPolygons = new ArrayList<>();
        // Only Polygon parts survive flattening. Points and lines in the input are dropped, so a
        // LineString on its own yields an empty list.
        collectPolygons(geom, jtsPolygons);
        for (com.vividsolutions.jts.geom.Polygon jtsPolygon : jtsPolygons) {
            MapPosVector poses = toMapPoses(proj, jtsPolygon.getExteriorRing().getCoordinates(), gcj02);
            MapPosVectorVector holes = new MapPosVectorVector();
            for (int i = 0; i < jtsPolygon.getNumInteriorRing(); i++) {
                holes.add(toMapPoses(proj, jtsPolygon.getInteriorRingN(i).getCoordinates(), gcj02));
            }
            result.add(new Polygon(poses, holes, style));
        }
        return result;
    }

    private static void collectPolygons(Geometry geom, List<com.vividsolutions.jts.geom.Polygon> out) {
        // In JTS, MultiPolygon is a GeometryCollection subclass, so it and any nested collections
        // recurse through here. Empty polygons are skipped.
        if (geom instanceof com.vividsolutions.jts.geom.Polygon) {
            if (!geom.isEmpty()) out.add((com.vividsolutions.jts.geom.Polygon) geom);
        } else if (geom instanceof GeometryCollection) {
            for (int i = 0; i < geom.getNumGeometries(); i++) {
                collectPolygons(geom.getGeometryN(i), out);
            }
        }
    }

    private static MapPosVector toMapPoses(Projection proj, Coordinate[] coordinates, boolean gcj02) {
        MapPosVector poses = new MapPosVector();
        for (Coordinate c : coordinates) {
            MapPos wgs84 = new MapPos(c.x, c.y);
            // The GCJ02 shift is applied to the degree values, and its result is what fromWgs84
            // projects. x carries longitude and y carries latitude.
            poses.add(proj.fromWgs84(gcj02 ? GCJ02Util.gps84ToGcj02(wgs84) : wgs84));
        }
        return poses;
    }

    private static boolean isLonLat(Geometry geom) {
        Envelope env = geom.getEnvelopeInternal();
        return env.getMinX() >= -180 && env.getMaxX() <= 180 && env.getMinY() >= -90 && env.getMaxY() <= 90;
    }

    // 等积纬度函数 q(φ)
    private static double authalicQ(double lat) {
        // Authalic q(φ) on the WGS84 ellipsoid. At φ = 0 both terms vanish, so the equator maps to
        // y = 0. Both terms are odd in sin φ, so southern latitudes give negative y.
        double sin = Math.sin(lat);
        double esin = WGS84_E * sin;
        return (1 - WGS84_E2) * (sin / (1 - esin * esin)
                - (1 / (2 * WGS84_E)) * Math.log((1 - esin) / (1 + esin)));
    }
}
