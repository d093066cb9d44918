/*
 * Holds one row of table tbdm_enumeratordomain, with each annotated field bound to the column
 * named in its annotation. It also holds a list of child nodes that links rows into a tree. copy
 * and toSelectBean both walk that tree recursively, so each child is copied or converted before
 * its parent receives the new list.
 */
package com.garralin.configtasklib.config.fixtable;

import com.garralin.configtasklib.basedb.annotation.Table;
import com.garralin.configtasklib.basedb.annotation.TableField;
import com.garralin.configtasklib.config.bean.SelectEnumDomain;
import com.garralin.core.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

@Table("tbdm_enumeratordomain")
public class EnumDomain {

    @TableField(fieldName = "f_code")
    public String f_code;

    @TableField(fieldName = "f_corder")
    public int f_corder = -98762345;

    @TableField(fieldName = "f_dicno")
    public int f_dicno = -98762345;

    @TableField(fieldName = "f_id")
    public int f_id = -98762345;

    @TableField(fieldName = "f_level")
    public int f_level = -98762345;

    @TableField(fieldName = "f_name")
    public String f_name;

    @TableField(fieldName = "f_pid")
    public int f_pid = -98762345;

    @TableField(fieldName = "f_remark")
    public String f_remark;

    /**
     * Carries no TableField annotation and stays null until setChildEnumDomains is called. copy
     * and toSelectBean keep a null list and an empty list distinct.
     */
    private List<EnumDomain> childEnumDomains;

    public List<EnumDomain> getChildEnumDomains() {
        return childEnumDomains;
    }

    /**
     * Stores the given list itself, so later changes to that list show through this node.
     */
    public void setChildEnumDomains(List<EnumDomain> childEnumDomains) {
        this.childEnumDomains = childEnumDomains;
    }

    /**
     * Builds a deep copy in which every node of the tree is newly created. A null child list stays
     * null, and an empty one becomes a new empty list. Each recursive call logs its node, so
     * copying a tree of 5 nodes writes 5 log lines.
     */
    public EnumDomain copy(){
        EnumDomain enumDomain = new EnumDomain();
        enumDomain.f_code = this.f_code;
        enumDomain.f_corder = this.f_corder;
        enumDomain.f_dicno = this.f_dicno;
        enumDomain.f_id = this.f_id;
        enumDomain.f_level = this.f_level;
        enumDomain.f_name = this.f_name;
        enumDomain.f_pid = this.f_pid;
        enumDomain.f_remark = this.f_remark;

        if (childEnumDomains != null){
            List<EnumDomain> childs = new ArrayList<>();
            for (EnumDomain childEnumDomain : getChildEnumDomains()) {
                childs.add(childEnumDomain.copy());
            }

            enumDomain.setChildEnumDomains(childs);
        }

        LogUtils.i("haha", "copy: " + enumDomain.toString());

        return enumDomain;
    }

    /**
     * Wraps this node in a SelectEnumDomain and converts the children in list order, giving a
     * parallel tree of the same shape.
     */
    public  SelectEnumDomain toSelectBean(){
        SelectEnumDomain selectEnumDomain = new SelectEnumDomain(this);
        if (childEnumDomains != null){
            List<SelectEnumDomain> childs = new ArrayList<>();
            for (EnumDomain childEnumDomain : childEnumDomains) {
                childs.add(childEnumDomain.toSelectBean());
            }

            selectEnumDomain.setChildEnumDomains(childs);
        }

        return selectEnumDomain;
    }

    @Override
    public String toString() {
        // A null child list prints as size 0.
        return "code: " + f_code + ", name: " + f_name + ", pid: " + f_pid + ", dicno: " + f_dicno + ", level: " + f_level + ", child size: " + (childEnumDomains == null ? 0 : childEnumDomains.size());
    }
}
