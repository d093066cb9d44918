/*
 * Wraps an EnumDomain as one node of a selectable tree. setTreeSel pushes a selection down to
 * every descendant. setTreeSelByChild derives a node's flag from its direct children.
 * getSeledEnumDomains collects the selected descendants depth-first. copy rebuilds the whole
 * subtree so edits to the copy leave the original nodes untouched.
 */
package com.garralin.configtasklib.config.bean;

import com.garralin.configtasklib.config.fixtable.EnumDomain;
import com.garralin.core.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * EnumDomain 树形展示用
 */

public class SelectEnumDomain {

    private EnumDomain enumDomain;
    private boolean isSel = false;
    /**
     * Defaults to true, and copy does not carry this flag over, so every copied node starts
     * expanded.
     */
    private boolean isExpand = true;

    /**
     * Null marks a leaf, and every method here treats null as having no children.
     */
    private List<SelectEnumDomain> childEnumDomains;


    public SelectEnumDomain(EnumDomain domain) {
        this.enumDomain = domain;
    }

    public SelectEnumDomain(EnumDomain domain, boolean isSel) {
        this.enumDomain = domain;
        this.isSel = isSel;
    }

    public SelectEnumDomain(EnumDomain domain, boolean isSel, List<SelectEnumDomain> chidlEnums) {
        this.enumDomain = domain;
        this.isSel = isSel;
        this.childEnumDomains = chidlEnums;

    }

    public EnumDomain getEnumDomain() {
        return enumDomain;
    }

    public void setEnumDomain(EnumDomain enumDomain) {
        this.enumDomain = enumDomain;
    }

    public boolean isSel() {
        return isSel;
    }

    public void setSel(boolean sel) {
        isSel = sel;
    }

    /**
     * 树形结构选中
     */
    public void setTreeSel(boolean sel) {
        this.isSel = sel;
        if (childEnumDomains != null) {
            // 同时将子类选中
            for (SelectEnumDomain child : childEnumDomains) {
                // Passes this node's new value down, so the whole subtree ends up with the same
                // flag, recursing once per level.
                child.setTreeSel(this.isSel);
            }
        }
    }

    /**
     * 根据子项修改父项选中状态
     */
    public void setTreeSelByChild() {
        // 根据子项目判断自己是否选择
        boolean isSel = true;
        // Looks only at direct children's current flags, so deeper levels must be updated
        // bottom-up first. With null or no children the node becomes selected. Children [true,
        // false] give false.
        if (childEnumDomains != null) {
            for (SelectEnumDomain child : childEnumDomains) {
                if (!child.isSel()) {
                    isSel = false;
                    break;
                }
            }
        }
        this.isSel = isSel;
    }


    public SelectEnumDomain copy() {
        // The wrapped EnumDomain is duplicated through its own copy method, and a null domain
        // stays null.
        EnumDomain enumDomain1 = (this.enumDomain != null ? enumDomain.copy() : null);

        SelectEnumDomain selectEnumDomain = new SelectEnumDomain(enumDomain1, this.isSel);

        // Children are copied recursively, so the new tree shares no SelectEnumDomain nodes with
        // this one.
        if (this.childEnumDomains != null) {
            List<SelectEnumDomain> childs = new ArrayList<>();
            for (SelectEnumDomain child : this.childEnumDomains) {
                childs.add(child.copy());
            }
            selectEnumDomain.setChildEnumDomains(childs);

        }
        // Runs once per copied node, children included, because copy recurses.
        LogUtils.i("haha", "copy: " + selectEnumDomain.toString());
        return selectEnumDomain;
    }

    public List<SelectEnumDomain> getChildEnumDomains() {
        return childEnumDomains;
    }

    public void setChildEnumDomains(List<SelectEnumDomain> childEnumDomains) {
        this.childEnumDomains = childEnumDomains;
    }

    /**
     * 返回选中的子项
     */
    public List<EnumDomain> getSeledEnumDomains() {
        // A leaf yields null, while a node whose children are all unselected yields an empty list,
        // so callers must handle both.
        if (childEnumDomains == null) return null;
        List<EnumDomain> enumDomains = new ArrayList<>();
        for (SelectEnumDomain child : childEnumDomains) {
            // Only selected children are descended into. If child A is unselected and its child B
            // is selected, B is not returned. Results are in pre-order, and this node itself is
            // never included.
            if (child.isSel) {
                enumDomains.add(child.getEnumDomain());
                // 继续子项
                List<EnumDomain> grandSonDomains = child.getSeledEnumDomains();
                if (grandSonDomains != null) {
                    enumDomains.addAll(grandSonDomains);
                }
            }
        }
        return enumDomains;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }


    @Override
    public String toString() {
        return "select  " + enumDomain + ", child size: " + (childEnumDomains == null ? 0 : childEnumDomains.size());
    }
}
