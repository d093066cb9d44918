/*
 * Draws a view into an in-memory bitmap and writes bitmaps to disk as JPEG; getViewBitmap's result
 * can go straight to saveBitmap, which treats null as failure.
 */
package com.garralin.cq_contacts.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * 把控件画成图片并存为 JPEG。
 */
public class ScreenShotUtil {

    /** 控件当前的样子（白底）；控件尚未布局时为 null。 */
    public static Bitmap getViewBitmap(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // JPEG keeps no alpha, so filling with white first gives transparent parts of the view a
        // white background in the saved file.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    public static boolean saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return false;
        }
        File file = new File(path);
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality is 90 of 100 and an existing file at path is overwritten. If writing throws,
            // for example because the parent folder is missing, the partial file is deleted and
            // false is returned.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            return false;
        }
    }
}
