/*
 * Keeps the gw_log records in the message database, fetching the DAO anew from MessageDb.get() on
 * each call so it follows the current path.
 */
package com.garralin.configtasklib.config.message;

import com.garralin.configtasklib.basedb.dao.BaseDao;

import java.util.List;

/**
 * 已处理消息记录
 */
public class GwLogManager {
    private static final GwLogManager instance = new GwLogManager();

    private GwLogManager() {
    }

    public static GwLogManager getInstance() {
        return instance;
    }

    @SuppressWarnings("unchecked")
    private BaseDao<GwLog> dao() {
        return MessageDb.get().getBaseDao(BaseDao.class, GwLog.class);
    }

    public boolean addGwLog(GwLog log) {
        BaseDao<GwLog> dao = dao();
        // A null DAO or a failed insert both give false.
        return dao != null && dao.insert(log) != -1;
    }

    /** 某任务某作业区最近（按消息发送时间）处理的消息记录；没有则为 null */
    public GwLog getLastHandledTaskBizMessageByAreaCode(String bizId, String areaCode) {
        BaseDao<GwLog> dao = dao();
        if (dao == null) return null;
        GwLog where = new GwLog();
        where.bizId = bizId;
        where.areaCode = areaCode;
        // f_senddate is text, so it is cast to an integer before sorting; for example "999" then
        // sorts below "1000", though as text it sorts above.
        List<GwLog> list = dao.query(where, null, null, "CAST(f_senddate AS INTEGER) DESC", "1");
        return list.isEmpty() ? null : list.get(0);
    }
}
