/*
 * Holds one open SQLite file and builds DAOs for it by reflection. init opens or creates the file,
 * and reuses the handle when the same absolute path is already open. getBaseDao then builds one
 * DAO per pair of DAO class and entity class, and caches it. close drops both the handle and the
 * cache, so DAOs bound to an earlier file are never handed out after a reopen. Write-ahead logging
 * is turned off on each open, so the main file alone holds the data. The shared instance and any
 * instance built separately each keep their own handle, path and cache.
 */
package com.garralin.configtasklib.basedb;

import android.database.sqlite.SQLiteDatabase;

import com.garralin.configtasklib.basedb.dao.BaseDao;
import com.garralin.core.util.LogUtils;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * 一个 SQLite 文件上的 DAO 工厂。getInstance() 是共用实例（lowertask.db），也可反射无参构造另建实例。
 * 不用 WAL：上传时直接复制主文件。
 */
public class BaseDaoFactory {
    private static final String TAG = "BaseDaoFactory";
    /**
     * Created lazily with double-checked locking; volatile makes the fully built object visible to
     * other threads.
     */
    private static volatile BaseDaoFactory instance;

    protected SQLiteDatabase sqLiteDatabase;
    protected String sqlitePath;
    /**
     * Keyed by the DAO class name plus the entity class name, so one DAO class bound to two
     * entities gets two entries.
     */
    private final Map<String, BaseDao<?>> daoCache = new HashMap<>();

    protected BaseDaoFactory() {
    }

    public static BaseDaoFactory getInstance() {
        if (instance == null) {
            synchronized (BaseDaoFactory.class) {
                if (instance == null) {
                    instance = new BaseDaoFactory();
                }
            }
        }
        return instance;
    }

    /**
     * 打开（不存在则创建）数据库文件；同一文件已打开时不重开
     */
    public synchronized boolean init(String dbFilePath) {
        File file = new File(dbFilePath);
        // The handle is reused only when it is open, the absolute path matches and the file still
        // exists; a deleted file forces a reopen.
        if (sqLiteDatabase != null && sqLiteDatabase.isOpen()
                && file.getAbsolutePath().equals(sqlitePath) && file.exists()) {
            return true;
        }
        // Closing first also clears the DAO cache, whose DAOs hold the old handle.
        close();
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            sqLiteDatabase = SQLiteDatabase.openOrCreateDatabase(file, null);
            sqLiteDatabase.disableWriteAheadLogging();
            sqlitePath = file.getAbsolutePath();
            return true;
        } catch (Exception e) {
            LogUtils.e(TAG, "open " + dbFilePath + " failed", e);
            sqLiteDatabase = null;
            sqlitePath = null;
            return false;
        }
    }

    /**
     * 取表的 DAO（表不存在时按注解建表）；未 init 或失败时为 null
     */
    @SuppressWarnings("unchecked")
    public synchronized <T extends BaseDao<M>, M> T getBaseDao(Class<T> daoClass, Class<M> entityClass) {
        if (sqLiteDatabase == null || !sqLiteDatabase.isOpen()) {
            return null;
        }
        String key = daoClass.getName() + "#" + entityClass.getName();
        BaseDao<?> cached = daoCache.get(key);
        if (cached != null) {
            return (T) cached;
        }
        try {
            Constructor<T> cons = daoClass.getDeclaredConstructor();
            cons.setAccessible(true);
            T dao = cons.newInstance();
            // A DAO whose table setup fails is not cached, so the next call tries again.
            if (!dao.init(sqLiteDatabase, entityClass)) {
                return null;
            }
            daoCache.put(key, dao);
            return dao;
        } catch (Exception e) {
            LogUtils.e(TAG, "getBaseDao " + key + " failed", e);
            return null;
        }
    }

    public String getSqlitePath() {
        return sqlitePath;
    }

    public SQLiteDatabase getSqLiteDatabase() {
        return sqLiteDatabase;
    }

    /**
     * 删除表中符合条件的行；出错返回 false（删除 0 行也是 true）
     */
    public boolean delete(String table, String whereClause, String[] whereArgs) {
        try {
            sqLiteDatabase.delete("\"" + table + "\"", whereClause, whereArgs);
            return true;
        } catch (Exception e) {
            LogUtils.e(TAG, "delete from " + table + " failed", e);
            return false;
        }
    }

    public synchronized void close() {
        daoCache.clear();
        if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
            sqLiteDatabase.close();
        }
        sqLiteDatabase = null;
        sqlitePath = null;
    }
}
