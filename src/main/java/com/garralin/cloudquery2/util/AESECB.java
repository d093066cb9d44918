/*
 * Decrypts hex-encoded AES/ECB ciphertext into a UTF-8 string, using as key the string
 * Md5Util.getMd5_16 returns for a cloud id. The public entry point builds that key and passes it
 * to decrypt. decrypt converts the hex text to bytes, fits the key to 16 bytes and returns null on
 * any failure.
 */
package com.garralin.cloudquery2.util;

import com.garralin.core.util.LogUtils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESECB {

    public static String descryptImgWkt(String cloudId, String content){
        String md5_16 = Md5Util.getMd5_16(cloudId);
        String imgPasswd = md5_16;

        return AESECB.decrypt(imgPasswd, content);
    }

    /**
     * A null key or source, odd-length hex and failed decryption all end in null. doFinal errors
     * are logged at info level and earlier errors at error level.
     */
    private static String decrypt(String sKey, String sSrc) {
        try {
            // 判断Key是否为空
            if (sKey == null) {
                System.out.print("Key为空null");
                return null;
            }
            SecretKeySpec key = getKey(sKey);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");// 创建密码器
            cipher.init(Cipher.DECRYPT_MODE, key);// 初始化
            byte[] src = hexStringToByteArray(sSrc);// 先解码
            try {
                byte[] original = cipher.doFinal(src);// 执行操作

                String originalString = new String(original, "utf-8");
                LogUtils.i("haha", "解密成功"+ originalString);
                return originalString;
            } catch (Exception e) {
                LogUtils.i("haha", "解密失败", e);
                return null;
            }
        } catch (Exception ex) {
            LogUtils.e("haha", "解密失败", ex);
            return null;
        }
    }

    /**
     * Takes the first 16 bytes of the key in the platform default charset and pads with zeros. A
     * 10-byte key gets six trailing zero bytes, and a 20-byte key loses its last four.
     */
    private static SecretKeySpec getKey(String strKey) throws Exception {
        byte[] arrKey = strKey.getBytes();
        byte[] arrBTmp = new byte[16];
        for (int i = 0; i < arrKey.length && i < arrBTmp.length; i++) {
            arrBTmp[i] = arrKey[i];
        }
        SecretKeySpec skeyspec = new SecretKeySpec(arrBTmp, "AES");
        return skeyspec;
    }

    /**
     * Reads two hex digits per byte, high digit first, so "4a" becomes (4 << 4) + 10 = 74. An odd
     * length makes charAt throw on the last digit.
     */
    private static byte[] hexStringToByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }

    public static void main(String[] args) throws Exception {
    }
}
