/*
 * Holds one supervision record as a title plus nested text.
 */
package com.garralin.configtask.patrol.bean;

import java.util.List;

/**
 * 一条督办记录（data.record 项）：标题与若干行，每行为若干段文字。
 */
public class SupervisionRecordNetBean {
    private String title;
    /**
     * Outer list holds lines and each inner list holds that line's text pieces, kept in order.
     */
    private List<List<String>> content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<List<String>> getContent() {
        return content;
    }

    public void setContent(List<List<String>> content) {
        this.content = content;
    }
}
