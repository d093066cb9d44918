package com.garralin.configtasklib.basedb.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 实体字段对应的列。未赋值的 int 为 -98762345，double 为 -9.8762345E07，它们和 null 一样不参与写入和条件。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface TableField {
    String fieldName();

    boolean isNotNull() default false;

    /** 唯一列 */
    boolean isQue() default false;

    /** 列的默认值，-98762345 表示没有 */
    int defaultIntValue() default -98762345;

    /** 列的默认值，-9.8762345E07 表示没有 */
    double defaultDoubleValue() default -9.8762345E07;
}
