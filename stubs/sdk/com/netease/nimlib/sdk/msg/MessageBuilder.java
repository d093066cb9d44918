/* Stand-in for the NetEase IM (NIM) SDK: its client connects to the vendor's servers, some named
 * by fixed IP addresses, which no run here may reach. This one reaches the stub server's IM server
 * by host name (see ImLink): sign-in with an account and its token, messages with their files, a
 * conversation's history. Only the members the app calls. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.ImMessage;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

public class MessageBuilder {

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return message(sessionId, MsgTypeEnum.text, text, null);
    }

    /** duration in ms */
    public static IMMessage createAudioMessage(String sessionId, SessionTypeEnum sessionType, File file, long duration) {
        return message(sessionId, MsgTypeEnum.audio, "", new AudioAttachment(file.getPath(), null, duration));
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, String content, MsgAttachment attachment) {
        return message(sessionId, MsgTypeEnum.custom, content, attachment);
    }

    /** An anchor for MsgService.pullMessageHistory: the conversation and a time. */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        ImMessage m = message(sessionId, null, "", null);
        m.time = time;
        return m;
    }

    private static ImMessage message(String sessionId, MsgTypeEnum type, String content, MsgAttachment attachment) {
        ImMessage m = new ImMessage();
        m.sessionId = sessionId;
        m.msgType = type;
        m.content = content;
        m.attachment = attachment;
        return m;
    }
}
