/*
 * Collects the tile URLs and directories the map code reads. One WMTS template takes the layer
 * code as its only positional argument, so each String.format call yields a full tile URL. The
 * {z}, {y} and {x} placeholders are not format specifiers, so they pass through untouched.
 */
package com.garralin.core.mapload;

import com.garralin.base.PathConstant;

import java.io.File;

/**
 * 底图服务地址与地图目录。天地图 WGS84（经纬度分块 _c）WMTS 服务，{x}{y}{z} 由数据源替换。
 */
public class MapLoadCommon {
    /** 天地图开发者密钥 */
    private static final String TDT_KEY = "YOUR_TDT_KEY";
    /**
     * %1$s appears twice, so the single argument fills both the host path and LAYER; e.g. "vec"
     * gives a path segment vec_c and LAYER=vec, while TILEROW takes {y} and TILECOL takes {x}.
     */
    private static final String TDT_WMTS = "https://t0.tianditu.gov.cn/%1$s_c/wmts?SERVICE=WMTS&REQUEST=GetTile&VERSION=1.0.0"
            + "&LAYER=%1$s&STYLE=default&TILEMATRIXSET=c&FORMAT=tiles&TILEMATRIX={z}&TILEROW={y}&TILECOL={x}&tk=" + TDT_KEY;

    /** 矢量底图 */
    public static String Url_Street_Wgs84 = String.format(TDT_WMTS, "vec");
    /** 矢量注记 */
    public static String Url_Street_Lable_Wgs84 = String.format(TDT_WMTS, "cva");
    /** 影像底图 */
    public static String Url_Satellite_Wgs84 = String.format(TDT_WMTS, "img");
    /** 影像注记 */
    public static String Url_Satellite_Label_Wgs84 = String.format(TDT_WMTS, "cia");

    /** 天地图离线地图目录（offline.xml 也复制到这里），以分隔符结尾 */
    public static String OFFLINE_MAPS = PathConstant.OFFLINE_MAPS;
    /** 在线瓦片缓存目录 */
    public static String CACHE_PATH = PathConstant.ROOT_PATH + File.separator + "mapcache";
}
