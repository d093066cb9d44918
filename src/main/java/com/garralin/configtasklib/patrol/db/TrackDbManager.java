/*
 * Stores track points (longitude, latitude, creation time, batch number and an uploaded flag) in a
 * per-user SQLite file and serves them back for upload. getInstance opens or creates the database
 * through initDb, adding the f_batch column to older files, and caches the manager only when a
 * connection was obtained. The query methods fill a caller-supplied list and report failures
 * through a StringBuffer that is cleared on entry. The update methods flip f_isapply from 0 to 1
 * after upload, and the batch lookups let callers choose which batch to send next. clearInstance
 * closes the shared connection and drops the cached manager, so the next getInstance reopens the
 * file.
 */
package com.garralin.configtasklib.patrol.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garralin.base.CommonArgs;
import com.garralin.base.PathConstant;
import com.garralin.configtasklib.patrol.bean.TrackPointEntity;
import com.garralin.configtasklib.util.DbUtil;

import java.io.File;
import java.util.List;
import java.util.Locale;

/**
 * 轨迹数据管理
 */
public class TrackDbManager {
    /**
     * Single connection shared by every method. It is null when opening failed or after
     * clearInstance; the data methods then fail inside their try blocks and return false, or 0 for
     * the batch lookups.
     */
    private SQLiteDatabase mDbTrack;

    public final static String DbName_Track = "track.db";
    public final static String Table_Track = "track";
    /**
     * volatile so the double-checked locking in getInstance sees a fully constructed manager.
     */
    private static volatile TrackDbManager mInstance = null;


    /**
     * Schema for new files: f_id is a text primary key, f_createtime is compared numerically
     * against the range queries' bounds, and f_isapply defaults to 0 (not uploaded).
     */
    public final static String trackCreateSql = "create table if not exists track" +
            "(" +
            "f_id NVARCHAR2 PRIMARY KEY , " +
            "f_lon DOUBLE, " +
            "f_lat DOUBLE, " +
            "f_createtime INTEGER(4), " +
            "f_batch INTEGER(4), " +
            "f_isapply INTEGER(1) DEFAULT 0 " +
            ")";

    /**
     * 获取实例
     *
     * @return
     */
    public static TrackDbManager getInstance() {
        // The outer check skips the lock once a manager is cached; the inner check stops two
        // threads that both saw null from each building a manager.
        if (mInstance == null) {
            synchronized (TrackDbManager.class) {
                if (mInstance == null) {
                    TrackDbManager manager = new TrackDbManager();
                    // Opening failed, so the manager is handed back without being cached: this
                    // caller gets a manager whose calls fail, and the next getInstance tries to
                    // open the database again.
                    if (manager.mDbTrack == null) {
                        return manager;
                    }
                    mInstance = manager;
                }
            }
        }
        return mInstance;
    }

    /**
     * Closing before dropping the instance releases the file handle; any manager a caller still
     * holds is left with a null connection.
     */
    public void clearInstance() {
        if (mDbTrack != null) {
            mDbTrack.close();
            mDbTrack = null;
        }
        if (mInstance != null) {
            mInstance = null;
        }
    }

    /**
     * Private so managers are only made by getInstance, which checks mDbTrack afterwards to decide
     * whether to cache the result.
     */
    private TrackDbManager() {
        if (!initDb()) {
            mInstance = null;
        }
    }

    /**
     * 初始化数据库
     *
     * @return
     */
    private boolean initDb() {
        // When a connection is already open nothing is reopened, and the result depends only on
        // mDbTrack being non-null.
        if (mDbTrack == null) {
            try {
                String dbPath = PathConstant.getUserPath() + File.separator + DbName_Track;
                if (CommonArgs.USERID == null) {
                    //未初始化或初始化失败
                    return false;
                }

                // The user directory must exist before SQLite can create the file in it; if mkdirs
                // fails, initialization stops.
                File parentPath = new File(PathConstant.getUserPath());
                if (!parentPath.exists() && !parentPath.mkdirs()) {
                    return false;
                }

                File configFile = new File(dbPath);
                // A missing file means a fresh database: openOrCreateDatabase creates it, and the
                // table is made with the full schema, including f_batch.
                if (!configFile.exists()) {
                    mDbTrack = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
                    if (mDbTrack == null) return false;

                    mDbTrack.execSQL(trackCreateSql);
                } else {
                    mDbTrack = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
                    // Existing files may predate f_batch, so the column is added in place; without
                    // it, the queries and inserts that read or write it would fail. A failed ALTER
                    // makes initDb return false.
                    if (!DbUtil.checkColumnExists2(mDbTrack, Table_Track, "f_batch", null)) {
                        // 此表没有f_batch
                        try {
                            String sql = String.format(Locale.getDefault(), "ALTER TABLE %s ADD COLUMN f_batch INTEGER(4) ", Table_Track);
                            mDbTrack.execSQL(sql);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            return false;
                        }
                    }
                }

                if (!configFile.exists()) {
                    return false;
                }

                if (mDbTrack != null) {
                    // Write-ahead logging lets reads proceed while a write is in progress.
                    mDbTrack.enableWriteAheadLogging();
                }
            } catch (Exception ex) {
                return false;
            }
        }
        if (mDbTrack == null) {
            return false;
        }
        return true;
    }

    /**
     * 查询轨迹点集
     */
    public boolean getTrackPointList(List<TrackPointEntity> listData, long formTime, long endTime, StringBuffer strErr) {
        // strErr is emptied first so that a true result leaves it blank; a null list returns false
        // with no message.
        strErr.setLength(0);
        if (listData == null) return false;
        // Earlier contents are discarded, so the list holds only this query's rows.
        listData.clear();

        // Both bounds are inclusive and are written into the SQL text. For example, formTime 1000
        // and endTime 2000 keep rows stamped 1000 through 2000, oldest first; a formTime above
        // endTime matches nothing and still returns true.
        String sql = String.format("select * from %s where f_createtime >= %s and f_createtime <= %s order by f_createtime ", Table_Track, formTime, endTime);

        Cursor cursor = null;
        try {
            cursor = mDbTrack.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                TrackPointEntity entity = new TrackPointEntity();
                entity.setId(cursor.getString(cursor.getColumnIndex("f_id")));
                entity.setLon(cursor.getDouble(cursor.getColumnIndex("f_lon")));
                entity.setLat(cursor.getDouble(cursor.getColumnIndex("f_lat")));
                entity.setCreatetime(cursor.getLong(cursor.getColumnIndex("f_createtime")));
                entity.setBatch(cursor.getLong(cursor.getColumnIndex("f_batch")));
                // f_isapply is stored as 0 or 1; only 1 maps to true.
                entity.setIsapply(cursor.getInt(cursor.getColumnIndex("f_isapply")) == 1);

                listData.add(entity);
            }
            return true;
        } catch (Exception e) {
            strErr.append("getTrackPointList error: ");
            strErr.append(e.toString());
            return false;
        } finally {
            // The cursor is closed on both the success and the error path, and the null check
            // covers the case where rawQuery itself threw.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * 查询轨迹点集 --- 未上传的
     */
    public boolean getNotUploadTrackPointList(List<TrackPointEntity> listData, String batchStr, StringBuffer strErr) {
        strErr.setLength(0);
        if (listData == null) return false;
        listData.clear();

        // batchStr goes into the SQL text unquoted, so it has to be a plain number such as "3" to
        // compare against the integer f_batch.
        String sql = String.format("select * " +
                "from %s " +
                "where (f_isapply = 0 and f_batch = %s) " +
                "order by f_createtime ", Table_Track, batchStr);
        Cursor cursor = null;
        try {
            cursor = mDbTrack.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                TrackPointEntity entity = new TrackPointEntity();
                entity.setId(cursor.getString(cursor.getColumnIndex("f_id")));
                entity.setLon(cursor.getDouble(cursor.getColumnIndex("f_lon")));
                entity.setLat(cursor.getDouble(cursor.getColumnIndex("f_lat")));
                entity.setCreatetime(cursor.getLong(cursor.getColumnIndex("f_createtime")));
                entity.setBatch(cursor.getLong(cursor.getColumnIndex("f_batch")));
                // The WHERE clause only admits f_isapply = 0, so the flag is set directly instead
                // of being read.
                entity.setIsapply(false);

                listData.add(entity);
            }
            return true;
        } catch (Exception e) {
            strErr.append("getNotUploadTrackPointList error: ");
            strErr.append(e.toString());
            return false;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * 批量 查询轨迹点集（时间范围、未上传的）
     */
    public boolean getNotUploadTrackPointListByTime(List<TrackPointEntity> listData, long from, long end, StringBuffer strErr) {
        strErr.setLength(0);
        if (listData == null) return false;
        listData.clear();

        String sql;
        // Same inclusive time range as getTrackPointList, limited to rows not yet uploaded, across
        // all batches.
        sql = String.format("select * from %s where f_createtime >= %s and f_createtime <= %s and f_isapply = 0 order by f_createtime ", Table_Track, from, end);
        Cursor cursor = null;
        try {
            cursor = mDbTrack.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                TrackPointEntity entity = new TrackPointEntity();
                entity.setId(cursor.getString(cursor.getColumnIndex("f_id")));
                entity.setLon(cursor.getDouble(cursor.getColumnIndex("f_lon")));
                entity.setLat(cursor.getDouble(cursor.getColumnIndex("f_lat")));
                entity.setCreatetime(cursor.getLong(cursor.getColumnIndex("f_createtime")));
                entity.setBatch(cursor.getLong(cursor.getColumnIndex("f_batch")));
                entity.setIsapply(false);

                listData.add(entity);
            }
            return true;
        } catch (Exception e) {
            strErr.append("getNotUploadTrackPointList error: ");
            strErr.append(e.toString());
            return false;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * 插入  轨迹点
     */
    public boolean insertTrackPoint(TrackPointEntity perTrack, StringBuffer strErr) {
        strErr.setLength(0);
        if (perTrack == null) {
            return false;
        }

        try {
            ContentValues values = new ContentValues();
            values.put("f_id", perTrack.getId());
            values.put("f_lon", perTrack.getLon());
            values.put("f_lat", perTrack.getLat());
            values.put("f_createtime", perTrack.getCreatetime());
            values.put("f_batch", perTrack.getBatch());
            // The boolean is stored as 1 or 0, matching how the queries read it back.
            values.put("f_isapply", perTrack.isIsapply() ? 1 : 0);

            // SQLiteDatabase.insert reports a failed row, such as a duplicate f_id, by returning
            // -1 instead of throwing. That result is not read here, so true only means that no
            // exception occurred.
            mDbTrack.insert(Table_Track, null, values);
            return true;
        } catch (Exception e) {
            strErr.append("insertTrackPoint error: ");
            strErr.append(e);
            return false;
        }

    }

    /**
     * 更新  未上传的状态为已上传
     */
    public boolean updateAllUploaded(StringBuffer strErr) {
        strErr.setLength(0);
        try {
            // Marks every pending row as uploaded, whatever its batch or time.
            String sql = String.format("update %s set f_isapply = 1 where f_isapply = 0", Table_Track);
            mDbTrack.execSQL(sql);
            return true;
        } catch (Exception e) {
            strErr.append("updateTrackPoint error: ");
            strErr.append(e);
            return false;
        }
    }

    /**
     * 更新  某一批次未上传的状态为已上传
     */
    public boolean updateBatchUploaded(long batch, StringBuffer strErr) {
        strErr.setLength(0);
        try {
            // The batch is passed as a bind argument. Rows already at 1 are not matched, so
            // repeating the call changes nothing.
            mDbTrack.execSQL("update " + Table_Track + " set f_isapply = 1 where f_isapply = 0 and f_batch = ?", new Object[]{batch});
            return true;
        } catch (Exception e) {
            strErr.append("updateTrackPoint error: ");
            strErr.append(e);
            return false;
        }
    }

    /**
     * 更新  给定轨迹点的状态为已上传
     */
    public boolean updateUploaded(List<TrackPointEntity> entities, StringBuffer strErr) {
        strErr.setLength(0);
        try {
            // Each point is updated by its own statement outside a transaction, so an exception
            // partway through leaves the earlier points marked. A null list throws here and
            // returns false.
            for (TrackPointEntity entity : entities) {
                mDbTrack.execSQL("update " + Table_Track + " set f_isapply = 1 where f_id = ?", new Object[]{entity.getId()});
            }
            return true;
        } catch (Exception e) {
            strErr.append("updateTrackPoint error: ");
            strErr.append(e);
            return false;
        }
    }

    /**
     * 获取最新轨迹批次
     */
    public long getLastBatch() {
        long result = 0;
        // Returns the highest f_batch across all rows, uploaded or not; with batches 3 and 5
        // stored, the result is 5. An empty table and a failed query both yield 0, the same as a
        // stored batch 0.
        String sql = String.format("select f_batch from %s order by f_batch desc limit 1", Table_Track);
        Cursor cursor = null;
        try {
            cursor = mDbTrack.rawQuery(sql, null);
            if (cursor.moveToNext()) {
                return cursor.getLong(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * 获取没有上传的最小记录轨迹批次
     */
    public long getFirstNotUploadBatch() {
        long result = 0;
        // Returns the smallest batch that still holds a pending row. With batch 2 fully uploaded
        // and batches 3 and 5 pending, the result is 3; it is 0 when nothing is pending or the
        // query fails.
        String sql = String.format("select f_batch from %s where f_isapply = 0 order by f_batch asc limit 1", Table_Track);
        Cursor cursor = null;
        try {
            cursor = mDbTrack.rawQuery(sql, null);
            if (cursor.moveToNext()) {
                return cursor.getLong(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }


}
