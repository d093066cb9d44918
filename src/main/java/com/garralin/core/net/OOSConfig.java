/*
 * Holds upload settings for OOSClient. Only type and token belong to each instance, while the key
 * pair, endpoint and bucket are static, so every constructor call overwrites them for all
 * OOSClient objects, which read them when built and when uploading.
 */
package com.garralin.core.net;

import android.text.TextUtils;

import com.garralin.base.CommonArgs;

public class OOSConfig {
    public int type;
    public static String accessKeyId="";
    public static String accessKeySecret="";
    public String token="";
    public static String endpoint="";
    public static String bucket="";
    public static int HUA_WEI=1;
    public static int A_LI=2;
    public static int TENCENT=3;

    /**
     * type stays 0, which matches no service constant, so OOSClient builds no client from this
     * config.
     */
    public OOSConfig() {
    }

    public OOSConfig(int type, String accessKeyId, String accessKeySecret, String token, String endpoint, String bucket) {
        this.type = type;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.token=token;
        this.endpoint = endpoint;
        this.bucket = bucket;
    }

    /**
     * "huawei" maps to HUA_WEI, "tx" to TENCENT, and any other string, null included, to A_LI.
     */
    public OOSConfig(String type, String accessKeyId, String accessKeySecret, String token, String endpoint, String bucket) {
        if("huawei".equals(type)){
            this.type= HUA_WEI;
        }else if("tx".equals(type)){
            this.type= TENCENT;
        }else {
            this.type= A_LI;
        }
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.token=token;
        this.endpoint = endpoint;
        this.bucket = bucket;
    }
    public static boolean isValid(){
        return !(TextUtils.isEmpty(endpoint) ||
                TextUtils.isEmpty(bucket) ||
                TextUtils.isEmpty(accessKeyId) ||
                TextUtils.isEmpty(accessKeySecret));
    }

    /**
     * Checks the four matching values held in CommonArgs.OssInfo rather than this class's static
     * fields, and the token is not required.
     */
    public static boolean isValuesValid(){
        return !(TextUtils.isEmpty(CommonArgs.OssInfo.ENDPOINT) ||
                TextUtils.isEmpty(CommonArgs.OssInfo.BUCKET) ||
                TextUtils.isEmpty(CommonArgs.OssInfo.ACCESSKEYID) ||
                TextUtils.isEmpty(CommonArgs.OssInfo.ACCESSKEYSECRET));
    }
}
