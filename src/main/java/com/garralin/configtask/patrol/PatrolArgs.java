/*
 * Holds process-wide static switches and constants for the patrol screens. The fields are plain
 * mutable statics with no synchronization and default to false and 0 until assigned; the approve
 * list adapter reads userRole from here on every bind.
 */
package com.garralin.configtask.patrol;

public class PatrolArgs {

    public static final String DTXC = "DTXC";

    /**
     * 巡查权限
     */
    public static boolean hasPatrol;

    /**
     * 当前用户角色
     */
    public static int userRole;


    public static boolean hasTaskList;
    public static boolean hasPatrolApproveList;
    public static boolean hasPatrolStatistic;
    public static boolean hasPatrolTaskList;
    public static boolean hasPatrolTask;
    public static boolean hasApproveStep;
    public static boolean hasApproveView;
    public static boolean hasSupervision;
    /**
     * Fixed page size for paged list requests.
     */
    public static final int PAGE_SIZE = 20;
}
