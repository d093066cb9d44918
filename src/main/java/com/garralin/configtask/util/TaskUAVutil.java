/*
 * Builds a JSON array of {"id": fid, "shape": wkt} for each tuban with a usable shape, plus a
 * comma-joined id list in the same order, then calls the inherited callUAV with them. Tubans with
 * no shape, the text "null" as shape, or a JSON error are left out of both.
 */
package com.garralin.configtask.util;

import android.content.Context;
import android.text.TextUtils;

import com.garralin.configtasklib.config.bean.TaskTuban;
import com.garralin.core.util.UAVutil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * 把选中的多个图斑交给飞控应用：边界写成 [{"id":fid,"shape":wkt},...]，图斑 id 以逗号相连。
 */
public class TaskUAVutil extends UAVutil {

    /**
     * @param name 任务名（飞控应用显示用）
     */
    public static void callUAV(Context context, List<TaskTuban> tubans, String name, String tag, AfterGotoApp afterGotoApp) {
        // A null list gives empty ids and an empty shape string.
        JSONArray shapes = new JSONArray();
        StringBuilder ids = new StringBuilder();
        if (tubans != null) {
            for (TaskTuban tuban : tubans) {
                String shape = tuban.getShape();
                // The literal text "null" is treated like a missing shape.
                if (TextUtils.isEmpty(shape) || "null".equals(shape)) {
                    continue;
                }
                try {
                    JSONObject item = new JSONObject();
                    item.put("id", tuban.getFid());
                    item.put("shape", shape);
                    shapes.put(item);
                } catch (Exception e) {
                    continue;
                }
                // A fid is added only after its item was put into the array, so both outputs list
                // the same tubans, e.g. "f1,f3" when f2 has no shape.
                if (ids.length() > 0) {
                    ids.append(",");
                }
                ids.append(tuban.getFid());
            }
        }
        // 没有边界时传空串，由 UAVutil 提示“请先勾绘图斑”
        callUAV(context, ids.toString(), shapes.length() == 0 ? "" : shapes.toString(), tag, name, afterGotoApp);
    }
}
