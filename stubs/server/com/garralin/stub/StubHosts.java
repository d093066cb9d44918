/*
 * Part of the backend stand-in (see StubServer): the host names it answers for.
 */
package com.garralin.stub;

/**
 * Every host name the app reaches, all served on 127.0.0.1:5443. stubs/hosts maps the same
 * names; the key's SAN lists them.
 */
public final class StubHosts {

    /** Tencent COS: the stand-in SDK PUTs to https://cos.&lt;region&gt;.example:5443/&lt;bucket&gt;/&lt;key&gt;. */
    public static final String COS_REGION = "ap-chengdu";
    public static final String COS_HOST = "cos." + COS_REGION + ".example";
    public static final String COS_BUCKET = "landprotect-1250000000";

    /** Aliyun OSS: virtual-host style https://&lt;bucket&gt;.oss-cn-chengdu.example:5443/&lt;key&gt;. */
    public static final String OSS_HOST = "oss-cn-chengdu.example";
    public static final String OSS_BUCKET = "landprotect";

    /** Huawei OBS: virtual-host style https://&lt;bucket&gt;.obs.cn-southwest-2.example:5443/&lt;key&gt;. */
    public static final String OBS_HOST = "obs.cn-southwest-2.example";
    public static final String OBS_BUCKET = "landprotect";

    public static final String[] ALL = {
            StubServer.APPSTORE_HOST,
            StubServer.UPDATE_HOST,
            StubServer.CENTER_HOST,
            StubServer.WEIXIN_HOST,
            COS_HOST,
            OSS_HOST,
            OSS_BUCKET + "." + OSS_HOST,
            OBS_HOST,
            OBS_BUCKET + "." + OBS_HOST,
            // the IM server the NetEase IM stand-in reaches (ImHandlers)
            "nim.example",
            // DownLoadManager's Retrofit base; every download passes a full URL of its own
            "dldir1.qq.com",
    };

    private StubHosts() {
    }

    /** True for the object-storage hosts (any bucket sub-domain of them too). */
    public static boolean isStorageHost(String host) {
        return host.equals(COS_HOST) || isUnder(host, OSS_HOST) || isUnder(host, OBS_HOST)
                || (host.startsWith("cos.") && host.endsWith(".example"));
    }

    /** The bucket named by a virtual-host name, or null for path style. */
    public static String virtualHostBucket(String host) {
        for (String base : new String[]{OSS_HOST, OBS_HOST}) {
            if (host.endsWith("." + base)) {
                return host.substring(0, host.length() - base.length() - 1);
            }
        }
        return null;
    }

    private static boolean isUnder(String host, String base) {
        return host.equals(base) || host.endsWith("." + base);
    }
}
