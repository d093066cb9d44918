/*
 * Plain holder for a task group's id and display name.
 */
package com.garralin.configtasklib.config.bean;

/**
 * 任务分组
 */
public class TaskGroup {
    public String id;
    public String name;
}
