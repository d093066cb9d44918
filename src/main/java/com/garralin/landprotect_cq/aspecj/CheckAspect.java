/*
 * Intercepts every method annotated NetOnlineCheck and runs its body only when the checks the
 * annotation asks for pass: a network connection, an online login flag, both, or neither. When a
 * requested check fails, the method body is skipped and a "checkNetAndOnline" message is posted on
 * RxBus under the "CheckAspect" tag instead, leaving any reaction to subscribers.
 */
package com.garralin.landprotect_cq.aspecj;

import com.garralin.base.CommonArgs;
import com.garralin.core.databus.RxBus;
import com.garralin.core.networkobsever.NetType;
import com.garralin.core.networkobsever.NetworkManager;
import com.garralin.core.util.LogUtils;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class CheckAspect {

    /**
     * Binds the matched annotation instance to check, so the advice can read its two flags.
     */
    @Pointcut("execution(@com.garralin.landprotect_cq.aspecj.NetOnlineCheck * *(..)) && @annotation(check)")
    public void pointCut(NetOnlineCheck check) {
    }

    @Around("pointCut(check)")
    public void aroundMethod(ProceedingJoinPoint joinPoint, NetOnlineCheck check) throws Throwable {
        if (check != null) {
            boolean netCheck = check.isNeedCheckNet();
            boolean onlineCheck = check.isNeedCheckOnline();

            // With both flags set, the call is blocked if either condition fails, so a live
            // network with IS_ONLINE_LOGIN false still posts the event.
            if (netCheck && onlineCheck) {
                // 没网 || 离线
                NetType netType = NetworkManager.getDefalut().getNetType();
                LogUtils.i("yk-->", "sendDataActoin(\"CheckAspect\"");
                if (netType == NetType.NONE || !CommonArgs.IS_ONLINE_LOGIN) {
                    RxBus.getInstance().sendDataActoin("CheckAspect", "checkNetAndOnline");
                    LogUtils.i("yk-->", "sendDataActoin(\"CheckAspect\"");
                } else {
                    joinPoint.proceed();

                }
            } else if (netCheck) {
                // 有网
                if (NetworkManager.getDefalut().getNetType() == NetType.NONE) {
                    RxBus.getInstance().sendDataActoin("CheckAspect", "checkNetAndOnline");
                } else {
                    joinPoint.proceed();
                }

            } else if (onlineCheck) {
                if (CommonArgs.IS_ONLINE_LOGIN) {
                    joinPoint.proceed();
                } else {
                    RxBus.getInstance().sendDataActoin("CheckAspect", "checkNetAndOnline");
                }
            } else {
                // With neither flag set the method always runs.
                joinPoint.proceed();

            }
        } else {
            joinPoint.proceed();
        }


    }


}
