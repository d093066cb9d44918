/*
 * Groups the patrol tasks of one task cycle into a Serializable bean: the cycle label plus the
 * list of PatrolTaskNetBean in it.
 */
package com.garralin.configtask.patrol.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PatrolTotalTaskNetBean implements Serializable {
    private String tvTaskCycle;
    private List<PatrolTaskNetBean> patrolTaskNetBeans;

    /**
     * Starts with an empty cycle string and an empty ArrayList, so a new instance can be read and
     * appended to without null checks.
     */
    public PatrolTotalTaskNetBean() {
        this.tvTaskCycle="";
        patrolTaskNetBeans=new ArrayList<>();
    }

    public String getTvTaskCycle() {
        return tvTaskCycle;
    }

    public void setTvTaskCycle(String tvTaskCycle) {
        this.tvTaskCycle = tvTaskCycle;
    }

    public List<PatrolTaskNetBean> getPatrolTaskNetBeans() {
        return patrolTaskNetBeans;
    }

    /**
     * Replaces the list reference; passing null here undoes the constructor's non-null default.
     */
    public void setPatrolTaskNetBeans(List<PatrolTaskNetBean> patrolTaskNetBeans) {
        this.patrolTaskNetBeans = patrolTaskNetBeans;
    }
}
