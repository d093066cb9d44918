/*
 * Holds a field's default value, parsed from configuration text that is either a JSON object or a
 * plain value.
 */
package com.garralin.configtasklib.config.bean;

import android.text.TextUtils;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 字段默认值：value 为值，fields 非空时表示值由这些字段计算（新建时不直接填）
 */
public class DefaultValueBean implements Serializable {
    private Object value;
    private String fields;

    public DefaultValueBean() {
    }

    public DefaultValueBean(Object value, String fields) {
        this.value = value;
        this.fields = fields;
    }

    public Object getValue() {
        return value;
    }

    public String getFields() {
        return fields;
    }

    /** 解析 {"value":..,"fields":".."}，不是 JSON 时整段文字即为值 */
    public static DefaultValueBean parse(String text) {
        // Null or empty text gives null, not an object with a null value.
        if (TextUtils.isEmpty(text)) return null;
        String t = text.trim();
        if (t.startsWith("{")) {
            try {
                JSONObject o = new JSONObject(t);
                Object v = o.opt("value");
                // A JSON null value becomes Java null, and a missing fields key leaves fields
                // null. For example, {"value":1,"fields":"a,b"} gives value 1 and fields "a,b".
                return new DefaultValueBean(v == JSONObject.NULL ? null : v, o.optString("fields", null));
            } catch (Exception ignored) {
                // 按普通文字处理
            }
        }
        // Reached for text that is not an object and for malformed JSON such as "{abc". The
        // untrimmed original text is kept as the value.
        return new DefaultValueBean(text, null);
    }
}
