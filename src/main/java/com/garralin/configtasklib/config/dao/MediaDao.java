package com.garralin.configtasklib.config.dao;

import com.garralin.configtasklib.basedb.dao.BaseDao;
import com.garralin.configtasklib.config.fixtable.Media;

/**
 * 任务库的媒体表
 */
public class MediaDao extends BaseDao<Media> {
}
