package com.garralin.configtasklib.config.dao;

import com.garralin.configtasklib.basedb.dao.BaseDao;
import com.garralin.configtasklib.config.fixtable.TableInfo;

/**
 * 任务库的 table_info 表
 */
public class TableInfoDao extends BaseDao<TableInfo> {
}
