/*
 * Names of the fixed columns in every tuban data table. TaskDaoFactory forces f_status, f_ismy and
 * f_ismycreate to Integer when reading.
 */
package com.garralin.configtasklib.config.field;

/**
 * 图斑数据表中固定的列名
 */
public class BaseField {
    public static final String fid = "f_id";
    public static final String fshape = "f_shape";
    public static final String fshape1 = "f_shape1";
    public static final String fismy = "f_ismy";
    public static final String fismycreate = "f_ismycreate";
    public static final String fcreatetime = "f_createtime";
    public static final String fstatus = "f_status";
    public static final String frequestid = "f_requestid";
}
