/*
 * Stand-in for the map SDK (com.garralin.mobile): a plain Java replacement of the native renderer.
 * It draws nothing; it keeps the state the app sets and answers queries from it.
 */
package com.garralin.mobile;

import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把 assets 里的文件复制到存储目录。
 */
public class AssetCopy {

    /**
     * 复制 assets/assetName 到 destDir/assetName，目录不存在时创建。成功返回 true。
     */
    public static boolean copyAssetToSDCard(AssetManager assets, String assetName, String destDir) {
        if (assets == null || assetName == null || assetName.isEmpty() || destDir == null || destDir.isEmpty()) {
            return false;
        }
        File dir = new File(destDir);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File dest = new File(dir, new File(assetName).getName());
        try (InputStream in = assets.open(assetName); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
