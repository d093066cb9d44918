/* Stand-in for the NetEase IM (NIM) SDK: its client connects to the vendor's servers, some named
 * by fixed IP addresses, which no run here may reach. This one reaches the stub server's IM server
 * by host name (see ImLink): sign-in with an account and its token, messages with their files, a
 * conversation's history. Only the members the app calls. */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.ImLink;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.StatusCode;

import java.util.concurrent.Callable;

public class AuthService {
    private final AuthServiceObserver observer;

    public AuthService(AuthServiceObserver observer) {
        this.observer = observer;
    }

    /** Signs in at the IM server; the online-status observers get the outcome. */
    public AbortableFuture<LoginInfo> login(final LoginInfo info) {
        observer.post(StatusCode.LOGINING);
        return ImLink.async(new Callable<LoginInfo>() {
            @Override
            public LoginInfo call() throws Exception {
                try {
                    ImLink.login(info.getAccount(), info.getToken());
                } catch (ImLink.Refused e) {
                    observer.post(e.code == ImLink.CODE_REFUSED ? StatusCode.PWD_ERROR : StatusCode.UNLOGIN);
                    throw e;
                } catch (Exception e) {
                    observer.post(StatusCode.NET_BROKEN);
                    throw e;
                }
                observer.post(StatusCode.LOGINED);
                return info;
            }
        });
    }
}
