/*
 * Hands parameters to the photo screen through static fields. A Builder collects values and
 * builder() publishes them all at once. The values stay until the next builder() call.
 */
package com.garralin.configtasklib.util;

import com.garralin.configtasklib.config.bean.PicConfig;
import com.garralin.configtasklib.config.bean.TaskTuban;

/**
 * 拍照页的参数（静态交接，不走 Intent）：Builder.builder() 写入，拍照页用静态 getter 读取
 */
public class ParameterManager {
    private static String bizId;
    private static TaskTuban configTaskTuban;
    /**
     * Default used until a Builder publishes a value.
     */
    private static int ftypetype = 204;
    private static PicConfig picConfig;

    private ParameterManager() {
    }

    public static String getBizId() {
        return bizId;
    }

    public static TaskTuban getConfigTaskTuban() {
        return configTaskTuban;
    }

    public static int getFtypetype() {
        return ftypetype;
    }

    public static PicConfig getPicConfig() {
        return picConfig;
    }

    public static class Builder {
        private String bizId;
        private TaskTuban tuban;
        /**
         * Same default as the static field, so a build without setFtypetype resets it to that
         * value.
         */
        private int ftypetype = 204;
        private PicConfig picConfig;

        public Builder setBizId(String bizId) {
            this.bizId = bizId;
            return this;
        }

        public Builder setConfigTaskTuban(TaskTuban tuban) {
            this.tuban = tuban;
            return this;
        }

        public Builder setFtypetype(int ftypetype) {
            this.ftypetype = ftypetype;
            return this;
        }

        public Builder setPicConfig(PicConfig picConfig) {
            this.picConfig = picConfig;
            return this;
        }

        /**
         * All four fields are overwritten, so any value left unset on this Builder becomes null in
         * the manager.
         */
        public void builder() {
            ParameterManager.bizId = bizId;
            ParameterManager.configTaskTuban = tuban;
            ParameterManager.ftypetype = ftypetype;
            ParameterManager.picConfig = picConfig;
        }
    }
}
