/*
 * One detail-page tab: its id, title, whether it is the selected tab, and the group rows whose
 * fields it shows.
 */
package com.garralin.configtasklib.config.bean;

import com.garralin.configtasklib.config.fixtable.TbTaskGroup;

import java.io.Serializable;
import java.util.List;

/**
 * 详情页的一个页签及其字段
 */
public class TabTaskInfo implements Serializable {
    public String fid;
    public String tabName;
    public boolean isSelect;
    public List<TbTaskGroup> groupInfos;

    public TabTaskInfo() {
    }
}
