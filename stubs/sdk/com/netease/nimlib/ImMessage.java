/* Stand-in for the NetEase IM (NIM) SDK: its client connects to the vendor's servers, some named
 * by fixed IP addresses, which no run here may reach. This one reaches the stub server's IM server
 * by host name (see ImLink): sign-in with an account and its token, messages with their files, a
 * conversation's history. Only the members the app calls. */
package com.netease.nimlib;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/** The client's message: built by MessageBuilder or from the server's JSON (ImLink). */
public final class ImMessage implements IMMessage {
    public String sessionId;
    public String fromAccount;
    public MsgTypeEnum msgType;
    public String content = "";
    public MsgAttachment attachment;
    public long time;

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    @Override
    public long getTime() {
        return time;
    }
}
