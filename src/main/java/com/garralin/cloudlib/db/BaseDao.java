/*
 * Maps a plain class to an SQLite table by reflection. init builds the table from the class's
 * public instance fields, insert copies those fields into a row, and query builds one object per
 * row. A DAO must be inited by BaseDaoFactory before use, since the database, table name and
 * column list are set only there.
 */
package com.garralin.cloudlib.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * 一张表的读写：表名为表类的类名，列为它的公开非静态字段（String、int、long、double）。
 * 条件一律以参数传值。
 */
public class BaseDao<T> {
    protected SQLiteDatabase database;
    protected Class<T> tableClass;
    protected String tableName;
    private final List<Field> columns = new ArrayList<>();

    /**
     * Uses CREATE TABLE IF NOT EXISTS, so a table made earlier keeps its columns. For LocalCloud
     * it yields columns such as cloudId TEXT, mj REAL, status INTEGER and createTime INTEGER.
     */
    void init(SQLiteDatabase database, Class<T> tableClass) {
        this.database = database;
        this.tableClass = tableClass;
        this.tableName = tableClass.getSimpleName();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName).append(" (");
        for (Field field : tableClass.getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            Class<?> type = field.getType();
            String sqlType = type == String.class ? "TEXT" : type == double.class || type == float.class ? "REAL" : "INTEGER";
            sql.append(columns.isEmpty() ? "" : ", ").append(field.getName()).append(' ').append(sqlType);
            // This one field list drives both insert and query, so both see exactly the columns
            // declared here.
            columns.add(field);
        }
        database.execSQL(sql.append(')').toString());
    }

    public long insert(T row) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns) {
                // field.get returns boxed values. Strings and floating values are stored by type
                // below, and int and long are widened to long.
                Object value = field.get(row);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof String) {
                    values.put(field.getName(), (String) value);
                } else if (value instanceof Double || value instanceof Float) {
                    values.put(field.getName(), ((Number) value).doubleValue());
                } else {
                    values.put(field.getName(), ((Number) value).longValue());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // Returns the new rowid, or -1 when SQLiteDatabase.insert fails.
        return database.insert(tableName, null, values);
    }

    public int update(ContentValues values, String where, String... args) {
        return database.update(tableName, values, where, args);
    }

    public List<T> query(String where, String... args) {
        List<T> rows = new ArrayList<>();
        // Rows come back in rowid order. A null where returns all rows.
        try (Cursor cursor = database.query(tableName, null, where, args, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                // The table class needs an accessible no-argument constructor; otherwise this
                // throws, and the error is rethrown as IllegalStateException.
                T row = tableClass.newInstance();
                for (Field field : columns) {
                    int index = cursor.getColumnIndex(field.getName());
                    // A field with no matching column, or with a NULL cell, keeps its default
                    // value, such as null or 0.
                    if (index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    Class<?> type = field.getType();
                    if (type == String.class) {
                        field.set(row, cursor.getString(index));
                    } else if (type == double.class) {
                        field.setDouble(row, cursor.getDouble(index));
                    } else if (type == float.class) {
                        field.setFloat(row, cursor.getFloat(index));
                    } else if (type == long.class) {
                        field.setLong(row, cursor.getLong(index));
                    } else {
                        field.setInt(row, cursor.getInt(index));
                    }
                }
                rows.add(row);
            }
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }
}
