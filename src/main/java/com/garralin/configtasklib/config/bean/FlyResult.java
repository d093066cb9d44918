/*
 * Plain data holder for one drone flight result. The fields are public and are not checked here.
 */
package com.garralin.configtasklib.config.bean;

import java.io.Serializable;

/**
 * 无人机飞行成果（drone/getResult.action 的一项）
 */
public class FlyResult implements Serializable {
    public String id;
    public String jctbid;
    /** 成果类型，与 Media.f_type 相同（4 高光谱，5 倾斜，7 视频） */
    public int type;
    public String name;
    public String url;
    public String viewUrl;
    public String format;
    public double size;
    public String time;
}
