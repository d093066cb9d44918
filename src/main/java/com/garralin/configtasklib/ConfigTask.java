/*
 * Keeps one process-wide user id. bindAlias ignores empty ids and repeats, and on a real change
 * clears TaskDataManagerFactory before storing the new id. Both methods are synchronized on the
 * class.
 */
package com.garralin.configtasklib;

import android.text.TextUtils;

import com.garralin.configtasklib.config.TaskDataManagerFactory;

/**
 * 配置任务库的入口：登录后以用户 id 作为别名绑定当前用户。
 * 换了用户时关闭上一个用户已打开的任务库，免得读到别人的任务数据。
 */
public class ConfigTask {
    private static String alias;

    public static synchronized void bindAlias(String userId) {
        if (TextUtils.isEmpty(userId) || userId.equals(alias)) {
            return;
        }
        // The first bind finds alias null and clears nothing.
        if (alias != null) {
            TaskDataManagerFactory.clear();
        }
        alias = userId;
    }

    /** 当前绑定的用户 id，未绑定时为 null */
    public static synchronized String getAlias() {
        return alias;
    }
}
