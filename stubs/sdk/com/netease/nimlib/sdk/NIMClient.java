/* Stand-in for the NetEase IM (NIM) SDK: its client connects to the vendor's servers, some named
 * by fixed IP addresses, which no run here may reach. This one reaches the stub server's IM server
 * by host name (see ImLink): sign-in with an account and its token, messages with their files, a
 * conversation's history. Only the members the app calls. */
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.ImLink;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;

import java.io.File;

public class NIMClient {
    private static SDKOptions options;
    private static AuthServiceObserver authObserver;
    private static MsgServiceObserve msgObserver;
    private static AuthService authService;
    private static final MsgService MSG_SERVICE = new MsgService();

    /** Once per process: a new start ends the link and the observers of the one before. */
    public static void init(Context context, LoginInfo loginInfo, SDKOptions sdkOptions) {
        ImLink.init(new File(sdkOptions.sdkStorageRootPath));
        authObserver = new AuthServiceObserver();
        msgObserver = new MsgServiceObserve();
        authService = new AuthService(authObserver);
        options = sdkOptions;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        if (options == null) {
            throw new IllegalStateException("SDK not initialized");
        }
        if (clazz == AuthService.class) {
            return (T) authService;
        } else if (clazz == AuthServiceObserver.class) {
            return (T) authObserver;
        } else if (clazz == MsgServiceObserve.class) {
            return (T) msgObserver;
        } else if (clazz == MsgService.class) {
            return (T) MSG_SERVICE;
        }
        throw new IllegalArgumentException("no such service: " + clazz.getName());
    }
}
