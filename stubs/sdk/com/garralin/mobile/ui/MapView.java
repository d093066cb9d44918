/*
 * Stand-in for the map SDK (com.garralin.mobile): a plain Java replacement of the native renderer.
 * It draws nothing; it keeps the state the app sets and answers queries from it.
 */
package com.garralin.mobile.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.garralin.mobile.components.Layers;
import com.garralin.mobile.components.Options;
import com.garralin.mobile.core.MapBounds;
import com.garralin.mobile.core.MapPos;
import com.garralin.mobile.core.MapPosVector;
import com.garralin.mobile.core.ScreenBounds;
import com.garralin.mobile.core.ScreenPos;
import com.garralin.mobile.datasources.LocalVectorDataSource;
import com.garralin.mobile.datasources.VectorDataSource;
import com.garralin.mobile.geometry.Geometry;
import com.garralin.mobile.geometry.LineGeometry;
import com.garralin.mobile.geometry.MultiGeometry;
import com.garralin.mobile.geometry.PointGeometry;
import com.garralin.mobile.geometry.PolygonGeometry;
import com.garralin.mobile.layers.Layer;
import com.garralin.mobile.layers.VectorElementEventListener;
import com.garralin.mobile.layers.VectorLayer;
import com.garralin.mobile.projections.EPSG3857;
import com.garralin.mobile.projections.Projection;
import com.garralin.mobile.vectorelements.VectorElement;

import java.util.List;

/**
 * 地图视图。内部以 Web 墨卡托（EPSG3857）保存焦点，对外坐标使用 Options 的基础投影；
 * 层级 z 时每像素 2πR/(256·2^z) 米。不绘制瓦片，只处理视图状态、平移手势与点击分发。
 */
public class MapView extends View {
    private static final double WORLD_SIZE = 2 * Math.PI * EPSG3857.EARTH_RADIUS;
    private static final float MIN_ZOOM = 0f;
    private static final float MAX_ZOOM = 24f;

    private final Options options = new Options();
    private final Layers layers = new Layers();
    private final EPSG3857 internalProjection = new EPSG3857();
    private MapPos focusInternal = new MapPos(0, 0);
    private float zoom = 0;
    private MapEventListener mapEventListener;

    // 手势状态
    private final int touchSlop;
    private float downX, downY, lastX, lastY;
    private long downTime;
    private boolean dragging;
    private boolean multiTouch;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    /**
     * 许可证登记：替身没有许可证服务，一律不予登记。
     */
    public static boolean registerLicense(String licenseKey, Context context) {
        return false;
    }

    public Options getOptions() {
        return options;
    }

    public Layers getLayers() {
        return layers;
    }

    /**
     * 底层地图视图，替身中即本身。
     */
    public MapView getBaseMapView() {
        return this;
    }

    public MapEventListener getMapEventListener() {
        return mapEventListener;
    }

    public void setMapEventListener(MapEventListener mapEventListener) {
        this.mapEventListener = mapEventListener;
    }

    /**
     * 设置焦点（基础投影坐标）。替身不做动画，durationSeconds 被忽略。
     */
    public void setFocusPos(MapPos pos, float durationSeconds) {
        if (pos == null) return;
        focusInternal = toInternal(pos);
    }

    public MapPos getFocusPos() {
        return fromInternal(focusInternal);
    }

    public void setZoom(float zoom, float durationSeconds) {
        this.zoom = clampZoom(zoom);
    }

    public float getZoom() {
        return zoom;
    }

    /**
     * 调整焦点与层级，使 bounds（基础投影坐标）落在屏幕范围 screenBounds 内。
     * 视图未布局（宽高为 0）时只把焦点移到范围中心。
     */
    public void moveToFitBounds(MapBounds bounds, ScreenBounds screenBounds, boolean integerZoom, float durationSeconds) {
        // durationSeconds is ignored, so the new focus and zoom take effect immediately rather
        // than being animated as in the native view.
        if (bounds == null) return;
        MapPos a = toInternal(bounds.getMin());
        MapPos b = toInternal(bounds.getMax());
        MapPos center = new MapPos((a.getX() + b.getX()) / 2, (a.getY() + b.getY()) / 2);
        double boundsWidth = Math.abs(b.getX() - a.getX());
        double boundsHeight = Math.abs(b.getY() - a.getY());

        float screenWidth = getWidth();
        float screenHeight = getHeight();
        float screenCenterX = getWidth() / 2f;
        float screenCenterY = getHeight() / 2f;
        if (screenBounds != null && screenBounds.getWidth() > 0 && screenBounds.getHeight() > 0) {
            screenWidth = screenBounds.getWidth();
            screenHeight = screenBounds.getHeight();
            screenCenterX = (screenBounds.getMin().getX() + screenBounds.getMax().getX()) / 2f;
            screenCenterY = (screenBounds.getMin().getY() + screenBounds.getMax().getY()) / 2f;
        }
        if (screenWidth > 0 && screenHeight > 0 && (boundsWidth > 0 || boundsHeight > 0)) {
            double resolution = Math.max(boundsWidth / screenWidth, boundsHeight / screenHeight);
            double z = Math.log(WORLD_SIZE / 256 / resolution) / Math.log(2);
            if (integerZoom) z = Math.floor(z);
            zoom = clampZoom((float) z);
        }
        if (getWidth() > 0 && getHeight() > 0) {
            // 让范围中心落在屏幕范围的中心
            double r = resolution();
            double offsetX = (screenCenterX - getWidth() / 2.0) * r;
            double offsetY = (screenCenterY - getHeight() / 2.0) * r;
            focusInternal = new MapPos(center.getX() - offsetX, center.getY() + offsetY);
        } else {
            focusInternal = center;
        }
    }

    /**
     * 屏幕坐标转基础投影坐标。
     */
    public MapPos screenToMap(ScreenPos screenPos) {
        double r = resolution();
        double x = focusInternal.getX() + (screenPos.getX() - getWidth() / 2.0) * r;
        double y = focusInternal.getY() - (screenPos.getY() - getHeight() / 2.0) * r;
        return fromInternal(new MapPos(x, y));
    }

    /**
     * 基础投影坐标转屏幕坐标。
     */
    public ScreenPos mapToScreen(MapPos pos) {
        MapPos p = toInternal(pos);
        double r = resolution();
        double x = getWidth() / 2.0 + (p.getX() - focusInternal.getX()) / r;
        double y = getHeight() / 2.0 - (p.getY() - focusInternal.getY()) / r;
        return new ScreenPos((float) x, (float) y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                downTime = event.getEventTime();
                dragging = false;
                multiTouch = false;
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                multiTouch = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (multiTouch) return true;
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // 平移：手指向右拖动，地图焦点向左移动
                    double r = resolution();
                    focusInternal = new MapPos(focusInternal.getX() - (event.getX() - lastX) * r,
                            focusInternal.getY() + (event.getY() - lastY) * r);
                    lastX = event.getX();
                    lastY = event.getY();
                    if (mapEventListener != null) mapEventListener.onMapMoved();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    if (mapEventListener != null) mapEventListener.onMapStable();
                } else if (!multiTouch) {
                    ClickType type = event.getEventTime() - downTime >= ViewConfiguration.getLongPressTimeout()
                            ? ClickType.CLICK_TYPE_LONG : ClickType.CLICK_TYPE_SINGLE;
                    performClick();
                    dispatchMapClick(type, new ScreenPos(event.getX(), event.getY()));
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * 先从上层到下层找被点中的矢量要素，监听返回 true 则结束；否则交给地图点击监听。
     */
    private void dispatchMapClick(ClickType type, ScreenPos screenPos) {
        MapPos clickPos = screenToMap(screenPos);
        MapPos nearPos = screenToMap(new ScreenPos(screenPos.getX() + touchSlop, screenPos.getY()));
        List<Layer> all = layers.getAll();
        for (int i = all.size() - 1; i >= 0; i--) {
            Layer layer = all.get(i);
            if (!(layer instanceof VectorLayer) || !layer.isVisible()) continue;
            VectorLayer vectorLayer = (VectorLayer) layer;
            VectorElementEventListener listener = vectorLayer.getVectorElementEventListener();
            VectorDataSource dataSource = vectorLayer.getDataSource();
            if (listener == null || !(dataSource instanceof LocalVectorDataSource)) continue;
            Projection proj = dataSource.getProjection();
            MapPos pos = proj.fromWgs84(options.getBaseProjection().toWgs84(clickPos));
            MapPos near = proj.fromWgs84(options.getBaseProjection().toWgs84(nearPos));
            double tolerance = Math.hypot(near.getX() - pos.getX(), near.getY() - pos.getY());
            List<VectorElement> elements = ((LocalVectorDataSource) dataSource).getAll();
            for (int j = elements.size() - 1; j >= 0; j--) {
                VectorElement element = elements.get(j);
                if (element.isVisible() && hit(element.getGeometry(), pos, tolerance)) {
                    if (listener.onVectorElementClicked(new VectorElementClickInfo(type, clickPos, element, layer))) {
                        return;
                    }
                    break;
                }
            }
        }
        if (mapEventListener != null) {
            mapEventListener.onMapClicked(new MapClickInfo(type, clickPos));
        }
    }

    private static boolean hit(Geometry geometry, MapPos pos, double tolerance) {
        if (geometry instanceof PointGeometry) {
            MapPos p = ((PointGeometry) geometry).getPos();
            return Math.hypot(p.getX() - pos.getX(), p.getY() - pos.getY()) <= tolerance;
        } else if (geometry instanceof LineGeometry) {
            return distanceToPath(((LineGeometry) geometry).getPoses(), pos, false) <= tolerance;
        } else if (geometry instanceof PolygonGeometry) {
            PolygonGeometry polygon = (PolygonGeometry) geometry;
            if (distanceToPath(polygon.getPoses(), pos, true) <= tolerance) return true;
            if (!inRing(polygon.getPoses(), pos)) return false;
            for (int i = 0; i < polygon.getHoles().size(); i++) {
                if (inRing(polygon.getHoles().get(i), pos)) return false;
            }
            return true;
        } else if (geometry instanceof MultiGeometry) {
            MultiGeometry multi = (MultiGeometry) geometry;
            for (int i = 0; i < multi.getGeometryCount(); i++) {
                if (hit(multi.getGeometry(i), pos, tolerance)) return true;
            }
        }
        return false;
    }

    // 射线法判断点是否在环内
    private static boolean inRing(MapPosVector ring, MapPos p) {
        boolean inside = false;
        int n = (int) ring.size();
        for (int i = 0, j = n - 1; i < n; j = i++) {
            MapPos a = ring.get(i);
            MapPos b = ring.get(j);
            if ((a.getY() > p.getY()) != (b.getY() > p.getY())
                    && p.getX() < (b.getX() - a.getX()) * (p.getY() - a.getY()) / (b.getY() - a.getY()) + a.getX()) {
                inside = !inside;
            }
        }
        return inside;
    }

    private static double distanceToPath(MapPosVector poses, MapPos p, boolean closed) {
        int n = (int) poses.size();
        if (n == 0) return Double.MAX_VALUE;
        if (n == 1) return Math.hypot(poses.get(0).getX() - p.getX(), poses.get(0).getY() - p.getY());
        double min = Double.MAX_VALUE;
        int segments = closed ? n : n - 1;
        for (int i = 0; i < segments; i++) {
            min = Math.min(min, distanceToSegment(poses.get(i), poses.get((i + 1) % n), p));
        }
        return min;
    }

    private static double distanceToSegment(MapPos a, MapPos b, MapPos p) {
        double dx = b.getX() - a.getX();
        double dy = b.getY() - a.getY();
        double len2 = dx * dx + dy * dy;
        double t = len2 == 0 ? 0 : ((p.getX() - a.getX()) * dx + (p.getY() - a.getY()) * dy) / len2;
        t = Math.max(0, Math.min(1, t));
        return Math.hypot(a.getX() + t * dx - p.getX(), a.getY() + t * dy - p.getY());
    }

    // 每像素对应的墨卡托米数
    private double resolution() {
        return WORLD_SIZE / (256 * Math.pow(2, zoom));
    }

    private static float clampZoom(float z) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, z));
    }

    private MapPos toInternal(MapPos pos) {
        return internalProjection.fromWgs84(options.getBaseProjection().toWgs84(pos));
    }

    private MapPos fromInternal(MapPos pos) {
        return options.getBaseProjection().fromWgs84(internalProjection.toWgs84(pos));
    }
}
