/* Stand-in for the NetEase IM (NIM) SDK: its client connects to the vendor's servers, some named
 * by fixed IP addresses, which no run here may reach. This one reaches the stub server's IM server
 * by host name (see ImLink): sign-in with an account and its token, messages with their files, a
 * conversation's history. Only the members the app calls. */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.ImLink;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AuthServiceObserver {
    private final List<Observer<StatusCode>> observers = new CopyOnWriteArrayList<>();

    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        if (register) {
            observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }

    /** Hands the status to the observers on the main thread. */
    public void post(final StatusCode status) {
        ImLink.onMain(new Runnable() {
            @Override
            public void run() {
                for (Observer<StatusCode> observer : observers) {
                    observer.onEvent(status);
                }
            }
        });
    }
}
