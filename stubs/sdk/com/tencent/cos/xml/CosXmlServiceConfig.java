/*
 * Stand-in for the Tencent COS Android SDK (cos-android), which no registry serves.
 * Only the members the app calls.
 */
package com.tencent.cos.xml;

/**
 * Region and protocol of the service. The real service lives at cos.<region>.myqcloud.com; this
 * stand-in addresses the stub server at cos.<region>.example, port 5443.
 */
public class CosXmlServiceConfig {

    private static final int PORT = 5443;

    private final String region;
    private final boolean isHttps;

    private CosXmlServiceConfig(Builder builder) {
        this.region = builder.region;
        this.isHttps = builder.isHttps;
    }

    public String getRegion() {
        return region;
    }

    public String getScheme() {
        return isHttps ? "https" : "http";
    }

    public String getHost() {
        return "cos." + region + ".example";
    }

    public int getPort() {
        return PORT;
    }

    public static class Builder {

        private String region;
        private boolean isHttps = true;

        public Builder() {
        }

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder isHttps(boolean isHttps) {
            this.isHttps = isHttps;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
