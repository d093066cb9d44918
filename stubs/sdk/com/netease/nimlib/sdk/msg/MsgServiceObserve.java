/* Stand-in for the NetEase IM (NIM) SDK: its client connects to the vendor's servers, some named
 * by fixed IP addresses, which no run here may reach. This one reaches the stub server's IM server
 * by host name (see ImLink): sign-in with an account and its token, messages with their files, a
 * conversation's history. Only the members the app calls. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.ImLink;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MsgServiceObserve {
    private final List<Observer<CustomNotification>> observers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<IMMessage>>> receivers = new CopyOnWriteArrayList<>();

    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        if (register) {
            observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }

    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        if (register) {
            receivers.add(observer);
        } else {
            receivers.remove(observer);
        }
    }

    /** Hands received messages to the observers on the main thread. */
    public void post(final List<IMMessage> messages) {
        ImLink.onMain(new Runnable() {
            @Override
            public void run() {
                for (Observer<List<IMMessage>> observer : receivers) {
                    observer.onEvent(messages);
                }
            }
        });
    }
}
