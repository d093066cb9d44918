package com.garralin.configtasklib.config.dao;

import com.garralin.configtasklib.basedb.dao.BaseDao;
import com.garralin.configtasklib.config.fixtable.LowerTaskNote;

/**
 * lowertask.db 的下发任务表
 */
public class LowerTaskNoteDao extends BaseDao<LowerTaskNote> {
}
