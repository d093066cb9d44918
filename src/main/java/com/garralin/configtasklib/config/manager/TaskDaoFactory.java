/*
 * Reads tuban rows from a task database into TaskTuban objects, guided by the field configuration.
 * query runs the SQL on the database handle inherited from BaseDaoFactory and hands the cursor to
 * getTubanResult. That method builds one TaskTuban per row with a fresh copy of each configured
 * field and fills its value through readValue. Values are typed by the SQLite storage class first
 * and by the configured field type second.
 */
package com.garralin.configtasklib.config.manager;

import android.database.Cursor;

import com.garralin.configtasklib.basedb.BaseDaoFactory;
import com.garralin.configtasklib.basedb.dao.BaseDao;
import com.garralin.configtasklib.config.bean.TaskFieldTypeEnum;
import com.garralin.configtasklib.config.bean.TaskTuban;
import com.garralin.configtasklib.config.field.BaseField;
import com.garralin.configtasklib.config.fixtable.TaskFields;
import com.garralin.core.util.LogUtils;
import com.garralin.core.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 一个任务库上的 DAO 工厂，另能把图斑数据表的行读成 TaskTuban
 */
public class TaskDaoFactory extends BaseDaoFactory {
    private static final String TAG = "TaskDaoFactory";

    public TaskDaoFactory() {
    }

    /**
     * 把游标的每一行按字段配置读成图斑（读完关闭游标）。f_status/f_ismy/f_ismycreate 总是 Integer（空为 0）。
     */
    public List<TaskTuban> getTubanResult(Cursor cursor, List<TaskFields> taskFields) {
        List<TaskTuban> result = new ArrayList<>();
        // A null cursor gives an empty list. Otherwise the cursor is closed in finally, even if
        // reading fails.
        if (cursor == null) return result;
        try {
            // Column positions are looked up once per cursor, keyed by name, before the rows are
            // read.
            Map<String, Integer> index = BaseDao.columnIndex(cursor);
            while (cursor.moveToNext()) {
                TaskTuban tuban = new TaskTuban();
                tuban.tbFields = new ArrayList<>();
                if (taskFields != null) {
                    for (TaskFields config : taskFields) {
                        // Configurations without a column name are skipped, so tbFields can be
                        // shorter than taskFields but keeps its order.
                        if (config.f_fieldname == null) continue;
                        TaskFields field = config.copy();
                        // Names are lower-cased with Locale.ROOT so the lookup does not depend on
                        // the device language. A configured field with no matching column gets
                        // null.
                        Integer i = index.get(field.f_fieldname.toLowerCase(Locale.ROOT));
                        field.value = i == null ? null : readValue(cursor, i, field);
                        // A NULL f_status becomes 0. Other values that are not Integer go through
                        // StringUtil.getInt with 0 as the fallback, so callers can cast these
                        // three fields to Integer.
                        if (isIntField(field.f_fieldname) && !(field.value instanceof Integer)) {
                            field.value = field.value == null ? 0 : StringUtil.getInt(String.valueOf(field.value), 0);
                        }
                        tuban.tbFields.add(field);
                    }
                }
                result.add(tuban);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    /**
     * 查询图斑数据表，结果追加到 out；出错返回 false
     */
    public boolean query(List<TaskTuban> out, String table, List<TaskFields> taskFields, String selection,
                         String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        try {
            // The table name is wrapped in double quotes so names that are keywords or contain
            // special characters still work as identifiers.
            Cursor cursor = sqLiteDatabase.query("\"" + table + "\"", null, selection, selectionArgs, groupBy, having, orderBy, limit);
            // Rows are appended, so out keeps what it held before. If the query fails, addAll is
            // never reached and out is unchanged.
            out.addAll(getTubanResult(cursor, taskFields));
            return true;
        } catch (Exception e) {
            LogUtils.e(TAG, "query " + table + " failed", e);
            return false;
        }
    }

    private static boolean isIntField(String name) {
        return BaseField.fstatus.equals(name) || BaseField.fismy.equals(name) || BaseField.fismycreate.equals(name);
    }

    /** 按存储类型和字段类型取值：整数为 Integer（超出范围为 Long），小数为 Double */
    private static Object readValue(Cursor c, int i, TaskFields field) {
        switch (c.getType(i)) {
            case Cursor.FIELD_TYPE_NULL:
                return null;
            case Cursor.FIELD_TYPE_INTEGER: {
                long v = c.getLong(i);
                // A decimal field stored as an integer comes back as Double; for example, 5
                // becomes 5.0.
                if (TaskFieldTypeEnum.isDouble(field.f_fieldtype)) return (double) v;
                // Values within int range become Integer; 3000000000 stays a Long.
                if (v >= Integer.MIN_VALUE && v <= Integer.MAX_VALUE) return (int) v;
                return v;
            }
            case Cursor.FIELD_TYPE_FLOAT:
                return c.getDouble(i);
            case Cursor.FIELD_TYPE_BLOB:
                // Blobs come back as raw byte arrays.
                return c.getBlob(i);
            default: {
                String s = c.getString(i);
                if (TaskFieldTypeEnum.isInt(field.f_fieldtype)) {
                    try {
                        // Integer text is trimmed before parsing, so " 12 " gives 12. Text that
                        // does not parse, such as "abc", is returned unchanged.
                        return Integer.valueOf(s.trim());
                    } catch (NumberFormatException ignored) {
                        return s;
                    }
                }
                if (TaskFieldTypeEnum.isDouble(field.f_fieldtype)) {
                    try {
                        // Decimal fields work the same way: "3.5" gives 3.5, and text that does
                        // not parse stays a String.
                        return Double.valueOf(s.trim());
                    } catch (NumberFormatException ignored) {
                        return s;
                    }
                }
                return s;
            }
        }
    }
}
