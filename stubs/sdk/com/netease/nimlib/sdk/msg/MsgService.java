/* Stand-in for the NetEase IM (NIM) SDK: its client connects to the vendor's servers, some named
 * by fixed IP addresses, which no run here may reach. This one reaches the stub server's IM server
 * by host name (see ImLink): sign-in with an account and its token, messages with their files, a
 * conversation's history. Only the members the app calls. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.ImLink;
import com.netease.nimlib.ImMessage;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;
import java.util.concurrent.Callable;

public class MsgService {

    /** Sends through the IM server (a voice note's file with it); callback on the main thread. */
    public InvocationFuture<Void> sendMessage(final IMMessage message, boolean resend) {
        return ImLink.async(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                ImLink.send((ImMessage) message);
                return null;
            }
        });
    }

    /** The server's messages of the anchor's conversation up to the anchor's time, oldest first. */
    public InvocationFuture<List<IMMessage>> pullMessageHistory(final IMMessage anchor, final int limit, boolean persist) {
        return ImLink.async(new Callable<List<IMMessage>>() {
            @Override
            public List<IMMessage> call() throws Exception {
                return ImLink.history(anchor.getSessionId(), anchor.getTime(), limit);
            }
        });
    }

    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        ImLink.parser = parser;
    }
}
