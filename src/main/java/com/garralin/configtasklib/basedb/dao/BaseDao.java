/*
 * Maps an entity class to one SQLite table by reflection. init collects the non-static @TableField
 * fields up the class chain into columnFields, then creates the table or adds any missing columns.
 * insert, update, delete and query turn entity fields into ContentValues or an equality where
 * clause, and read cursor rows back into new entities. Fields holding null or an unset sentinel
 * are skipped both when writing and when matching, so a partly filled entity works as a value set
 * and as a filter. init must run before any other call, because it sets the database, the table
 * name and the column map.
 */
package com.garralin.configtasklib.basedb.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.garralin.configtasklib.basedb.annotation.Table;
import com.garralin.configtasklib.basedb.annotation.TableField;
import com.garralin.core.util.LogUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * 按 @Table/@TableField 注解读写一张表。未赋值的字段（null、-98762345、-9.8762345E07）不写入也不作条件。
 */
public class BaseDao<T> {
    private static final String TAG = "BaseDao";
    /**
     * Sentinel for an unassigned integer; it equals TableField's default for defaultIntValue, so
     * such a column gets no DEFAULT clause.
     */
    public static final int UNSET_INT = -98762345;
    public static final double UNSET_DOUBLE = -9.8762345E07;

    protected SQLiteDatabase database;
    protected Class<T> entityClass;
    protected String tableName;
    /** 列名 -> 实体字段 */
    protected final Map<String, Field> columnFields = new LinkedHashMap<>();

    public BaseDao() {
    }

    /**
     * 绑定数据库和实体类：表不存在时建表，已有表缺少的注解列用 ALTER TABLE 补上
     */
    public synchronized boolean init(SQLiteDatabase db, Class<T> entityClass) {
        this.database = db;
        this.entityClass = entityClass;
        Table table = entityClass.getAnnotation(Table.class);
        tableName = table != null ? table.value() : entityClass.getSimpleName();
        columnFields.clear();
        // Walks from the entity class up to Object; when two fields name the same column, the
        // subclass field is kept because the first one put wins.
        for (Class<?> c = entityClass; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                TableField tf = f.getAnnotation(TableField.class);
                if (tf == null || Modifier.isStatic(f.getModifiers()) || columnFields.containsKey(tf.fieldName())) {
                    continue;
                }
                f.setAccessible(true);
                columnFields.put(tf.fieldName(), f);
            }
        }
        try {
            Set<String> existing = getTableColumns();
            if (existing.isEmpty()) {
                // With columns name (String) and age (int) this builds CREATE TABLE IF NOT EXISTS
                // "T" ("name" TEXT, "age" INTEGER).
                StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(tableName)).append(" (");
                boolean first = true;
                for (Map.Entry<String, Field> e : columnFields.entrySet()) {
                    if (!first) sql.append(", ");
                    first = false;
                    sql.append(columnDef(e.getKey(), e.getValue(), true));
                }
                sql.append(")");
                database.execSQL(sql.toString());
            } else {
                for (Map.Entry<String, Field> e : columnFields.entrySet()) {
                    // Existing names are lower-cased, so a column that differs only in case counts
                    // as present; added columns carry only their type and default.
                    if (!existing.contains(e.getKey().toLowerCase(Locale.ROOT))) {
                        database.execSQL("ALTER TABLE " + quote(tableName) + " ADD COLUMN " + columnDef(e.getKey(), e.getValue(), false));
                    }
                }
            }
            return true;
        } catch (Exception e) {
            LogUtils.e(TAG, "init table " + tableName + " failed", e);
            return false;
        }
    }

    public String getTableName() {
        return tableName;
    }

    public long insert(T entity) {
        ContentValues values = toValues(entity);
        // When every field is unset there are no values, so the first column is passed as the
        // null-column hack and the row gets NULL there.
        String hack = values.size() == 0 && !columnFields.isEmpty() ? columnFields.keySet().iterator().next() : null;
        return database.insert(quote(tableName), hack, values);
    }

    /**
     * 用 values 中已赋值的字段更新 where 中已赋值字段匹配的行
     */
    public int update(T values, T where) {
        ContentValues cv = toValues(values);
        // Values with every field unset would give an empty SET clause, so the call returns 0
        // without touching the database.
        if (cv.size() == 0) return 0;
        List<String> args = new ArrayList<>();
        // A null or all-unset where entity gives a null clause, which updates every row.
        String clause = buildWhere(where, args);
        return database.update(quote(tableName), cv, clause, args.toArray(new String[0]));
    }

    public int delete(T where) {
        List<String> args = new ArrayList<>();
        // As with update, a null clause here deletes every row of the table.
        String clause = buildWhere(where, args);
        return database.delete(quote(tableName), clause, args.toArray(new String[0]));
    }

    public int delete(String whereClause, String[] whereArgs) {
        return database.delete(quote(tableName), whereClause, whereArgs);
    }

    public List<T> queryAll() {
        return query(null, null, null);
    }

    public List<T> query(T where) {
        return query(where, null, null);
    }

    /**
     * where 的已赋值字段与 selection 用 and 连接
     */
    public List<T> query(T where, String selection, String[] selectionArgs) {
        return query(where, selection, selectionArgs, null, null);
    }

    public List<T> query(T where, String selection, String[] selectionArgs, String orderBy, String limit) {
        List<String> args = new ArrayList<>();
        String clause = buildWhere(where, args);
        if (!TextUtils.isEmpty(selection)) {
            // For example, a where entity with age=3 and the selection "name like ?" give "age" =
            // ? and (name like ?); the where arguments come first, so they match their
            // placeholders.
            clause = clause == null ? selection : clause + " and (" + selection + ")";
            if (selectionArgs != null) {
                for (String a : selectionArgs) args.add(a);
            }
        }
        List<T> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Null columns select every column; columns with no mapped field land in the index but
            // are never read.
            cursor = database.query(quote(tableName), null, clause, args.toArray(new String[0]), null, null, orderBy, limit);
            Map<String, Integer> index = columnIndex(cursor);
            while (cursor.moveToNext()) {
                result.add(readEntity(cursor, index));
            }
        } finally {
            // The cursor is closed even when readEntity throws for an entity without a usable
            // no-argument constructor.
            if (cursor != null) cursor.close();
        }
        return result;
    }

    // ---------------------------------------------------------------------------------------

    protected Set<String> getTableColumns() {
        Set<String> cols = new HashSet<>();
        Cursor c = database.rawQuery("PRAGMA table_info(" + quote(tableName) + ")", null);
        try {
            int nameIdx = c.getColumnIndex("name");
            while (c.moveToNext()) {
                // Lower-cased so that init compares column names without regard to case.
                cols.add(c.getString(nameIdx).toLowerCase(Locale.ROOT));
            }
        } finally {
            c.close();
        }
        return cols;
    }

    protected static String quote(String name) {
        return "\"" + name + "\"";
    }

    private String columnDef(String name, Field f, boolean create) {
        TableField tf = f.getAnnotation(TableField.class);
        Class<?> t = f.getType();
        String type;
        String def = null;
        // String maps to TEXT, integer-like and boolean types to INTEGER, floating types to REAL
        // and byte[] to BLOB; any other type falls back to TEXT, in line with putValue's
        // String.valueOf fallback.
        if (t == String.class) {
            type = "TEXT";
        } else if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == boolean.class || t == Boolean.class) {
            type = "INTEGER";
            // A default is written only when it differs from the sentinel, e.g. defaultIntValue 0
            // gives DEFAULT 0.
            if (tf.defaultIntValue() != UNSET_INT) def = String.valueOf(tf.defaultIntValue());
        } else if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
            type = "REAL";
            if (tf.defaultDoubleValue() != UNSET_DOUBLE) def = String.valueOf(tf.defaultDoubleValue());
        } else if (t == byte[].class) {
            type = "BLOB";
        } else {
            type = "TEXT";
        }
        StringBuilder sb = new StringBuilder(quote(name)).append(' ').append(type);
        // NOT NULL and UNIQUE are emitted only when the table is created; create is false for
        // ALTER TABLE ADD COLUMN.
        if (create && tf.isNotNull()) sb.append(" NOT NULL");
        if (create && tf.isQue()) sb.append(" UNIQUE");
        if (def != null) sb.append(" DEFAULT ").append(def);
        return sb.toString();
    }

    /**
     * Only null and the sentinels count as unset; 0, false and an empty string are all set values.
     */
    public static boolean isUnset(Object v) {
        if (v == null) return true;
        if (v instanceof Integer) return (Integer) v == UNSET_INT;
        if (v instanceof Long) return (Long) v == UNSET_INT;
        if (v instanceof Double) return (Double) v == UNSET_DOUBLE;
        if (v instanceof Float) return ((Float) v).doubleValue() == (float) UNSET_DOUBLE;
        return false;
    }

    /**
     * A null entity gives empty values, so inserting null writes a row through the null-column
     * hack.
     */
    protected ContentValues toValues(T entity) {
        ContentValues cv = new ContentValues();
        if (entity == null) return cv;
        for (Map.Entry<String, Field> e : columnFields.entrySet()) {
            Object v = get(e.getValue(), entity);
            if (isUnset(v)) continue;
            putValue(cv, e.getKey(), v);
        }
        return cv;
    }

    /** 把一个值按其类型放进 ContentValues（null 写 NULL） */
    public static void putValue(ContentValues cv, String key, Object v) {
        // Booleans are stored as 1 or 0, and types not listed here as their String.valueOf text.
        if (v == null) cv.putNull(key);
        else if (v instanceof Integer) cv.put(key, (Integer) v);
        else if (v instanceof Long) cv.put(key, (Long) v);
        else if (v instanceof Short) cv.put(key, (Short) v);
        else if (v instanceof Double) cv.put(key, (Double) v);
        else if (v instanceof Float) cv.put(key, (Float) v);
        else if (v instanceof Boolean) cv.put(key, (Boolean) v ? 1 : 0);
        else if (v instanceof byte[]) cv.put(key, (byte[]) v);
        else cv.put(key, String.valueOf(v));
    }

    private String buildWhere(T where, List<String> args) {
        if (where == null) return null;
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Field> e : columnFields.entrySet()) {
            Object v = get(e.getValue(), where);
            if (isUnset(v)) continue;
            if (sb.length() > 0) sb.append(" and ");
            sb.append(quote(e.getKey())).append(" = ?");
            // Booleans become "1" or "0" to match how putValue stores them; other values are bound
            // as text, which SQLite converts according to the column's affinity when comparing.
            args.add(v instanceof Boolean ? ((Boolean) v ? "1" : "0") : String.valueOf(v));
        }
        // Terms are joined with and, e.g. "name" = ? and "age" = ?; when nothing is set the result
        // is null, not an empty string.
        return sb.length() == 0 ? null : sb.toString();
    }

    private static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            // An access failure reads as null, which isUnset treats as unset, so the field is
            // skipped.
            return null;
        }
    }

    /** 游标列名（小写）-> 下标 */
    public static Map<String, Integer> columnIndex(Cursor cursor) {
        // Keys are lower-cased so that readEntity finds columns whatever their case in the table
        // definition.
        Map<String, Integer> map = new HashMap<>();
        String[] names = cursor.getColumnNames();
        for (int i = 0; i < names.length; i++) {
            map.put(names[i].toLowerCase(Locale.ROOT), i);
        }
        return map;
    }

    protected T readEntity(Cursor cursor, Map<String, Integer> index) {
        T entity;
        try {
            // Each row needs the entity's no-argument constructor; without one the query fails
            // with IllegalStateException.
            Constructor<T> cons = entityClass.getDeclaredConstructor();
            cons.setAccessible(true);
            entity = cons.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("无法创建实体 " + entityClass.getName(), e);
        }
        for (Map.Entry<String, Field> e : columnFields.entrySet()) {
            Integer i = index.get(e.getKey().toLowerCase(Locale.ROOT));
            // A missing or NULL column leaves the field at the value the constructor gave it.
            if (i == null || cursor.isNull(i)) continue;
            Field f = e.getValue();
            Class<?> t = f.getType();
            try {
                // Field types outside these branches, such as Short or other objects, are never
                // filled from the cursor.
                if (t == String.class) f.set(entity, cursor.getString(i));
                else if (t == int.class || t == Integer.class) f.set(entity, cursor.getInt(i));
                else if (t == long.class || t == Long.class) f.set(entity, cursor.getLong(i));
                else if (t == short.class) f.set(entity, cursor.getShort(i));
                else if (t == double.class || t == Double.class) f.set(entity, cursor.getDouble(i));
                else if (t == float.class || t == Float.class) f.set(entity, cursor.getFloat(i));
                else if (t == boolean.class || t == Boolean.class) f.set(entity, cursor.getInt(i) != 0);
                else if (t == byte[].class) f.set(entity, cursor.getBlob(i));
            } catch (Exception ex) {
                // A failed set is logged, and the remaining columns are still read.
                LogUtils.e(TAG, "read column " + e.getKey() + " failed", ex);
            }
        }
        return entity;
    }
}
