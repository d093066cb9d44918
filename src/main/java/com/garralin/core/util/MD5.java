/*
 * Hashes a string's UTF-8 bytes with MessageDigest and hex-encodes the 16-byte digest into 32
 * lowercase characters through the HEX table; null input is hashed as the empty string.
 */
package com.garralin.core.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要。
 */
public class MD5 {

    private static final char[] HEX = "0123456789abcdef".toCharArray();


    /**
     * 字符串按 UTF-8 编码后的 MD5，32 位小写十六进制。null 按空串计算。
     */
    public static String getMD5(String str) {
        if (str == null) {
            str = "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(str.getBytes(Charset.forName("UTF-8")));
            char[] out = new char[bytes.length * 2];
            for (int i = 0; i < bytes.length; i++) {
                // Each byte becomes two digits, high nibble first. The mask is needed because
                // shifting a signed byte keeps its sign: 0xAB (-85) gives indexes 10 and 11, which
                // is "ab".
                out[i * 2] = HEX[(bytes[i] >> 4) & 0x0f];
                out[i * 2 + 1] = HEX[bytes[i] & 0x0f];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
