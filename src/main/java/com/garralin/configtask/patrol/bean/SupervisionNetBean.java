/*
 * Holds one region's supervision entry with a warning colour and display lines.
 */
package com.garralin.configtask.patrol.bean;

import java.util.List;

/**
 * 一个政区的督办信息（supervise/getMySupervision.action 的 data.info 项）：
 * warnColor 为 "#RRGGBB" 预警色，content 为逐行显示的说明。
 */
public class SupervisionNetBean {
    private String regionCode;
    /**
     * A colour string, null when absent, so parse it with a fallback.
     */
    private String warnColor;
    /**
     * One list element per displayed line, kept in server order.
     */
    private List<String> content;

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getWarnColor() {
        return warnColor;
    }

    public void setWarnColor(String warnColor) {
        this.warnColor = warnColor;
    }

    public List<String> getContent() {
        return content;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }
}
