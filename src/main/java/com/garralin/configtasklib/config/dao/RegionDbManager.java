/*
 * Serves region look-ups from one shared read-only SQLite connection to Region.db, plus static
 * helpers that read and write the version stored inside a database file. The instance opens the
 * database lazily on the first query and keeps it until updateDb switches files. All instance
 * methods are synchronized, so the shared connection is not swapped mid-query. Errors are appended
 * to the caller's StringBuffer rather than thrown, and look-ups then return empty results.
 */
package com.garralin.configtasklib.config.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garralin.base.PathConstant;
import com.garralin.configtasklib.config.bean.RegionEntity;
import com.garralin.core.util.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 行政区库 PathConstant.ROOT_PATH/Region.db（服务端下发）：
 * region(f_id, f_code, f_name, f_pcode, f_level, f_xmin, f_xmax, f_ymin, f_ymax, f_lon, f_lat)，
 * 版本存在 region_version(f_version)
 */
public class RegionDbManager {
    private static final String TAG = "RegionDbManager";
    private static final String TABLE = "region";
    private static final String VERSION_TABLE = "region_version";
    /**
     * Lazily created shared instance; every caller uses its single db connection.
     */
    private static RegionDbManager instance;
    /**
     * Null until the first successful open and again after close. While it is open, open returns
     * at once.
     */
    private SQLiteDatabase db;

    private RegionDbManager() {
    }

    public static synchronized RegionDbManager getInstance(Context context) {
        if (instance == null) {
            instance = new RegionDbManager();
        }
        return instance;
    }

    /** 换用新下载的库文件 */
    public synchronized boolean updateDb(String path, StringBuffer err) {
        // close must come first. open returns true at once while a connection is open, so without
        // it the old file would stay in use.
        close();
        return open(path, err);
    }

    public synchronized RegionEntity getRegionByCode(String code, StringBuffer err) {
        List<RegionEntity> list = query("f_code = ?", code, err);
        // When several rows share a code, the first in f_code order wins. No match or an error
        // gives null.
        return list.isEmpty() ? null : list.get(0);
    }

    /** 下级行政区（按编码排序） */
    public synchronized List<RegionEntity> getRegionListByPCode(String pcode, StringBuffer err) {
        return query("f_pcode = ?", pcode, err);
    }

    /** 库文件中的版本；没有时为 "0" */
    public static String getLocalRegionVersion(File dbFile) {
        // A null file, a missing file, a missing table, a NULL value and any open error all fall
        // back to "0".
        if (dbFile == null || !dbFile.isFile()) return "0";
        SQLiteDatabase d = null;
        Cursor c = null;
        try {
            d = SQLiteDatabase.openDatabase(dbFile.getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
            c = d.rawQuery("SELECT f_version FROM " + VERSION_TABLE + " LIMIT 1", null);
            return c.moveToFirst() && c.getString(0) != null ? c.getString(0) : "0";
        } catch (Exception e) {
            return "0";
        } finally {
            if (c != null) c.close();
            if (d != null) d.close();
        }
    }

    /** 把版本写进库文件 */
    public static boolean saveRegionVersionIntoFile(String version, File dbFile) {
        SQLiteDatabase d = null;
        try {
            d = SQLiteDatabase.openDatabase(dbFile.getAbsolutePath(), null, SQLiteDatabase.OPEN_READWRITE);
            // Creating the table if needed, clearing it and then inserting leaves exactly one
            // version row, which getLocalRegionVersion reads with LIMIT 1.
            d.execSQL("CREATE TABLE IF NOT EXISTS " + VERSION_TABLE + " (f_version TEXT)");
            d.execSQL("DELETE FROM " + VERSION_TABLE);
            d.execSQL("INSERT INTO " + VERSION_TABLE + " (f_version) VALUES (?)", new Object[]{version});
            return true;
        } catch (Exception e) {
            // Any failure, including a null dbFile, is logged and reported as false.
            LogUtils.e(TAG, "save region version failed", e);
            return false;
        } finally {
            if (d != null) d.close();
        }
    }

    private boolean open(String path, StringBuffer err) {
        // An open connection is reused even if path names another file. updateDb closes first to
        // force a reopen.
        if (db != null && db.isOpen()) return true;
        File file = new File(path);
        // err is only appended to, never cleared, so a reused buffer collects messages from
        // several calls.
        if (!file.isFile()) {
            if (err != null) err.append("行政区库不存在");
            return false;
        }
        try {
            db = SQLiteDatabase.openDatabase(file.getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
            return true;
        } catch (Exception e) {
            if (err != null) err.append("打开行政区库失败：").append(e.getMessage());
            return false;
        }
    }

    private void close() {
        if (db != null && db.isOpen()) db.close();
        db = null;
    }

    private List<RegionEntity> query(String selection, String arg, StringBuffer err) {
        List<RegionEntity> list = new ArrayList<>();
        // A null argument returns an empty list without touching the database. Otherwise the fixed
        // ROOT_PATH/Region.db is opened only if no connection is open yet.
        if (arg == null || !open(PathConstant.ROOT_PATH + File.separator + "Region.db", err)) return list;
        Cursor c = null;
        try {
            c = db.query(TABLE, null, selection, new String[]{arg}, null, null, "f_code");
            while (c.moveToNext()) {
                RegionEntity e = new RegionEntity();
                e.setId(str(c, "f_id"));
                e.setCode(str(c, "f_code"));
                e.setName(str(c, "f_name"));
                e.setPcode(str(c, "f_pcode"));
                // f_level is read as a number and truncated, so a stored 3 or 3.0 both give level
                // 3.
                e.setLevel((int) num(c, "f_level"));
                e.setXmin(num(c, "f_xmin"));
                e.setXmax(num(c, "f_xmax"));
                e.setYmin(num(c, "f_ymin"));
                e.setYmax(num(c, "f_ymax"));
                e.setLon(num(c, "f_lon"));
                e.setLat(num(c, "f_lat"));
                list.add(e);
            }
        } catch (Exception e) {
            // Rows read before a failure stay in the returned list.
            if (err != null) err.append("查询行政区失败：").append(e.getMessage());
        } finally {
            if (c != null) c.close();
        }
        return list;
    }

    private static String str(Cursor c, String col) {
        int i = c.getColumnIndex(col);
        // Index -1 means the column is absent from this database. That case and SQL NULL both give
        // null instead of an exception.
        return i < 0 || c.isNull(i) ? null : c.getString(i);
    }

    private static double num(Cursor c, String col) {
        int i = c.getColumnIndex(col);
        return i < 0 || c.isNull(i) ? 0 : c.getDouble(i);
    }
}
