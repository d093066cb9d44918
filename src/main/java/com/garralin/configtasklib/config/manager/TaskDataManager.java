package com.garralin.configtasklib.config.manager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.garralin.configtasklib.basedb.dao.BaseDao;
import com.garralin.configtasklib.config.bean.GroupCode;
import com.garralin.configtasklib.config.bean.TabTaskInfo;
import com.garralin.configtasklib.config.bean.TaskTuban;
import com.garralin.configtasklib.config.dao.TableInfoDao;
import com.garralin.configtasklib.config.field.BaseField;
import com.garralin.configtasklib.config.fixtable.TableInfo;
import com.garralin.configtasklib.config.fixtable.TaskFields;
import com.garralin.configtasklib.config.fixtable.TbTaskGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * 一个下发任务库（.gw）的读写：页签、分组、字段、图斑、状态
 */
public class TaskDataManager {
    /**
     * Task id matched against f_bizid when picking this task's table_info row.
     */
    private final String bizId;
    private final TaskDaoFactory daoFactory;

    public TaskDataManager(String bizId, TaskDaoFactory daoFactory) {
        this.bizId = bizId;
        this.daoFactory = daoFactory;
    }

    public String getBizId() {
        return bizId;
    }

    public TaskDaoFactory getDaoFactory() {
        return daoFactory;
    }

    /** 本任务的 table_info 行（按 f_bizid，找不到取第一行）；没有则为 null */
    public TableInfo getTableInfo() {
        // A null DAO from the factory yields null here instead of an exception.
        TableInfoDao dao = daoFactory.getBaseDao(TableInfoDao.class, TableInfo.class);
        if (dao == null) return null;
        TableInfo where = new TableInfo();
        where.f_bizid = bizId;
        List<TableInfo> list = dao.query(where);
        // Fallback: when no row carries this bizId, the first table_info row is used, so a
        // database with one task still resolves even if its f_bizid differs.
        if (list.isEmpty()) list = dao.queryAll();
        return list.isEmpty() ? null : list.get(0);
    }

    /** 字段配置（按 f_order） */
    @SuppressWarnings("unchecked")
    public List<TaskFields> getTaskFields() {
        BaseDao<TaskFields> dao = daoFactory.getBaseDao(BaseDao.class, TaskFields.class);
        // Only the ordering argument is set, so every configured field comes back sorted by
        // f_order; a null DAO gives an empty list.
        return dao == null ? new ArrayList<TaskFields>() : dao.query(null, null, null, "f_order", null);
    }

    /** 某类分组的字段（按 f_order） */
    @SuppressWarnings("unchecked")
    public List<TbTaskGroup> getTbTaskGroupsByGroupCode(GroupCode groupCode) {
        BaseDao<TbTaskGroup> dao = daoFactory.getBaseDao(BaseDao.class, TbTaskGroup.class);
        if (dao == null) return new ArrayList<>();
        TbTaskGroup where = new TbTaskGroup();
        where.f_groupcode = groupCode.name();
        return dao.query(where, null, null, "f_order", null);
    }

    /**
     * 详情页签：TAB 分组按 f_groupid 归并，顺序为各页签首次出现的顺序；第一个页签选中
     */
    public List<TabTaskInfo> getTabs() {
        // LinkedHashMap keeps tabs in first-seen order; for example groups with ids A, B, A give
        // tab A holding two groups, then tab B.
        Map<String, TabTaskInfo> tabs = new LinkedHashMap<>();
        for (TbTaskGroup group : getTbTaskGroupsByGroupCode(GroupCode.TAB)) {
            // Rows without f_groupid are keyed by their name, and a null name becomes the text
            // "null", so all such unnamed rows merge into one tab.
            String key = group.f_groupid != null ? group.f_groupid : String.valueOf(group.f_groupname);
            TabTaskInfo info = tabs.get(key);
            if (info == null) {
                info = new TabTaskInfo();
                info.fid = key;
                info.tabName = group.f_groupname;
                info.groupInfos = new ArrayList<>();
                tabs.put(key, info);
            }
            info.groupInfos.add(group);
        }
        List<TabTaskInfo> result = new ArrayList<>(tabs.values());
        // Only the first tab is marked selected; an empty result stays empty.
        if (!result.isEmpty()) result.get(0).isSelect = true;
        return result;
    }

    /**
     * 保存图斑：数据表中已有该 fid 则更新，否则插入。只写数据表里有的列。
     */
    public boolean saveTuban(String bizId, TaskTuban tb) {
        String fid = tb == null ? null : tb.getFid();
        TableInfo info = getTableInfo();
        // Without an fid there is no row key for the update, and without a table name there is
        // nothing to write to.
        if (TextUtils.isEmpty(fid) || info == null || TextUtils.isEmpty(info.f_tablename)) {
            return false;
        }
        SQLiteDatabase db = daoFactory.getSqLiteDatabase();
        // Quoting the table name keeps names with spaces or SQL keywords valid identifiers.
        String table = "\"" + info.f_tablename + "\"";
        Set<String> columns = getColumns(db, info.f_tablename);
        ContentValues cv = new ContentValues();
        for (TaskFields field : tb.tbFields) {
            // Both sides are compared lower-cased, so a case difference between the field config
            // and the schema does not drop a value.
            if (field.f_fieldname != null && columns.contains(field.f_fieldname.toLowerCase(Locale.ROOT))) {
                BaseDao.putValue(cv, field.f_fieldname, field.value);
            }
        }
        db.beginTransaction();
        try {
            String[] args = {fid};
            boolean ok;
            // Update by fid first; zero changed rows means the tuban is new and is inserted
            // instead.
            if (db.update(table, cv, BaseField.fid + " = ?", args) > 0) {
                ok = true;
            } else {
                ok = db.insert(table, null, cv) != -1;
            }
            // The transaction is committed only when the update or insert succeeded; otherwise
            // endTransaction rolls it back.
            if (ok) db.setTransactionSuccessful();
            return ok;
        } finally {
            db.endTransaction();
        }
    }

    /** 图斑 fid 的新状态写入数据表 */
    public boolean updataStatus(String bizId, String fid, int status) {
        TableInfo info = getTableInfo();
        if (info == null || TextUtils.isEmpty(fid)) return false;
        ContentValues cv = new ContentValues();
        cv.put(BaseField.fstatus, status);
        // Returns true only when a row with this fid exists; an unknown fid inserts nothing.
        return daoFactory.getSqLiteDatabase().update("\"" + info.f_tablename + "\"", cv, BaseField.fid + " = ?", new String[]{fid}) > 0;
    }

    /** 按 fid 读图斑；没有则为 null */
    public TaskTuban getTaskTubanById(String tbId) {
        TableInfo info = getTableInfo();
        if (info == null || TextUtils.isEmpty(tbId)) return null;
        List<TaskTuban> out = new ArrayList<>();
        // The field config describes the columns to read, and the limit "1" keeps at most one
        // tuban in out.
        daoFactory.query(out, info.f_tablename, getTaskFields(), BaseField.fid + " = ?", new String[]{tbId}, null, null, null, "1");
        return out.isEmpty() ? null : out.get(0);
    }

    public void close() {
        daoFactory.close();
    }

    private static Set<String> getColumns(SQLiteDatabase db, String table) {
        Set<String> cols = new HashSet<>();
        Cursor c = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            int idx = c.getColumnIndex("name");
            while (c.moveToNext()) cols.add(c.getString(idx).toLowerCase(Locale.ROOT));
        } finally {
            c.close();
        }
        return cols;
    }
}
