/*
 * Applies server task messages to local task databases. dealMessage first stores the message in
 * the message database, then works out its type. Tuban saves and deletes are applied in one
 * transaction to the data table named by the task's table_info. A task-update message instead
 * replaces the whole task file through dealUpdateTask: the new file is downloaded under a
 * temporary name, the old database is attached to copy over locally changed or self-created tubans
 * and missing Media rows, the file is renamed into place, and the lowertask.db note is pointed at
 * it. init must be called before getInstance.
 */
package com.garralin.configtasklib.config.message;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.garralin.configtasklib.basedb.BaseDaoFactory;
import com.garralin.configtasklib.basedb.dao.BaseDao;
import com.garralin.configtasklib.config.Common;
import com.garralin.configtasklib.config.TaskDataManagerFactory;
import com.garralin.configtasklib.config.dao.LowerTaskNoteDao;
import com.garralin.configtasklib.config.down.DownLoadManager;
import com.garralin.configtasklib.config.field.BaseField;
import com.garralin.configtasklib.config.fixtable.LowerTaskNote;
import com.garralin.configtasklib.config.fixtable.TableInfo;
import com.garralin.configtasklib.config.manager.TaskDataManager;
import com.garralin.configtasklib.presenter.TaskListPresenter;
import com.garralin.core.util.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 处理服务端任务消息：写入/删除任务库中的图斑，或下载新版任务库（保留本地未提交的修改）
 */
public class DealMessageManager {
    private static final String TAG = "DealMessageManager";
    /**
     * Process-wide instance, created or given a new context only by init.
     */
    private static DealMessageManager instance;
    private Context context;

    private DealMessageManager(Context context) {
        this.context = context;
    }

    /**
     * Repeated calls keep the instance but refresh its application context and hand it again to
     * DownLoadManager.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new DealMessageManager(context.getApplicationContext());
        } else {
            instance.context = context.getApplicationContext();
        }
        DownLoadManager.initContext(instance.context);
    }

    public static synchronized DealMessageManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("DealMessageManager 未初始化!");
        }
        return instance;
    }

    /**
     * 处理一条消息，成功返回 true（不认识的消息也算处理过）
     */
    public boolean dealMessage(Message message) {
        try {
            // The message is stored before it is handled, so it is kept even when handling later
            // fails.
            GwMessageManager.getInstance().saveMessage(message);
            // A stored type wins; while type still equals BaseDao.UNSET_INT, the action text
            // decides, for example action "2" gives TYPE_DELETE_TUBAN.
            int type = message.type != BaseDao.UNSET_INT ? message.type : Message.getType(message.action);
            if (type == Message.TYPE_UPDATE_TASK) {
                return dealUpdateTask(message.taskBizId, message.data);
            }
            if (type != Message.TYPE_SAVE_TUBAN && type != Message.TYPE_DELETE_TUBAN) {
                // Types other than save and delete are reported as handled so the caller does not
                // retry them.
                return true;
            }
            TaskDataManager manager = getTaskDataManager(message.taskBizId);
            TableInfo info = manager == null ? null : manager.getTableInfo();
            if (info == null || TextUtils.isEmpty(message.data)) {
                return false;
            }
            SQLiteDatabase db = manager.getDaoFactory().getSqLiteDatabase();
            String table = "\"" + info.f_tablename + "\"";
            // Malformed JSON throws here, before the transaction starts, and the outer catch
            // returns false.
            JSONArray rows = new JSONArray(message.data);
            // All rows of one message share a transaction, so an exception on any row rolls back
            // the rows already applied from it.
            db.beginTransaction();
            try {
                if (type == Message.TYPE_SAVE_TUBAN) {
                    // A null schema reads the columns of the main database.
                    Set<String> columns = columns(db, null, info.f_tablename);
                    for (int i = 0; i < rows.length(); i++) {
                        saveRow(db, table, columns, rows.getJSONObject(i));
                    }
                } else {
                    for (int i = 0; i < rows.length(); i++) {
                        Object item = rows.get(i);
                        // Delete items may be plain ids or objects carrying f_id; for example
                        // ["a", {"f_id":"b"}] deletes tubans a and b.
                        String fid = item instanceof JSONObject ? ((JSONObject) item).optString(BaseField.fid) : String.valueOf(item);
                        db.delete(table, BaseField.fid + " = ?", new String[]{fid});
                        // Media rows whose f_galleryid is the tuban's fid are removed along with
                        // the tuban.
                        db.delete("Media", "f_galleryid = ?", new String[]{fid});
                    }
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return true;
        } catch (Exception e) {
            LogUtils.e(TAG, "dealMessage failed", e);
            return false;
        }
    }

    /**
     * 下载新版任务库到 sub 目录（文件名 url.hashCode().gw），把旧库中本地修改过（状态 3/5/6）或自建的图斑
     * 和新库没有的 Media 拷入，再改 lowertask.db 中的路径和版本；服务端给的 dburl 是文件键，先签名再下载
     */
    public boolean dealUpdateTask(String bizId, String url) {
        if (TextUtils.isEmpty(bizId) || TextUtils.isEmpty(url)) return false;
        // The server gives a file key, which must be signed before it can be downloaded.
        url = TaskListPresenter.signUrl(url);
        String dir = Common.getSubDbPath();
        // The file name comes from the signed URL's hashCode, for example a hash of -12345 gives
        // -12345.gw.
        String name = url.hashCode() + ".gw";
        // Downloading under a .down name means a partial download never replaces the file
        // currently in use.
        String tmpName = name + ".down";
        if (!DownLoadManager.getInstance().downloadFile(url, dir, tmpName)) {
            LogUtils.e(TAG, "download task db failed: " + url);
            return false;
        }
        File tmp = new File(dir, tmpName);
        File dest = new File(dir, name);
        LowerTaskNoteDao noteDao = lowerTaskNoteDao();
        LowerTaskNote where = new LowerTaskNote();
        where.bizId = bizId;
        List<LowerTaskNote> notes = noteDao == null ? new ArrayList<LowerTaskNote>() : noteDao.query(where);
        // The first note for this bizId gives the old database path; no note means nothing is
        // merged.
        String oldPath = notes.isEmpty() ? null : notes.get(0).locapath;
        TaskDataManagerFactory.remove(bizId);
        int version = BaseDao.UNSET_INT;
        SQLiteDatabase db = SQLiteDatabase.openDatabase(tmp.getAbsolutePath(), null, SQLiteDatabase.OPEN_READWRITE);
        try {
            // Keeps the file in rollback-journal mode so the renamed .gw holds all of its data in
            // one file.
            db.disableWriteAheadLogging();
            // Local changes are merged only when the old file still exists.
            if (oldPath != null && new File(oldPath).isFile()) {
                mergeLocalChanges(db, oldPath);
            }
            // The version is read after the merge, from the downloaded database's own table_info.
            Cursor c = db.rawQuery("SELECT f_tableversion FROM table_info LIMIT 1", null);
            try {
                if (c.moveToFirst() && !c.isNull(0)) version = c.getInt(0);
            } finally {
                c.close();
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "merge task db failed", e);
            // On failure the temporary file is left unrenamed and the note is not touched.
            return false;
        } finally {
            db.close();
        }
        // An existing target is deleted first because renameTo may fail onto an existing file.
        if (dest.exists() && !dest.delete()) return false;
        if (!tmp.renameTo(dest)) return false;
        // The old file is removed only when it is a different path; when the URL hash matches, the
        // old path is the file just replaced.
        if (oldPath != null && !new File(oldPath).getAbsolutePath().equals(dest.getAbsolutePath())) {
            new File(oldPath).delete();
        }
        // The note is updated only when one exists, so a task with no note receives the file but
        // no recorded path or version.
        if (noteDao != null && !notes.isEmpty()) {
            LowerTaskNote values = new LowerTaskNote();
            values.locapath = dest.getAbsolutePath();
            values.tableVersion = version;
            noteDao.update(values, where);
        }
        return true;
    }

    private void mergeLocalChanges(SQLiteDatabase db, String oldPath) {
        // Attaching the old file as schema old lets one connection copy rows between old and main
        // with plain SQL.
        db.execSQL("ATTACH DATABASE ? AS old", new Object[]{oldPath});
        try {
            String tableName = null;
            Cursor c = db.rawQuery("SELECT f_tablename FROM table_info LIMIT 1", null);
            try {
                if (c.moveToFirst()) tableName = c.getString(0);
            } finally {
                c.close();
            }
            if (tableName != null) {
                String cols = commonColumns(db, tableName);
                if (cols != null) {
                    String t = "\"" + tableName + "\"";
                    // Kept rows are those the javadoc calls locally modified (status 3, 5 or 6)
                    // and those created locally (fismycreate = 1).
                    String cond = " WHERE " + BaseField.fstatus + " IN (3, 5, 6) OR " + BaseField.fismycreate + " = 1";
                    // The new database's copy of each kept fid is deleted first, so the old local
                    // version replaces it instead of duplicating it.
                    db.execSQL("DELETE FROM main." + t + " WHERE " + BaseField.fid + " IN (SELECT " + BaseField.fid + " FROM old." + t + cond + ")");
                    // Only the columns both databases share are copied, so a column added or
                    // dropped in the new version does not break the insert.
                    db.execSQL("INSERT INTO main." + t + " (" + cols + ") SELECT " + cols + " FROM old." + t + cond);
                }
            }
            String mediaCols = commonColumns(db, "Media");
            if (mediaCols != null) {
                // Old Media rows are added only when their f_id is missing from the new database;
                // rows already in the new database win.
                db.execSQL("INSERT INTO main.Media (" + mediaCols + ") SELECT " + mediaCols
                        + " FROM old.Media WHERE f_id NOT IN (SELECT f_id FROM main.Media)");
            }
        } finally {
            // Detaching in finally keeps the old file free even when a copy fails.
            db.execSQL("DETACH DATABASE old");
        }
    }

    /** 新旧库同名表共有的列（逗号分隔，带引号）；任一库没有该表时为 null */
    private static String commonColumns(SQLiteDatabase db, String table) {
        // Example: main columns f_id, name, area and old columns f_id, name give "f_id", "name" in
        // main's order; a table missing in either database gives an empty set and so null.
        Set<String> main = columns(db, "main", table);
        Set<String> old = columns(db, "old", table);
        main.retainAll(old);
        if (main.isEmpty() || !main.contains(BaseField.fid)) return null;
        StringBuilder sb = new StringBuilder();
        for (String col : main) {
            if (sb.length() > 0) sb.append(", ");
            sb.append('"').append(col).append('"');
        }
        return sb.toString();
    }

    private static Set<String> columns(SQLiteDatabase db, String schema, String table) {
        // LinkedHashSet keeps the schema's column order.
        Set<String> cols = new LinkedHashSet<>();
        // A schema prefix such as "old." reads the attached database's table; a null schema reads
        // the connection's default.
        Cursor c = db.rawQuery("PRAGMA " + (schema == null ? "" : schema + ".") + "table_info(\"" + table + "\")", null);
        try {
            int idx = c.getColumnIndex("name");
            while (c.moveToNext()) cols.add(c.getString(idx).toLowerCase(Locale.ROOT));
        } finally {
            c.close();
        }
        return cols;
    }

    private static void saveRow(SQLiteDatabase db, String table, Set<String> columns, JSONObject row) {
        // Rows without fid are skipped, since fid is the key for the update.
        String fid = row.optString(BaseField.fid, null);
        if (TextUtils.isEmpty(fid)) return;
        ContentValues cv = new ContentValues();
        Iterator<String> keys = row.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Keys that are not columns of the table are dropped.
            if (!columns.contains(key.toLowerCase(Locale.ROOT))) continue;
            Object v = row.opt(key);
            // JSON null is written as SQL NULL.
            BaseDao.putValue(cv, key, v == JSONObject.NULL ? null : v);
        }
        // Update by fid first; only when no row changed is the row inserted.
        if (db.update(table, cv, BaseField.fid + " = ?", new String[]{fid}) == 0) {
            db.insert(table, null, cv);
        }
    }

    private TaskDataManager getTaskDataManager(String bizId) {
        // Falls back to the path recorded in lowertask.db when the factory returns no manager for
        // the id alone.
        TaskDataManager manager = TaskDataManagerFactory.getTaskDataManager(bizId);
        if (manager != null) return manager;
        LowerTaskNoteDao dao = lowerTaskNoteDao();
        if (dao == null) return null;
        LowerTaskNote where = new LowerTaskNote();
        where.bizId = bizId;
        List<LowerTaskNote> notes = dao.query(where);
        return notes.isEmpty() ? null : TaskDataManagerFactory.getTaskDataManager(bizId, notes.get(0).locapath);
    }

    private static LowerTaskNoteDao lowerTaskNoteDao() {
        BaseDaoFactory factory = BaseDaoFactory.getInstance();
        // init runs on every lookup with the current config path before the DAO is fetched.
        factory.init(Common.getConfigTaskDbPath() + File.separator + Common.LOWERDBNAME);
        return factory.getBaseDao(LowerTaskNoteDao.class, LowerTaskNote.class);
    }
}
