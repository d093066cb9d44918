/*
 * Hashes UTF-8 text with MD5 and returns a 16-character slice of its lowercase hex digest; a null
 * text throws NullPointerException.
 */
package com.garralin.cloudquery2.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    /** 32 位小写 MD5 的中间 16 位（第 9 到 24 位） */
    public static String getMd5_16(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff maps a negative byte to 0–255, so %02x always gives two
                // digits: byte -1 becomes "ff" and 10 becomes "0a".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.substring(8, 24);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
