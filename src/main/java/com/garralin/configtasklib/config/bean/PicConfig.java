/*
 * Describes one photo category for a task and parses the whole category list from the f_pic_config
 * text.
 */
package com.garralin.configtasklib.config.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 拍照配置（table_info.f_pic_config 中的一项）：照片类别名、颜色、业务子类型、最多张数
 */
public class PicConfig implements Serializable {
    private String type;
    private String color;
    private int typetype;
    /** 最多张数，<=0 不限 */
    private int maxNum;

    public PicConfig() {
    }

    public PicConfig(String type, String color, int typetype, int maxNum) {
        this.type = type;
        this.color = color;
        this.typetype = typetype;
        this.maxNum = maxNum;
    }

    public String getType() {
        return type;
    }

    public String getColor() {
        return color;
    }

    public int getTypetype() {
        return typetype;
    }

    public int getMaxNum() {
        return maxNum;
    }

    /**
     * 解析 f_pic_config：[{"type":"近景","color":"#FF0000","typetype":201,"maxNum":3},...]；
     * 不是 JSON 数组（如 "0"/"1"）时为空表
     */
    public static List<PicConfig> parseList(String text) {
        List<PicConfig> list = new ArrayList<>();
        // Null, or any text that does not start with '[' after trimming, gives an empty list. The
        // method never returns null.
        if (text == null || !text.trim().startsWith("[")) return list;
        try {
            JSONArray array = new JSONArray(text.trim());
            for (int i = 0; i < array.length(); i++) {
                // Elements that are not JSON objects are skipped rather than failing the whole
                // list.
                JSONObject o = array.optJSONObject(i);
                if (o == null) continue;
                // Missing keys fall back to an empty name, white colour, typetype 204 and maxNum
                // 0, which means no limit.
                list.add(new PicConfig(o.optString("type", ""), o.optString("color", "#FFFFFF"),
                        o.optInt("typetype", 204), o.optInt("maxNum", 0)));
            }
        } catch (Exception ignored) {
            // 配置有误时视为无配置
        }
        return list;
    }
}
