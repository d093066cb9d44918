/*
 * Shares one SQLite connection to cloud.db in CloudManager's current user directory and makes a
 * fresh DAO bound to it on each getBaseDao call. close drops the connection, so the next call
 * reopens the file under whatever user path is current then.
 */
package com.garralin.cloudlib.db;

import android.database.sqlite.SQLiteDatabase;

import com.garralin.cloudlib.manager.CloudManager;

import java.io.File;

/**
 * 打开当前用户数据目录下的本地库 cloud.db，给出各表的 Dao。
 */
public class BaseDaoFactory {
    private static final BaseDaoFactory instance = new BaseDaoFactory();
    private SQLiteDatabase database;

    public static BaseDaoFactory getInstance() {
        return instance;
    }

    @SuppressWarnings("unchecked")
    public synchronized <D, T> D getBaseDao(Class<D> daoClass, Class<T> tableClass) {
        if (!BaseDao.class.isAssignableFrom(daoClass)) {
            throw new IllegalArgumentException(daoClass.getName() + " 不是 BaseDao");
        }
        // Opens lazily, and again after close or whenever the connection is no longer open.
        if (database == null || !database.isOpen()) {
            database = SQLiteDatabase.openOrCreateDatabase(new File(CloudManager.getUserPath(), "cloud.db"), null);
        }
        try {
            // Each call builds a new DAO, so init and its CREATE TABLE IF NOT EXISTS run every
            // time.
            BaseDao<T> dao = (BaseDao<T>) daoClass.newInstance();
            dao.init(database, tableClass);
            return (D) dao;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("无法创建 " + daoClass.getName(), e);
        }
    }

    /** 关闭当前库（换用户时），下次取 Dao 时打开新用户的库 */
    public synchronized void close() {
        if (database != null) {
            database.close();
            database = null;
        }
    }
}
