/*
 * Stand-in for the map SDK (com.garralin.mobile): a plain Java replacement of the native renderer.
 * It draws nothing; it keeps the state the app sets and answers queries from it.
 */
package com.garralin.mobile.datasources;

import com.garralin.mobile.core.StringVector;
import com.garralin.mobile.projections.Projection;

import java.io.File;
import java.io.IOException;

/**
 * 天地图离线瓦片数据源，读取若干离线地图文件（或目录）。列表为空时不报错，只是没有数据。
 */
public class CustomOfflineTdtTileDataSource extends TileDataSource {
    private final StringVector files;
    private boolean label;

    /**
     * @throws IOException 列表中的文件不存在或不可读
     */
    public CustomOfflineTdtTileDataSource(int minZoom, int maxZoom, StringVector files, Projection projection) throws IOException {
        super(minZoom, maxZoom, projection);
        this.files = files == null ? new StringVector() : files;
        for (int i = 0; i < this.files.size(); i++) {
            File f = new File(this.files.get(i));
            if (!f.exists() || !f.canRead()) {
                throw new IOException("离线地图不可读: " + f.getAbsolutePath());
            }
        }
    }

    /** 读取影像数据 */
    public void dataForImage() {
        label = false;
    }

    /** 读取注记数据 */
    public void dataForLabel() {
        label = true;
    }

    public boolean isLabel() {
        return label;
    }

    public StringVector getFiles() {
        return files;
    }
}
