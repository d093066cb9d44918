package com.garralin.landprotect_cq.aspecj;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method that CheckAspect runs only with a network and/or an online login; otherwise it
 * sends RxBus "checkNetAndOnline".
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface NetOnlineCheck {
    /** 需要网络 */
    boolean isNeedCheckNet() default true;

    /** 需要在线登录 */
    boolean isNeedCheckOnline() default true;
}
