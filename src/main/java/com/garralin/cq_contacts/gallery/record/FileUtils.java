package com.garralin.cq_contacts.gallery.record;

import android.content.Context;

/**
 * 录音目录：与 configtasklib 的录音按钮相同。
 */
public class FileUtils {

    public static String getSnap_Path(Context context) {
        return com.garralin.configtasklib.widget.record.FileUtils.getSnap_Path(context);
    }
}
