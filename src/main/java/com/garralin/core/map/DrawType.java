package com.garralin.core.map;

/**
 * 绘制类型。
 */
public enum DrawType {
    /** 面（可多部件） */
    TYPE_POLYGON
}
