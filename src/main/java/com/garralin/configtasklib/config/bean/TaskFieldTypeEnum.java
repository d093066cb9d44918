/*
 * Sorts a field's type text into integer, decimal, enum and date groups by looking it up in fixed
 * lower-case lists.
 */
package com.garralin.configtasklib.config.bean;

import java.util.Arrays;

/**
 * 字段类型（TaskFields.f_fieldtype 的取值）
 */
public final class TaskFieldTypeEnum {
    public static final String[] STRINGTYPES = {"string", "text", "varchar", "date", "datetime", "enum"};
    public static final String[] INTTYPES = {"int", "integer", "short", "long"};
    public static final String[] DOUBLETYPES = {"double", "float", "real", "number"};
    /** 枚举（按字典选择）类型，也属于 STRINGTYPES */
    public static final String[] ENUMTYPES = {"enum"};
    /** 日期类型，也属于 STRINGTYPES */
    public static final String[] DATETYPES = {"date", "datetime"};

    private TaskFieldTypeEnum() {
    }

    public static boolean isInt(String type) {
        // The argument is lower-cased before the lookup, so "INT" and "Integer" both match. Null
        // gives false instead of throwing, and the other three checks work the same way.
        return type != null && Arrays.asList(INTTYPES).contains(type.toLowerCase());
    }

    public static boolean isDouble(String type) {
        return type != null && Arrays.asList(DOUBLETYPES).contains(type.toLowerCase());
    }

    public static boolean isEnum(String type) {
        return type != null && Arrays.asList(ENUMTYPES).contains(type.toLowerCase());
    }

    public static boolean isDate(String type) {
        return type != null && Arrays.asList(DATETYPES).contains(type.toLowerCase());
    }
}
