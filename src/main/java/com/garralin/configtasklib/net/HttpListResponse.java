/*
 * Holds a list reply's status, message and data; isOk matches status to "ok" in any case, and is
 * false for a null status.
 */
package com.garralin.configtasklib.net;

import java.util.List;

/**
 * 列表应答：{"status":"OK","message":"..","data":[..]}
 */
public class HttpListResponse<T> {
    public String status;
    public String message;
    public List<T> data;

    public boolean isOk() {
        return "ok".equalsIgnoreCase(status);
    }
}
