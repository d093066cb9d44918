/*
 * Describes one media attachment by type code, local file path and server path. Once the server
 * path is known, it turns the attachment into the JSON object that a report sends.
 */
package com.garralin.core.bean;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.Serializable;

/**
 * 举报附带的多媒体：本地文件与其上传后的服务端路径
 */
public class Media implements Serializable {

    /** 1 照片，2 视频，3 音频 */
    private int type;
    private String localPath;
    private String serverpath;

    public Media(int type, String localPath, String serverpath) {
        this.type = type;
        this.localPath = localPath;
        this.serverpath = serverpath;
    }

    public int getType() {
        return type;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getServerpath() {
        return serverpath;
    }

    /**
     * The local path when that file exists, else "".
     */
    public String getValidLocalPath() {
        // Also empty when the path names a directory or a file that is missing.
        if (!TextUtils.isEmpty(localPath) && new File(localPath).isFile()) {
            return localPath;
        }
        return "";
    }

    /**
     * {"type":..,"serverpath":..,"name":..,"mediasize":..} for the report's medias array; "" when
     * there is no server path.
     */
    public String getOperJsonString() {
        // Nothing is sent for an attachment that has not been uploaded yet.
        if (TextUtils.isEmpty(serverpath)) {
            return "";
        }
        try {
            JSONObject json = new JSONObject();
            json.put("type", type);
            json.put("serverpath", serverpath);
            // The name is the last segment of the server path; for example, "upload/a.jpg" gives
            // "a.jpg".
            json.put("name", new File(serverpath).getName());
            // Size in bytes of the local file; File.length returns 0 when that file does not
            // exist.
            json.put("mediasize", TextUtils.isEmpty(localPath) ? 0 : new File(localPath).length());
            return json.toString();
        } catch (JSONException e) {
            return "";
        }
    }
}
