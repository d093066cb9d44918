/*
 * Carries one search hit in five string fields behind getter and setter pairs, so a bean-based
 * parser can fill it by property name. Nothing is checked or converted on the way in.
 */
package com.garralin.landprotect_cq.bean;

/**
 * A news entry of the global search (globalSearch data.news[]), read by fastjson.
 */
public class NewsBean {
    private String id;
    private String title;
    /** 摘要 */
    private String content;
    private String url;
    /**
     * Kept as the server's text; no date parsing happens here.
     */
    private String publishTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }
}
