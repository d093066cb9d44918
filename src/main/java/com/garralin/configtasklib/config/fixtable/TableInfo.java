/*
 * Holds one row of table table_info, which describes a configured business table. The row records
 * the table's identity, name, version, mode and configuration granularity, its photo and watermark
 * settings, and the creating, editing, signing and approval it allows. The class has no behavior;
 * each annotated field is bound to the column named in its annotation. Several flags described as
 * numeric codes, such as f_pic_config and f_allownedit, are held as strings.
 */
package com.garralin.configtasklib.config.fixtable;

import com.garralin.configtasklib.basedb.annotation.Table;
import com.garralin.configtasklib.basedb.annotation.TableField;

/**
 * Only f_isapprove sets a default value in its annotation (0), while every int field starts at
 * -98762345 in Java.
 */
@Table("table_info")
public class TableInfo {

    /*
   element的唯一Id,唯一标识
    */

    @TableField(fieldName = "f_bizid")
    public String f_bizid;

    /*
   业务名,如果需要作为离线包的依据，文件名需包含tableName
    */

    @TableField(fieldName = "f_bizname")
    public String f_bizname;

    /*
    表名
     */
    @TableField(fieldName = "f_tablename")
    public String f_tablename;

    /*
   表的版本
    */

    @TableField(fieldName = "f_tableversion")
    public int f_tableversion = -98762345;

    /*
   表类型(public/rel),公有，与项目无关，或者与项目相关mode=1
    */

    @TableField(fieldName = "f_mode")
    public int f_mode = -98762345;

    /*
    配置粒度(table/field)，表格，字段
     */
    @TableField(fieldName = "f_granularity")
    public int f_granularity = -98762345;

    /*
    配置信息(构件、表结构、字段)
     */
    @TableField(fieldName = "f_configinfo")
    public int f_configinfo = -98762345;

    /*
   是否需要拍照(0:代表不需要 1:代表需要)
    */

    @TableField(fieldName = "f_pic_config")
    public String f_pic_config;

    /*
    是否使用默认水印配置（0：不使用，1：使用）
     */
    @TableField(fieldName = "f_pic_isdefault")
    public int f_pic_isdefault = -98762345;

    /*
    业务描述
     */
    @TableField(fieldName = "f_remark")
    public String f_remark;

    /*
   是否支持的新建任务的类型（：(1)设备故障、路损路毁、电线杆灾损、断电事件 (2)线杆整改、线杆加固、道路开挖、填坑补洞
    */

    @TableField(fieldName = "f_allownew")
    public String f_allownew;

    /*
   是否支持日常编辑,前台中的“详细信息”和“编辑”都是执行编辑操作权限控制(0:不允许 1:部分允许 2:全部允许)
    */
    @TableField(fieldName = "f_allownedit")
    public String f_allownedit;

    /*
    签核依赖表
    */
    @TableField(fieldName = "f_needsign")
    public String f_needsign;

    /*
    业务大类
    */
    @TableField(fieldName = "f_classid")
    public String f_classid;

    /*
    审批状态必须可以为空
    */
    @TableField(defaultIntValue = 0,fieldName = "f_isapprove")
    public int f_isapprove = -98762345;
}
