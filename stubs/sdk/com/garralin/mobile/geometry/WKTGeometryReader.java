/*
 * Stand-in for the map SDK (com.garralin.mobile): a plain Java replacement of the native renderer.
 * It draws nothing; it keeps the state the app sets and answers queries from it.
 */
package com.garralin.mobile.geometry;

import com.garralin.mobile.core.MapPos;
import com.garralin.mobile.core.MapPosVector;
import com.garralin.mobile.core.MapPosVectorVector;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryCollection;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.io.ParseException;
import com.vividsolutions.jts.io.WKTReader;

import java.util.ArrayList;
import java.util.List;

/**
 * WKT 解析（借助 JTS）。WKT 格式错误或为空几何时抛出 IllegalArgumentException。
 */
public class WKTGeometryReader {

    public WKTGeometryReader() {
    }

    public Geometry readGeometry(String wkt) {
        if (wkt == null) {
            throw new IllegalArgumentException("WKT为空");
        }
        com.vividsolutions.jts.geom.Geometry geom;
        try {
            geom = new WKTReader().read(wkt);
        } catch (ParseException e) {
            throw new IllegalArgumentException("WKT格式错误: " + e.getMessage(), e);
        }
        if (geom.isEmpty()) {
            throw new IllegalArgumentException("WKT为空几何: " + wkt);
        }
        return convert(geom);
    }

    private static Geometry convert(com.vividsolutions.jts.geom.Geometry geom) {
        if (geom instanceof Point) {
            Coordinate c = geom.getCoordinate();
            return new PointGeometry(new MapPos(c.x, c.y));
        } else if (geom instanceof LineString) {
            return new LineGeometry(toVector(geom.getCoordinates()));
        } else if (geom instanceof Polygon) {
            Polygon polygon = (Polygon) geom;
            MapPosVectorVector holes = new MapPosVectorVector();
            for (int i = 0; i < polygon.getNumInteriorRing(); i++) {
                holes.add(toVector(polygon.getInteriorRingN(i).getCoordinates()));
            }
            return new PolygonGeometry(toVector(polygon.getExteriorRing().getCoordinates()), holes);
        } else if (geom instanceof GeometryCollection) {
            List<Geometry> parts = new ArrayList<>();
            for (int i = 0; i < geom.getNumGeometries(); i++) {
                com.vividsolutions.jts.geom.Geometry part = geom.getGeometryN(i);
                if (!part.isEmpty()) parts.add(convert(part));
            }
            return new MultiGeometry(parts);
        }
        throw new IllegalArgumentException("不支持的几何类型: " + geom.getGeometryType());
    }

    private static MapPosVector toVector(Coordinate[] coordinates) {
        MapPosVector poses = new MapPosVector();
        for (Coordinate c : coordinates) {
            poses.add(new MapPos(c.x, c.y));
        }
        return poses;
    }
}
