package com.garralin.configtasklib.config.bean;

/**
 * 分组类型（TbTaskGroup.f_groupcode 存名字）：TAB 详情页签，LIST 列表标题，SEARCH 搜索，FILTER 过滤
 */
public enum GroupCode {
    TAB, LIST, SEARCH, FILTER
}
