/*
 * One row of tb_task_group, mapped through the Table and TableField annotations. It places the
 * field named by f_fieldname into a tab, list, search or filter group.
 */
package com.garralin.configtasklib.config.fixtable;

import com.garralin.configtasklib.basedb.annotation.Table;
import com.garralin.configtasklib.basedb.annotation.TableField;

import java.io.Serializable;

/**
 * 分组配置表的一行：某个分组（页签/列表/查询/过滤，见 GroupCode）里的一个字段
 */
@Table("tb_task_group")
public class TbTaskGroup implements Serializable {
    /** 分组类型，GroupCode 的名字：TAB / LIST / SEARCH / FILTER */
    @TableField(fieldName = "f_groupcode")
    public String f_groupcode;
    /** 页签编号（TAB 组） */
    @TableField(fieldName = "f_groupid")
    public String f_groupid;
    /** 页签名（TAB 组） */
    @TableField(fieldName = "f_groupname")
    public String f_groupname;
    @TableField(fieldName = "f_fieldname")
    public String f_fieldname;
    /**
     * f_order, f_controltype and f_code all start at the same negative value. Until loaded, that
     * value is neither new-only (>0) nor editable (1).
     */
    @TableField(fieldName = "f_order", defaultIntValue = 0)
    public int f_order = -98762345;
    /** 控制类型：>0 表示仅新建图斑时可编辑 */
    @TableField(fieldName = "f_controltype", defaultIntValue = 0)
    public int f_controltype = -98762345;
    /** 编辑权限：1 可编辑，0 只读 */
    @TableField(fieldName = "f_code", defaultIntValue = 0)
    public int f_code = -98762345;
}
