/*
 * Keeps the opened task databases for the whole process: one per bizId in managers and one per
 * absolute path in uploadManagers, each backed by its own TaskDaoFactory. The two-argument getter
 * opens a file, or reuses the cached manager while it still points at the same open file; the
 * one-argument getter only looks one up. remove and clear close handles before dropping them, and
 * every entry point is synchronized on the class.
 */
package com.garralin.configtasklib.config;

import android.text.TextUtils;

import com.garralin.configtasklib.config.manager.TaskDaoFactory;
import com.garralin.configtasklib.config.manager.TaskDataManager;
import com.garralin.core.util.LogUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 按 bizId 缓存打开的任务库；上传副本另开
 */
public class TaskDataManagerFactory {
    private static final String TAG = "TaskDataManagerFactory";
    private static final Map<String, TaskDataManager> managers = new HashMap<>();
    /** 上传副本，按路径；每次取都重新打开（副本每次上传都会删掉重建） */
    private static final Map<String, TaskDataManager> uploadManagers = new HashMap<>();

    private TaskDataManagerFactory() {
    }

    /** 已打开的任务库；没有则为 null */
    public static synchronized TaskDataManager getTaskDataManager(String bizId) {
        TaskDataManager manager = managers.get(bizId);
        // A cached manager whose database handle is gone is dropped, so the caller sees null and
        // must reopen with a path.
        if (manager != null && manager.getDaoFactory().getSqLiteDatabase() == null) {
            managers.remove(bizId);
            return null;
        }
        return manager;
    }

    /** 打开（或取已打开的）任务库；文件不存在或打不开时为 null */
    public static synchronized TaskDataManager getTaskDataManager(String bizId, String dbPath) {
        // Only an existing regular file is opened, so a wrong path never creates a new empty
        // database file.
        if (TextUtils.isEmpty(bizId) || TextUtils.isEmpty(dbPath) || !new File(dbPath).isFile()) {
            return null;
        }
        String path = new File(dbPath).getAbsolutePath();
        TaskDataManager cached = managers.get(bizId);
        if (cached != null) {
            if (path.equals(cached.getDaoFactory().getSqlitePath()) && cached.getDaoFactory().getSqLiteDatabase() != null
                    && cached.getDaoFactory().getSqLiteDatabase().isOpen()) {
                return cached;
            }
            // If the path differs or the handle is closed for the same bizId, the old manager is
            // closed before the new one is opened.
            cached.close();
            managers.remove(bizId);
        }
        TaskDataManager manager = open(bizId, path);
        if (manager != null) managers.put(bizId, manager);
        return manager;
    }

    /** 打开上传副本（关闭同一路径上一次打开的句柄） */
    public static synchronized TaskDataManager getUploadTaskDataManager(String bizId, String uploadDbPath) {
        if (TextUtils.isEmpty(uploadDbPath) || !new File(uploadDbPath).isFile()) {
            return null;
        }
        String path = new File(uploadDbPath).getAbsolutePath();
        // Any earlier handle on the same path is closed and replaced, so a recreated copy is read
        // afresh on each call.
        TaskDataManager old = uploadManagers.remove(path);
        if (old != null) old.close();
        TaskDataManager manager = open(bizId, path);
        if (manager != null) uploadManagers.put(path, manager);
        return manager;
    }

    /** 关闭并移除一个任务库（任务库被替换时） */
    public static synchronized void remove(String bizId) {
        TaskDataManager m = managers.remove(bizId);
        if (m != null) m.close();
    }

    /** 关闭全部（退出登录） */
    public static synchronized void clear() {
        for (TaskDataManager m : managers.values()) m.close();
        for (TaskDataManager m : uploadManagers.values()) m.close();
        managers.clear();
        uploadManagers.clear();
    }

    private static TaskDataManager open(String bizId, String path) {
        TaskDaoFactory factory = new TaskDaoFactory();
        if (!factory.init(path)) {
            LogUtils.e(TAG, "打开任务库失败：" + path);
            return null;
        }
        return new TaskDataManager(bizId, factory);
    }
}
