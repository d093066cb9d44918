/*
 * Describes one points task through getter and setter pairs. From its two counters it works out
 * whether today's quota is used up, and toString prints the counters as finished/max for logging.
 */
package com.garralin.landprotect_cq.bean;

/**
 * A points-earning task (getJfTasks data[]), read by fastjson. type says where it is done:
 * "1" read news, "2" report, "3" patrol, "4" share to WeChat; url is the news page of type "1".
 */
public class JfTaskInfo {
    private String id;
    private String name;
    private String type;
    /** 完成一次得分 */
    private int fraction;
    /** 今日已完成次数 / 每日上限 */
    private int finishedCount;
    private int maxCount;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getFraction() {
        return fraction;
    }

    public void setFraction(int fraction) {
        this.fraction = fraction;
    }

    public int getFinishedCount() {
        return finishedCount;
    }

    public void setFinishedCount(int finishedCount) {
        this.finishedCount = finishedCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * A limit of 0 or below never counts as finished, so an unset limit keeps the task open. For
     * example, finished 3 with max 3 gives true, finished 5 with max 5 gives true, and finished 3
     * with max 0 gives false.
     */
    public boolean isFinished() {
        return maxCount > 0 && finishedCount >= maxCount;
    }

    @Override
    public String toString() {
        // Fields are joined as they are, so a null id, name or type prints as "null".
        return "JfTaskInfo{id=" + id + ", name=" + name + ", type=" + type + ", fraction=" + fraction
                + ", finished=" + finishedCount + "/" + maxCount + "}";
    }
}
