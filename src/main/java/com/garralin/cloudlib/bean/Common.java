package com.garralin.cloudlib.bean;

/**
 * 云查询库的常量。
 */
public class Common {
    /** 本应用在云查询服务登记的应用密钥（服务端按它认可客户端） */
    public static String APPKEY = "cq2-landprotect-sctzz";
}
