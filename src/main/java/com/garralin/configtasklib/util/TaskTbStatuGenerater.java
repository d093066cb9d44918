/*
 * Works out a plot's next status after saving from its current status and whether its required
 * fields are filled.
 */
package com.garralin.configtasklib.util;

import android.text.TextUtils;

import com.garralin.configtasklib.config.bean.TaskTuban;
import com.garralin.configtasklib.config.fixtable.TaskFields;
import com.garralin.configtasklib.config.fixtable.TbTaskGroup;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 保存图斑后的新状态。状态：2 未调查，3 已调查，4 已提交，5 补充调查，6 未完成，7 驳回，8 已提报
 */
public class TaskTbStatuGenerater {
    private TaskTbStatuGenerater() {
    }

    /**
     * 页签中的必填字段都有值为“完成”。2/3/6：完成 3，否则 6；4/5/7：完成 5，否则不变；8 不变。
     *
     * @return 新状态，-1 表示不变
     */
    public static int generateStatu(String bizId, TaskTuban tb, List<TbTaskGroup> tabGroups) {
        // A missing plot or field list, or a status that can't be read, leaves the status
        // unchanged.
        if (tb == null || tb.tbFields == null) return -1;
        int status;
        try {
            status = tb.getStatus();
        } catch (Exception e) {
            return -1;
        }
        boolean complete = isComplete(tb, tabGroups);
        // For example, status 2 with all fields complete gives 3, and status 7 with a required
        // field blank gives -1, so the status stays 7.
        switch (status) {
            case 2:
            case 3:
            case 6:
                return complete ? 3 : 6;
            case 4:
            case 5:
            case 7:
                return complete ? 5 : -1;
            default:
                return -1;
        }
    }

    private static boolean isComplete(TaskTuban tb, List<TbTaskGroup> tabGroups) {
        // Field names that appear in the tab's groups.
        Set<String> shown = new HashSet<>();
        if (tabGroups != null) {
            for (TbTaskGroup g : tabGroups) shown.add(g.f_fieldname);
        }
        for (TaskFields field : tb.tbFields) {
            // Optional fields are skipped. If any groups are given, required fields outside them
            // are skipped too. With no groups, every required field counts.
            if (!field.isRequired() || (!shown.isEmpty() && !shown.contains(field.f_fieldname))) continue;
            // A value that is only spaces counts as empty, since it is trimmed before the check.
            if (field.value == null || TextUtils.isEmpty(String.valueOf(field.value).trim())) return false;
        }
        return true;
    }
}
