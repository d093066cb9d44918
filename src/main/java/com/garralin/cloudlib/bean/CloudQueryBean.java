/*
 * Carries one cloud query between the caller and Client. The caller fills bh, request id, type,
 * WKT, centre and mj through CloudQueryBulder. Client sends those fields to the server and builds
 * a new bean for each accepted query, carrying the server's id and nodeid. The bean has getters
 * only, so the builder is the only way to set its fields.
 */
package com.garralin.cloudlib.bean;

/**
 * 一个云查询：提交时带编号/名称、请求号、类型、范围 WKT（WGS84）、中心点和面积（亩）；
 * 服务端受理后给出云查询 id 和处理节点 nodeid。一个请求可拆成多个云查询（多部件面每部件一个）。
 */
public class CloudQueryBean {
    private String id;
    private String bh;
    private String requestId;
    private int type;
    private String wkt;
    private double centerLat;
    private double centerLon;
    private double mj;
    private String nodeid;

    public String getId() {
        return id;
    }

    public String getBh() {
        return bh;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getType() {
        return type;
    }

    public String getWkt() {
        return wkt;
    }

    public double getCenterLat() {
        return centerLat;
    }

    public double getCenterLon() {
        return centerLon;
    }

    public double getMj() {
        return mj;
    }

    public String getNodeid() {
        return nodeid;
    }

    /**
     * Each setter writes straight into one bean and returns the builder for chaining.
     */
    public static class CloudQueryBulder {
        private final CloudQueryBean bean = new CloudQueryBean();

        public CloudQueryBulder setId(String id) {
            bean.id = id;
            return this;
        }

        public CloudQueryBulder setBh(String bh) {
            bean.bh = bh;
            return this;
        }

        public CloudQueryBulder setRequestId(String requestId) {
            bean.requestId = requestId;
            return this;
        }

        public CloudQueryBulder setType(int type) {
            bean.type = type;
            return this;
        }

        public CloudQueryBulder setWkt(String wkt) {
            bean.wkt = wkt;
            return this;
        }

        public CloudQueryBulder setCenterLat(double centerLat) {
            bean.centerLat = centerLat;
            return this;
        }

        public CloudQueryBulder setCenterLon(double centerLon) {
            bean.centerLon = centerLon;
            return this;
        }

        public CloudQueryBulder setMj(double mj) {
            bean.mj = mj;
            return this;
        }

        public CloudQueryBulder setNodeid(String nodeid) {
            bean.nodeid = nodeid;
            return this;
        }

        /**
         * Returns the builder's own bean, not a copy, so setters called on this builder afterwards
         * still change the returned object; use a new builder for each bean.
         */
        public CloudQueryBean builder() {
            return bean;
        }
    }
}
