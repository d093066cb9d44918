/*
 * Immutable menu entry for the supervision page: the three values are fixed at construction.
 */
package com.garralin.configtask.patrol.bean;

/**
 * “我要督办”页的一个入口：背景图、标题与督办类型。
 */
public class MySupervisionNetBean {
    /**
     * Android drawable resource id used as the entry background.
     */
    private final int bgResourceId;
    private final String title;
    /**
     * Supervision type code, compared as an int.
     */
    private final int type;

    public MySupervisionNetBean(int bgResourceId, String title, int type) {
        this.bgResourceId = bgResourceId;
        this.title = title;
        this.type = type;
    }

    public int getBgResourceId() {
        return bgResourceId;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
