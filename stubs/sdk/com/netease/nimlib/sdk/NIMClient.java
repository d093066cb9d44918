/* Stand-in for the NetEase IM (NIM) SDK: its client connects to the vendor's servers, some named
 * by fixed IP addresses, which no run here may reach. It keeps observers and answers sign-in with
 * "unreachable"; no IM server exists behind it. Only the members the app calls. */
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;

public class NIMClient {
    private static SDKOptions options;
    private static final AuthServiceObserver AUTH_OBSERVER = new AuthServiceObserver();
    private static final MsgServiceObserve MSG_OBSERVER = new MsgServiceObserve();
    private static final AuthService AUTH_SERVICE = new AuthService(AUTH_OBSERVER);

    public static void init(Context context, LoginInfo loginInfo, SDKOptions sdkOptions) {
        options = sdkOptions;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        if (options == null) {
            throw new IllegalStateException("SDK not initialized");
        }
        if (clazz == AuthService.class) {
            return (T) AUTH_SERVICE;
        } else if (clazz == AuthServiceObserver.class) {
            return (T) AUTH_OBSERVER;
        } else if (clazz == MsgServiceObserve.class) {
            return (T) MSG_OBSERVER;
        }
        throw new IllegalArgumentException("no such service: " + clazz.getName());
    }
}
