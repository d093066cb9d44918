/*
 * Stand-in for the Tianditu offline-map helper library (garralin.tdtlibrary.offline) used with the
 * map SDK. It only lists the offline maps found on disk; it downloads nothing.
 */
package garralin.tdtlibrary.offline;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 离线地图管理：列出 setMapPath 目录下的离线地图（子目录或地图文件，不含 xml 配置文件）。
 */
public class TOfflineMapManager {

    /** 下载进度回调（替身不下载，不会回调） */
    public interface OnOfflineMapListener {
        void onDownloadProgress(String mapName, int progress);
    }

    private final Context context;
    private final OnOfflineMapListener listener;
    private String mapPath;

    public TOfflineMapManager(Context context, OnOfflineMapListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setMapPath(String mapPath) {
        this.mapPath = mapPath;
    }

    /**
     * 按名称排序返回本地离线地图；目录未设置或不存在时返回空列表。
     */
    public ArrayList<TOfflineMapInfo> searchLocalMaps() {
        ArrayList<TOfflineMapInfo> maps = new ArrayList<>();
        if (mapPath == null || mapPath.isEmpty()) return maps;
        File dir = new File(mapPath);
        File[] files = dir.listFiles();
        if (files == null) return maps;
        Arrays.sort(files);
        String parent = dir.getAbsolutePath();
        if (!parent.endsWith(File.separator)) parent += File.separator;
        for (File f : files) {
            String name = f.getName();
            if (name.startsWith(".") || name.toLowerCase().endsWith(".xml")) continue;
            maps.add(new TOfflineMapInfo(parent, name));
        }
        return maps;
    }
}
