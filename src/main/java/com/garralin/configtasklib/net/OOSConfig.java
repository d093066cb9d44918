/*
 * Holds object-storage settings as global static fields and checks whether they are enough to use:
 * isValid accepts only the HUA_WEI or A_LI vendor types with a non-empty access key id and secret.
 */
package com.garralin.configtasklib.net;

import android.text.TextUtils;

public class OOSConfig {


    /**
     * 对象存储厂商类型
     */
    public static int type = 0;

    public static final int HUA_WEI = 0x01;

    public static final int A_LI = 0x02;

    public static final int TENCENT = 0x03;


    /**
     * 公共
     */
    public static String endpoint = "";

    public static String bucket = "";

    /**
     * AK
     */
    public static String accessKeyId = "";

    public static String accessKeySecret = "";

    /**
     * 安全令牌
     */
    public static String token = "";

    /**
     * 校验参数是否有效
     */
    public static boolean isValid() {
        // TENCENT and the default 0 both fail here; for example, type = 3 returns false at once.
        if (type != A_LI && type != HUA_WEI) {
            return false;
        }
        if (TextUtils.isEmpty(accessKeyId)) {
            return false;
        }
        // endpoint, bucket and token are not checked.
        return !TextUtils.isEmpty(accessKeySecret);
    }
}
