/*
 * Checks a SQLite table's columns for a name.
 */
package com.garralin.configtasklib.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库工具
 */
public class DbUtil {
    private DbUtil() {
    }

    /**
     * 表中是否有该列（不区分大小写）
     *
     * @param err 出错时追加信息，可为 null
     */
    public static boolean checkColumnExists2(SQLiteDatabase db, String tableName, String columnName, StringBuffer err) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("PRAGMA table_info(\"" + tableName + "\")", null);
            int idx = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                // The comparison ignores case, so "FID" matches a column named "fid".
                if (columnName.equalsIgnoreCase(cursor.getString(idx))) {
                    return true;
                }
            }
        } catch (Exception e) {
            // A failure also returns false, so false alone can't tell a missing column from an
            // error. Only err shows the difference.
            if (err != null) err.append(e.getMessage());
        } finally {
            // The cursor is closed on every path, including the early return of true.
            if (cursor != null) cursor.close();
        }
        return false;
    }
}
