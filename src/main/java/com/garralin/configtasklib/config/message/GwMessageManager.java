/*
 * Stores received messages in gw_message, keyed by message id, getting the DAO anew from
 * MessageDb.get() on each call.
 */
package com.garralin.configtasklib.config.message;

import com.garralin.configtasklib.basedb.dao.BaseDao;

import java.util.List;

/**
 * 收到的消息
 */
public class GwMessageManager {
    private static final GwMessageManager instance = new GwMessageManager();

    private GwMessageManager() {
    }

    public static GwMessageManager getInstance() {
        return instance;
    }

    @SuppressWarnings("unchecked")
    private BaseDao<Message> dao() {
        return MessageDb.get().getBaseDao(BaseDao.class, Message.class);
    }

    /** 保存消息（同 id 覆盖） */
    public boolean saveMessage(Message message) {
        BaseDao<Message> dao = dao();
        // A message without an id is refused because the id is the only key used to replace it.
        if (dao == null || message.id == null) return false;
        Message where = new Message();
        where.id = message.id;
        // Deleting the old row before inserting makes a second save with the same id replace the
        // first instead of adding a copy.
        dao.delete(where);
        return dao.insert(message) != -1;
    }

    public Message getMessageById(String id) {
        BaseDao<Message> dao = dao();
        if (dao == null || id == null) return null;
        Message where = new Message();
        where.id = id;
        // The first match is returned; no match gives null.
        List<Message> list = dao.query(where);
        return list.isEmpty() ? null : list.get(0);
    }
}
