/*
 * Turns a cloud's stored outline text into the four corners of its bounding box. Text starting
 * with POLYGON is read as WKT. Anything else is first decrypted with AESECB using the cloud id,
 * then read as a JSON array of coordinate pairs.
 */
package com.garralin.cloudquery2.util;

import android.text.TextUtils;

import com.garralin.core.util.CollectionUtil;
import com.garralin.core.util.LogUtils;
import com.garralin.mobile.core.MapBounds;
import com.garralin.mobile.core.MapPos;
import com.garralin.mobile.geometry.Geometry;
import com.garralin.mobile.geometry.WKTGeometryReader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class WktEncryptUtil {
    /**
     * Returns null for empty input, failed decryption or unreadable WKT. It returns an empty list
     * when the JSON fails to parse or has fewer than two usable pairs. Otherwise it returns the
     * corners in the order (minX,maxY), (maxX,maxY), (maxX,minY), (minX,minY).
     */
    public static List<MapPos> getWktPoses(String cloudId, String wkt){
        if(TextUtils.isEmpty(wkt) || TextUtils.isEmpty(cloudId)){
            return null;
        }

        String descryptWkt = getDescryptWkt(cloudId, wkt);
        if(TextUtils.isEmpty(descryptWkt)){
            return null;
        }

        List<MapPos> rst = new ArrayList<>();

        if(isWktEncrypt(wkt)){
            // 解密结果为坐标数组，取前两个点作为外包矩形的两个角点
            try {
                JSONArray jsonArray = new JSONArray(descryptWkt);
                if(jsonArray.length() > 0){
                    List<MapPos> posList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONArray jsonArray1 = jsonArray.getJSONArray(i);
                        if(jsonArray1.length() > 1){
                            posList.add(new MapPos(jsonArray1.getDouble(0), jsonArray1.getDouble(1)));
                        }
                    }
                    // Pairs with fewer than two numbers are skipped, and the first pair is taken
                    // as min and the second as max without comparing them. For example,
                    // [[1,2],[5,8]] gives (1,8), (5,8), (5,2), (1,2).
                    if(CollectionUtil.isNotEmpty(posList) && posList.size()>= 2){
                        MapPos min = posList.get(0);
                        MapPos max =  posList.get(1);
                        rst.add(new MapPos(min.getX(), max.getY()));
                        rst.add(max);
                        rst.add(new MapPos(max.getX(), min.getY()));
                        rst.add(min);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            Geometry gwGeoFromWkt = getGwGeoFromWkt(descryptWkt);
            if(gwGeoFromWkt==null)return null;
            // The geometry's bounds supply min and max, which are then arranged in the same corner
            // order as the JSON branch.
            MapBounds bounds = gwGeoFromWkt.getBounds();

            MapPos min = bounds.getMin();
            MapPos max = bounds.getMax();
            LogUtils.i("haha", "getWktPoses1: "+min);
            LogUtils.i("haha", "getWktPoses2: "+max);
            rst.add(new MapPos(min.getX(), max.getY()));
            rst.add(max);
            rst.add(new MapPos(max.getX(), min.getY()));
            rst.add(min);
        }

        return rst;
    }

    /**
     * 判断wkt是否加密
     */
    private static boolean isWktEncrypt(String wkt){
        // Only a non-empty string that does not start with POLYGON counts as encrypted, so null or
        // empty text is treated as plain.
        boolean encrypt = !TextUtils.isEmpty(wkt) && !wkt.startsWith("POLYGON");

        return encrypt;
    }

    /**
     * Plain, null or empty text is returned unchanged. Encrypted text goes through AESECB, which
     * yields null if decryption fails.
     */
    public static String getDescryptWkt(String cloudId, String wkt) {
        if(!isWktEncrypt(wkt)){
            return wkt;
        }else
            return AESECB.descryptImgWkt(cloudId, wkt);
    }

    /**
     * Returns null for empty text or for any exception from the reader, which is printed rather
     * than rethrown.
     */
    public static Geometry getGwGeoFromWkt(String wkt){
        if(TextUtils.isEmpty(wkt))return null;
        try {
            WKTGeometryReader wktGeometryReader = new WKTGeometryReader();
            return wktGeometryReader.readGeometry(wkt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
