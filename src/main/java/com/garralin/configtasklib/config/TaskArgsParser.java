/*
 * Answers true for every table info passed, leaving it unchanged.
 */
package com.garralin.configtasklib.config;

import com.garralin.configtasklib.config.fixtable.TableInfo;

public class TaskArgsParser {
    public static boolean configWorkArea(TableInfo tableInfo) {
        //TODO 配置任务指定工作区域
        return true;
    }
}
