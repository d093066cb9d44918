/*
 * Stand-in for the Tianditu offline-map helper library (garralin.tdtlibrary.offline) used with the
 * map SDK. It only lists the offline maps found on disk; it downloads nothing.
 */
package garralin.tdtlibrary.offline;

/**
 * 一份离线地图：所在目录（以分隔符结尾）与名称，完整路径为 getMapPath() + getMapName()。
 */
public class TOfflineMapInfo {
    private final String mapPath;
    private final String mapName;

    public TOfflineMapInfo(String mapPath, String mapName) {
        this.mapPath = mapPath;
        this.mapName = mapName;
    }

    public String getMapPath() {
        return mapPath;
    }

    public String getMapName() {
        return mapName;
    }
}
