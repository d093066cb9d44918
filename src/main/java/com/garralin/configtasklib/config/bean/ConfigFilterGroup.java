/*
 * Mutable holder for one filter group: its FilterType, name, open flag and target TaskFields.
 * Options come either as flat Bean entries with their own select flags or as SelectEnumDomain
 * trees.
 */
package com.garralin.configtasklib.config.bean;

import com.garralin.configtasklib.config.fixtable.TaskFields;

import java.util.List;

/**
 * 配置的过滤组
 */
public class ConfigFilterGroup {

    public FilterType type;

    public String groupName;

    public boolean open;


    public TaskFields taskField;


    public List<Bean> beans;

    public List<SelectEnumDomain> domains;

    public enum FilterType {
        DCZT,// 调查状态
        TJZT, // 提交状态
        SFDH, // 是否打回
        ENUM,// 枚举类型
    }


    public static class Bean {
        public int colorRes = -1;
        public String name;
        public String value;
        /**
         * Starts false because the constructor does not set it.
         */
        public boolean select;


        public Bean(int colorRes, String name, String value) {
            this.colorRes = colorRes;
            this.name = name;
            this.value = value;
        }
    }

}
