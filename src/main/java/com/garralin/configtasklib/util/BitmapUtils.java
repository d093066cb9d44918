/*
 * Encodes a bitmap as PNG bytes.
 */
package com.garralin.configtasklib.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap conversions.
 */
public class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * 位图编码为 PNG 字节；bitmap 为 null 时返回空数组。
     */
    public static byte[] Bitmap2Bytes(Bitmap bitmap) {
        // Null yields a zero-length array instead of null, so callers can check the length.
        if (bitmap == null) {
            return new byte[0];
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
