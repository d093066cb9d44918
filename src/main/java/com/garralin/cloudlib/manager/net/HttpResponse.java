/*
 * Parses a reply body into a JSONObject once and exposes its status, message and data fields
 * together with the HTTP code.
 */
package com.garralin.cloudlib.manager.net;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 云查询服务的一次应答：{"status":"ok"|..., "message":..., "data":...}。
 */
public class HttpResponse {
    private final int code;
    private final JSONObject body;

    HttpResponse(int code, String text) throws JSONException {
        this.code = code;
        // Throws JSONException when the text is not a JSON object, for example an empty body.
        this.body = new JSONObject(text);
    }

    public int getCode() {
        return code;
    }

    public boolean isOk() {
        // "ok" counts in any letter case; a missing status is not ok.
        return "ok".equalsIgnoreCase(body.optString("status"));
    }

    public String getMessage() {
        return body.optString("message");
    }

    public JSONObject getDataObject() {
        // Returns null when data is missing or of another type; getDataArray does the same.
        return body.optJSONObject("data");
    }

    public JSONArray getDataArray() {
        return body.optJSONArray("data");
    }

    @Override
    public String toString() {
        return body.toString();
    }
}
