/*
 * Picks the recording folder, preferring the task media folder and falling back to the app's
 * private files folder when that path throws or cannot be created.
 */
package com.garralin.configtasklib.widget.record;

import android.content.Context;

import com.garralin.configtasklib.config.Common;

import java.io.File;

/**
 * Where voice recordings go.
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * 录音目录：任务媒体目录下的 audio（不存在时创建）；用户目录不可用时用应用私有目录。
     */
    public static String getSnap_Path(Context context) {
        File dir;
        try {
            dir = new File(Common.getConfigTaskMediaPath(), "audio");
        } catch (Exception e) {
            dir = null;
        }
        // The fallback is also used when the media folder neither exists nor can be created.
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            dir = new File(context.getFilesDir(), "audio");
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
