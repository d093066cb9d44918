package com.garralin.cq_report.record;

import android.content.Context;

/**
 * Where voice recordings go: the configtasklib directory.
 */
public class FileUtils {

    public static String getSnap_Path(Context context) {
        return com.garralin.configtasklib.widget.record.FileUtils.getSnap_Path(context);
    }
}
