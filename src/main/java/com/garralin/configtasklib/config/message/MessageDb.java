/*
 * DAO factory for the message database, created on first use and pointed at the current config
 * path on every get().
 */
package com.garralin.configtasklib.config.message;

import com.garralin.configtasklib.basedb.BaseDaoFactory;
import com.garralin.configtasklib.config.Common;

import java.io.File;

/**
 * 消息与处理记录所在的库：用户目录下 config_task/database/message.db
 */
class MessageDb extends BaseDaoFactory {
    private static MessageDb instance;

    static synchronized MessageDb get() {
        // Created lazily under the class lock; later calls reuse the same instance.
        if (instance == null) instance = new MessageDb();
        // 换用户后路径会变，init 对同一路径不重开
        instance.init(Common.getConfigTaskDbPath() + File.separator + "message.db");
        return instance;
    }
}
