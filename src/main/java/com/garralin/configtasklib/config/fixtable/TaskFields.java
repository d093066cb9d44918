/*
 * Describes one column of a tuban data table as configured in tb_task_field, and also carries that
 * column's value for one tuban. TaskDaoFactory copies each configured field per row and fills
 * value, so configuration objects are not shared between tubans. The helpers interpret the stored
 * codes: the required flag, display text with unit, and the parsed default.
 */
package com.garralin.configtasklib.config.fixtable;

import android.text.TextUtils;

import com.garralin.configtasklib.basedb.annotation.Table;
import com.garralin.configtasklib.basedb.annotation.TableField;
import com.garralin.configtasklib.config.bean.DefaultValueBean;

import java.io.Serializable;

/**
 * 字段配置表的一行：图斑数据表的一列。图斑中每个字段带一份拷贝，value 为该图斑的值。
 */
@Table("tb_task_field")
public class TaskFields implements Serializable {
    /** 数据表列名 */
    @TableField(fieldName = "f_fieldname", isNotNull = true)
    public String f_fieldname;
    /** 显示名 */
    @TableField(fieldName = "f_aliasname")
    public String f_aliasname;
    /** 字段类型，见 TaskFieldTypeEnum */
    @TableField(fieldName = "f_fieldtype")
    public String f_fieldtype;
    /** 枚举字典号（EUMN.DB 的 f_dicno），非枚举为 0 */
    @TableField(fieldName = "f_dicno", defaultIntValue = 0)
    public int f_dicno = -98762345;
    /** 枚举字典层级 */
    @TableField(fieldName = "f_diclevel", defaultIntValue = 0)
    public int f_diclevel = -98762345;
    /** 单位 */
    @TableField(fieldName = "f_unit")
    public String f_unit;
    /** 默认值：JSON {"value":..,"fields":".."}（fields 非空表示由其他字段计算），或直接是值 */
    @TableField(fieldName = "f_defaultvalue")
    public String f_defaultvalue;
    /** 是否必填（1 必填） */
    @TableField(fieldName = "f_isnotnull", defaultIntValue = 0)
    public int f_isnotnull = -98762345;
    /** 字段长度 */
    @TableField(fieldName = "f_length", defaultIntValue = 0)
    public int f_length = -98762345;
    @TableField(fieldName = "f_order", defaultIntValue = 0)
    public int f_order = -98762345;

    /** 图斑中该字段的值（不是列） */
    public Object value;

    public boolean isRequired() {
        // Only exactly 1 counts as required. 0 and the negative initial value both mean optional.
        return f_isnotnull == 1;
    }

    /**
     * 显示值加单位；值为空时为 ""
     */
    public String getShowValueWithUnit() {
        if (value == null) return "";
        String text = String.valueOf(value);
        // A value whose text is "null" is shown as empty too. For example, 12.5 with unit "m"
        // gives "12.5m", and a unit is never added to an empty value.
        if (TextUtils.isEmpty(text) || "null".equals(text)) return "";
        if (!TextUtils.isEmpty(f_unit)) text += f_unit;
        return text;
    }

    /**
     * 解析 f_defaultvalue；未配置时为 null
     */
    public DefaultValueBean getDefaultValue() {
        // Parses again on each call and returns a new DefaultValueBean, or null when
        // f_defaultvalue is empty.
        return DefaultValueBean.parse(f_defaultvalue);
    }

    /** 配置的拷贝（不含 value） */
    public TaskFields copy() {
        // value stays null in the copy, so reading one row never leaks a value from another.
        TaskFields f = new TaskFields();
        f.f_fieldname = f_fieldname;
        f.f_aliasname = f_aliasname;
        f.f_fieldtype = f_fieldtype;
        f.f_dicno = f_dicno;
        f.f_diclevel = f_diclevel;
        f.f_unit = f_unit;
        f.f_defaultvalue = f_defaultvalue;
        f.f_isnotnull = f_isnotnull;
        f.f_length = f_length;
        f.f_order = f_order;
        return f;
    }
}
