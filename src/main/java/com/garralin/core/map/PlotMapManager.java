/*
 * Holds the shape being drawn as a list of parts, each a list of WGS84 vertices, and rebuilds its
 * own vector layer from that list after each edit. init creates the single instance for a map
 * view, and getInstance hands it out. start or input put the layer on the map; addPos, revoke and
 * multi edit the parts; adjust mode nudges the newest vertex by screen pixels. Drawing shows parts
 * of any size, but getWkt and getCenter build JTS geometry only from parts of three or more
 * vertices.
 */
package com.garralin.core.map;

import android.content.Context;

import com.garralin.core.util.MapUtil;
import com.garralin.core.util.ToastUtil;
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
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.io.ParseException;
import com.vividsolutions.jts.io.WKTReader;
import com.vividsolutions.jts.io.WKTWriter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 在 MapView 上勾绘多边形：节点按 WGS84 保存，可撤销、多部件（multi 开始新部件）、
 * 调整模式下按屏幕像素移动最后一个节点。绘制结果以 WKT 输出（单部件 POLYGON，多部件 MULTIPOLYGON）。
 */
public class PlotMapManager {
    /**
     * Replaced on each init; getInstance throws until the first init.
     */
    private static PlotMapManager instance;

    private static final int COLOR_LINE = 0xFF2F86FA;
    private static final int COLOR_FILL = 0x552F86FA;
    private static final int COLOR_ADJUST = 0xFFFF4040;

    private final Context context;
    private final MapView mapView;
    /**
     * Null before ensureLayer and again after removeAll; redraw does nothing while it is null.
     */
    private LocalVectorDataSource dataSource;
    private VectorLayer layer;
    /** 各部件节点（WGS84，x 经度 y 纬度），最后一个是正在绘制的部件 */
    private final List<List<MapPos>> parts = new ArrayList<>();
    /**
     * While true, addPos ignores new vertices and redraw marks the newest vertex with
     * adjustPointStyle.
     */
    private boolean adjust;

    private final LineStyle lineStyle;
    private final PolygonStyle polygonStyle;
    private final PointStyle pointStyle;
    private final PointStyle adjustPointStyle;

    private PlotMapManager(Context context, MapView mapView) {
        this.context = context;
        this.mapView = mapView;
        // parts always holds at least one list: resetParts adds an empty one, revoke never drops
        // the last, and input replaces them only with a non-empty parse result. Because of this,
        // currentPart can always index the last element.
        parts.add(new ArrayList<MapPos>());

        LineStyleBuilder lineStyleBuilder = new LineStyleBuilder();
        lineStyleBuilder.setColor(new Color(COLOR_LINE));
        lineStyleBuilder.setWidth(2);
        lineStyle = lineStyleBuilder.buildStyle();

        PolygonStyleBuilder polygonStyleBuilder = new PolygonStyleBuilder();
        polygonStyleBuilder.setColor(new Color(COLOR_FILL));
        polygonStyleBuilder.setLineStyle(lineStyle);
        polygonStyle = polygonStyleBuilder.buildStyle();

        PointStyleBuilder pointStyleBuilder = new PointStyleBuilder();
        pointStyleBuilder.setColor(new Color(COLOR_LINE));
        pointStyleBuilder.setSize(8);
        pointStyle = pointStyleBuilder.buildStyle();

        PointStyleBuilder adjustStyleBuilder = new PointStyleBuilder();
        adjustStyleBuilder.setColor(new Color(COLOR_ADJUST));
        adjustStyleBuilder.setSize(12);
        adjustPointStyle = adjustStyleBuilder.buildStyle();
    }

    /**
     * 绑定地图。再次调用时先清除上一张地图上的绘制图层。
     */
    public static void init(Context context, MapView mapView) {
        if (instance != null) {
            // Removes the old instance's layer from its own map view before the new instance takes
            // over.
            instance.removeAll();
        }
        instance = new PlotMapManager(context, mapView);
    }

    public static PlotMapManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("PlotMapManager未初始化，请先调用init");
        }
        return instance;
    }

    /**
     * 开始绘制：清空节点，把绘制图层放到地图最上层。
     */
    public void start() {
        // Leaves a single empty part, dropping any shape drawn before.
        resetParts();
        adjust = false;
        ensureLayer();
        mapView.getLayers().add(layer);
        redraw();
    }

    /**
     * 在当前部件末尾加一个节点（WGS84）。调整模式下不加点。
     */
    public void addPos(MapPos wgs84) {
        // Null positions, and positions sent in adjust mode, are dropped without notice.
        if (wgs84 == null || adjust) {
            return;
        }
        ensureLayer();
        currentPart().add(wgs84);
        redraw();
    }

    /**
     * 撤销：删除当前部件的最后一个节点；当前部件为空时回到上一个部件。
     */
    public void revoke() {
        // For example, with parts [[a, b, c], []] the first call drops the empty part and the next
        // removes c. With a single empty part, nothing changes.
        List<MapPos> current = currentPart();
        if (!current.isEmpty()) {
            current.remove(current.size() - 1);
        } else if (parts.size() > 1) {
            parts.remove(parts.size() - 1);
        }
        redraw();
    }

    /**
     * 结束当前部件并开始新部件（多部件面）。当前部件不足 3 个节点时不处理。
     */
    public void multi() {
        // A newly started part is empty, so calling multi again straight away only shows the
        // toast; two empty parts never follow each other.
        if (currentPart().size() < 3) {
            ToastUtil.showMsgInCenterShort(context, "当前图形至少需要3个节点");
            return;
        }
        parts.add(new ArrayList<MapPos>());
        redraw();
    }

    /**
     * 进入调整模式：之后 moveAdjustPos 移动最后一个节点，点击地图不再加点。
     */
    public void adjust() {
        adjust = true;
        // The mode is set even when there are no vertices; moveAdjustPos then does nothing until a
        // vertex exists.
        if (lastPart() == null) {
            ToastUtil.showMsgInCenterShort(context, "请先添加节点");
        }
        redraw();
    }

    public void endAdjust() {
        adjust = false;
        redraw();
    }

    public boolean isAdjust() {
        return adjust;
    }

    /**
     * 调整模式下把最后一个节点沿屏幕方向移动 step 个像素。
     */
    public void moveAdjustPos(MoveOrientation orientation, int step) {
        // The vertex moved is the last of lastPart, which lies in the previous part while the
        // current one is still empty.
        List<MapPos> part = lastPart();
        if (!adjust || orientation == null || part == null) {
            return;
        }
        float dx = 0;
        float dy = 0;
        // Screen y grows downward, so TOP gives a negative dy.
        switch (orientation) {
            case TOP:
                dy = -step;
                break;
            case BOTTOM:
                dy = step;
                break;
            case LEFT:
                dx = -step;
                break;
            case RIGHT:
                dx = step;
                break;
        }
        Projection proj = mapView.getOptions().getBaseProjection();
        int index = part.size() - 1;
        // The vertex goes from WGS84 to map projection to screen, is shifted, then goes back. For
        // example, step 5 to the LEFT moves screen (200, 300) to (195, 300), and that point is
        // converted back to WGS84.
        ScreenPos screenPos = mapView.mapToScreen(MapUtil.getPosOnMapFrom84(proj, part.get(index)));
        MapPos moved = mapView.screenToMap(new ScreenPos(screenPos.getX() + dx, screenPos.getY() + dy));
        part.set(index, MapUtil.getPos84FromPosOnMap(proj, moved));
        redraw();
    }

    /**
     * 图形中心（WGS84，x 经度 y 纬度）：取质心，质心不在图形内时取内部点。没有完整的面时返回 null。
     */
    public MapPos getCenter(DrawType type) {
        // Built in WGS84, so the centroid is computed in degree space, not in the map projection.
        Geometry geom = buildGeometry(parts, null);
        if (geom == null) {
            return null;
        }
        com.vividsolutions.jts.geom.Point center = geom.getCentroid();
        try {
            if (!geom.contains(center)) {
                // For a concave shape such as a C, the centroid can fall outside; the interior
                // point lies inside the shape.
                center = geom.getInteriorPoint();
            }
        } catch (RuntimeException e) {
            // 自相交等无效图形无法做包含判断，直接用质心
        }
        return new MapPos(center.getX(), center.getY());
    }

    /**
     * 绘制结果 WKT：[0] 为地图基础投影坐标，[1] 为 WGS84 经纬度。只统计不少于 3 个节点的部件，
     * 没有时返回 null。
     */
    public String[] getWkt(DrawType type) {
        Geometry geom84 = buildGeometry(parts, null);
        if (geom84 == null) {
            return null;
        }
        // A second build from the same parts, converted with the map's base projection; it cannot
        // be null once the WGS84 build was not.
        Geometry geomMap = buildGeometry(parts, mapView.getOptions().getBaseProjection());
        WKTWriter writer = new WKTWriter();
        return new String[]{writer.write(geomMap), writer.write(geom84)};
    }

    /**
     * 用输入的坐标替换当前图形。支持 POLYGON/MULTIPOLYGON WKT，或逐点输入“经度,纬度”
     * （点之间用换行或 ';' 分隔，部件之间用 '|' 或 '#' 分隔，每点可带点号“点号,经度,纬度”，
     * 纬度在前时自动调换）。每个部件至少 3 个点，格式错误返回 false。
     */
    public boolean input(String coords) {
        // parts is replaced only after a successful parse, so bad input leaves the current shape
        // as it was.
        List<List<MapPos>> parsed = parseCoords(coords);
        if (parsed == null) {
            ToastUtil.showMsgInCenterShort(context, "坐标格式错误，请逐行输入至少3个点的“经度,纬度”");
            return false;
        }
        parts.clear();
        parts.addAll(parsed);
        adjust = false;
        ensureLayer();
        mapView.getLayers().add(layer);
        redraw();
        // Fits the view to the new shape using map projection coordinates.
        zoomToParts();
        return true;
    }

    /**
     * 清空节点（保留绘制图层）。
     */
    public void clear() {
        // Unlike removeAll, this keeps the layer on the map and redraws it empty.
        resetParts();
        adjust = false;
        redraw();
    }

    /**
     * 清空节点并把绘制图层从地图移除。
     */
    public void removeAll() {
        resetParts();
        adjust = false;
        if (dataSource != null) {
            dataSource.clear();
        }
        if (layer != null) {
            mapView.getLayers().remove(layer);
        }
        // Setting both to null makes the next ensureLayer build a fresh data source and layer.
        dataSource = null;
        layer = null;
    }

    private void resetParts() {
        parts.clear();
        parts.add(new ArrayList<MapPos>());
    }

    private List<MapPos> currentPart() {
        return parts.get(parts.size() - 1);
    }

    // 含最后一个节点的部件（当前部件为空时是上一个部件），没有节点时返回 null
    private List<MapPos> lastPart() {
        // Scans from the end, so with [[a, b, c], []] it returns [a, b, c].
        for (int i = parts.size() - 1; i >= 0; i--) {
            if (!parts.get(i).isEmpty()) {
                return parts.get(i);
            }
        }
        return null;
    }

    /**
     * The layer is added to the map only when it is created here.
     */
    private void ensureLayer() {
        if (layer == null) {
            dataSource = new LocalVectorDataSource(mapView.getOptions().getBaseProjection(),
                    LocalSpatialIndexType.LOCAL_SPATIAL_INDEX_TYPE_KDTREE);
            layer = new VectorLayer(dataSource);
            mapView.getLayers().add(layer);
        }
    }

    private void redraw() {
        if (dataSource == null) {
            return;
        }
        // Each redraw clears and rebuilds every element, so no old element is left behind.
        dataSource.clear();
        Projection proj = dataSource.getProjection();
        for (List<MapPos> part : parts) {
            MapPosVector poses = new MapPosVector();
            for (MapPos p : part) {
                poses.add(proj.fromWgs84(p));
            }
            // Three or more vertices draw a filled polygon, two draw a line, and one shows only
            // its vertex point.
            if (part.size() >= 3) {
                dataSource.add(new Polygon(poses, polygonStyle));
            } else if (part.size() == 2) {
                dataSource.add(new Line(poses, lineStyle));
            }
        }
        List<MapPos> last = lastPart();
        // Compared by reference in the loop below, so only that exact object gets the highlight,
        // even if another vertex has the same coordinates.
        MapPos adjustPos = adjust && last != null ? last.get(last.size() - 1) : null;
        for (List<MapPos> part : parts) {
            for (MapPos p : part) {
                dataSource.add(new Point(proj.fromWgs84(p), p == adjustPos ? adjustPointStyle : pointStyle));
            }
        }
    }

    private void zoomToParts() {
        Projection proj = mapView.getOptions().getBaseProjection();
        double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE;
        double maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        for (List<MapPos> part : parts) {
            for (MapPos p : part) {
                MapPos pos = proj.fromWgs84(p);
                minX = Math.min(minX, pos.getX());
                minY = Math.min(minY, pos.getY());
                maxX = Math.max(maxX, pos.getX());
                maxY = Math.max(maxY, pos.getY());
            }
        }
        // True only when no part has a vertex, because the bounds then keep their starting values.
        if (minX > maxX) {
            return;
        }
        ScreenBounds screenBounds = new ScreenBounds(new ScreenPos(0, 0),
                new ScreenPos(mapView.getWidth(), mapView.getHeight()));
        mapView.moveToFitBounds(new MapBounds(new MapPos(minX, minY), new MapPos(maxX, maxY)), screenBounds, false, 0.5f);
    }

    /**
     * 由不少于 3 个节点的部件组成面；proj 不为 null 时换算到该投影坐标。
     */
    private static Geometry buildGeometry(List<List<MapPos>> parts, Projection proj) {
        GeometryFactory factory = new GeometryFactory();
        List<com.vividsolutions.jts.geom.Polygon> polygons = new ArrayList<>();
        for (List<MapPos> part : parts) {
            if (part.size() < 3) {
                continue;
            }
            // JTS rings must be closed, so one extra slot holds a copy of the first point: [a, b,
            // c] becomes [a, b, c, a].
            Coordinate[] ring = new Coordinate[part.size() + 1];
            for (int i = 0; i < part.size(); i++) {
                MapPos p = proj == null ? part.get(i) : proj.fromWgs84(part.get(i));
                ring[i] = new Coordinate(p.getX(), p.getY());
            }
            ring[part.size()] = new Coordinate(ring[0]);
            LinearRing shell = factory.createLinearRing(ring);
            // Built with no holes and with no validity check, so self-crossing rings are accepted
            // here.
            polygons.add(factory.createPolygon(shell, null));
        }
        if (polygons.isEmpty()) {
            return null;
        }
        if (polygons.size() == 1) {
            return polygons.get(0);
        }
        return factory.createMultiPolygon(polygons.toArray(new com.vividsolutions.jts.geom.Polygon[0]));
    }

    private static List<List<MapPos>> parseCoords(String coords) {
        if (coords == null) {
            return null;
        }
        // Full-width comma, semicolon and bar are changed to their ASCII forms, so text typed with
        // a Chinese keyboard parses the same.
        String text = coords.trim().replace('，', ',').replace('；', ';').replace('｜', '|');
        if (text.isEmpty()) {
            return null;
        }
        List<List<MapPos>> result = new ArrayList<>();
        String upper = text.toUpperCase(Locale.ROOT);
        if (upper.startsWith("POLYGON") || upper.startsWith("MULTIPOLYGON")) {
            Geometry geom;
            try {
                geom = new WKTReader().read(text);
            } catch (ParseException e) {
                return null;
            } catch (IllegalArgumentException e) {
                // Thrown for rings JTS rejects, such as unclosed ones.
                return null;
            }
            for (int i = 0; i < geom.getNumGeometries(); i++) {
                // A text starting with POLYGON or MULTIPOLYGON yields polygons only; only their
                // exterior rings are read, so holes are dropped.
                com.vividsolutions.jts.geom.Polygon polygon = (com.vividsolutions.jts.geom.Polygon) geom.getGeometryN(i);
                List<MapPos> part = new ArrayList<>();
                // A WKT ring repeats its first point; addPart removes that repeat.
                for (Coordinate c : polygon.getExteriorRing().getCoordinates()) {
                    MapPos p = toLonLat(c.x, c.y);
                    if (p == null) {
                        return null;
                    }
                    part.add(p);
                }
                if (!addPart(result, part)) {
                    return null;
                }
            }
        } else {
            // Parts are split on '|' or '#', points on runs of ';', CR and LF, and the numbers of
            // a point on commas or whitespace.
            for (String partText : text.split("[|#]")) {
                List<MapPos> part = new ArrayList<>();
                for (String pointText : partText.split("[;\\r\\n]+")) {
                    String trimmed = pointText.trim();
                    if (trimmed.isEmpty()) {
                        continue;
                    }
                    String[] items = trimmed.split("[,\\s]+");
                    // 2 个数为一个点；3 个时第一个是点号；更多的偶数个按成对的点读取
                    int start = items.length == 3 ? 1 : 0;
                    // For example, "1,116.3,39.9" reads the point (116.3, 39.9) and skips the
                    // point number 1. "116.3 39.9 116.4 39.9" reads two points, and five numbers
                    // are rejected.
                    if (items.length < 2 || (items.length > 3 && items.length % 2 != 0)) {
                        return null;
                    }
                    for (int i = start; i + 1 < items.length; i += 2) {
                        MapPos p;
                        try {
                            p = toLonLat(Double.parseDouble(items[i]), Double.parseDouble(items[i + 1]));
                        } catch (NumberFormatException e) {
                            return null;
                        }
                        if (p == null) {
                            return null;
                        }
                        part.add(p);
                    }
                }
                // Empty parts, such as one after a trailing '|', are skipped rather than rejected.
                if (part.isEmpty()) {
                    continue;
                }
                if (!addPart(result, part)) {
                    return null;
                }
            }
        }
        // Null when no part was read.
        return result.isEmpty() ? null : result;
    }

    // 去掉闭合点后不足 3 个节点返回 false
    private static boolean addPart(List<List<MapPos>> result, List<MapPos> part) {
        // A last vertex equal to the first is dropped: a, b, c, a is kept as a, b, c, while a, b,
        // a leaves two vertices and is rejected.
        if (part.size() > 1 && part.get(0).equals(part.get(part.size() - 1))) {
            part.remove(part.size() - 1);
        }
        if (part.size() < 3) {
            return false;
        }
        result.add(part);
        return true;
    }

    // 经纬度校验；第一个数像纬度、第二个数超过 90 时视为“纬度,经度”并调换
    private static MapPos toLonLat(double a, double b) {
        double lon = a;
        double lat = b;
        // For example, (39.9, 116.3) is swapped to lon 116.3, lat 39.9. (30, 60) stays lon 30, lat
        // 60 because both orders fit the ranges.
        if (Math.abs(a) <= 90 && Math.abs(b) > 90) {
            lon = b;
            lat = a;
        }
        // NaN needs its own check because every comparison with NaN is false, and
        // Double.parseDouble accepts "NaN".
        if (Double.isNaN(lon) || Double.isNaN(lat) || Math.abs(lon) > 180 || Math.abs(lat) > 90) {
            return null;
        }
        return new MapPos(lon, lat);
    }
}
