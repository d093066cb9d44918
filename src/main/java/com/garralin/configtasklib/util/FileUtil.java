/*
 * Copies one file by path with core's FileUtil.
 */
package com.garralin.configtasklib.util;

import java.io.File;

/**
 * This library's name for core's FileUtil.
 */
public class FileUtil extends com.garralin.core.util.FileUtil {
    /**
     * 把文件 srcPath 复制为 dstPath（覆盖），目标目录不存在时创建。
     */
    public static boolean copyFile(String srcPath, String dstPath) {
        File src = new File(srcPath);
        File dst = new File(dstPath);
        // A bare file name has no parent, so "." stands for the current directory.
        String dstDir = dst.getParent() == null ? "." : dst.getParent();
        // Core's copy takes directory and name separately, so each path is split into those two
        // parts.
        return com.garralin.core.util.FileUtil.copyFile(src.getParent(), src.getName(), dstDir, dst.getName(), null, null);
    }
}
