/* Stand-in for the NetEase IM (NIM) SDK: its client connects to the vendor's servers, some named
 * by fixed IP addresses, which no run here may reach. It keeps observers and answers sign-in with
 * "unreachable"; no IM server exists behind it. Only the members the app calls. */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;

public class AuthService {
    /** The SDK's code for a network that cannot reach the IM server. */
    private static final int CODE_UNREACHABLE = 415;
    private final AuthServiceObserver observer;

    public AuthService(AuthServiceObserver observer) {
        this.observer = observer;
    }

    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        return new AbortableFuture<LoginInfo>() {
            @Override
            public void setCallback(RequestCallback<LoginInfo> callback) {
                observer.post(StatusCode.NET_BROKEN);
                if (callback != null) {
                    callback.onFailed(CODE_UNREACHABLE);
                }
            }
        };
    }
}
