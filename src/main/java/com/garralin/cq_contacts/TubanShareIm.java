/*
 * Builds a peer-to-peer custom IM message from a share JSON. The task tuban stored on this device
 * is serialized into the JSON under "tb", and the result becomes the attachment. register()
 * subscribes the singleton to RxBus and installs a parser that wraps every incoming custom
 * attachment string as Attachment; ChatActivity uses that type to recognise shared items.
 * message() is used both by the bus handler here and by ChatActivity.
 */
package com.garralin.cq_contacts;

import com.alibaba.fastjson.JSON;
import com.garralin.configtasklib.config.TaskDataManagerFactory;
import com.garralin.configtasklib.config.bean.TaskTuban;
import com.garralin.configtasklib.config.manager.TaskDataManager;
import com.garralin.core.databus.RegisterRxBus;
import com.garralin.core.databus.RxBus;
import com.garralin.core.util.LogUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.json.JSONObject;

/**
 * 分享图斑的云信消息：自定义消息，附件为分享 JSON（id、bizId、heading、loc…）加上本机任务库中的图斑 JSON "tb"，
 * 对方据此只读预览。巡查图斑列表的 RxBus "sendConfigTubanInContactsApp" 每位接收人发一条；MyApp 启动时 register()。
 */
public final class TubanShareIm {
    /**
     * The single object handed to RxBus; its annotated method receives the share events.
     */
    private static final TubanShareIm INSTANCE = new TubanShareIm();

    /** 分享消息的附件 */
    public static final class Attachment implements MsgAttachment {
        public final String json;

        Attachment(String json) {
            this.json = json;
        }

        @Override
        public String toJson(boolean send) {
            // The same JSON string is returned whether or not it is being sent.
            return json;
        }
    }

    private TubanShareIm() {
    }

    public static void register() {
        RxBus.getInstance().register(INSTANCE);
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new MsgAttachmentParser() {
            @Override
            public MsgAttachment parse(String attach) {
                // Every custom attachment becomes an Attachment, whatever its content.
                return new Attachment(attach);
            }
        });
    }

    /** 发给 accid 的分享消息 */
    public static IMMessage message(String accid, String shareJson) throws Exception {
        // Malformed input throws a JSONException out of this method; both callers catch it.
        JSONObject share = new JSONObject(shareJson);
        TaskDataManager manager = TaskDataManagerFactory.getTaskDataManager(share.optString("bizId"));
        // A missing task manager or tuban does not fail; "tb" is then the empty string.
        TaskTuban tuban = manager == null ? null : manager.getTaskTubanById(share.optString("id"));
        // The tuban is stored as a JSON string inside the share JSON, not as a nested object.
        share.put("tb", tuban == null ? "" : JSON.toJSONString(tuban));
        // optString yields "" for missing keys, so the text still reads as the prefix followed by
        // a space.
        return MessageBuilder.createCustomMessage(accid, SessionTypeEnum.P2P,
                "分享图斑：" + share.optString("heading") + " " + share.optString("loc"), new Attachment(share.toString()));
    }

    @RegisterRxBus(method = "sendConfigTubanInContactsApp")
    public void sendConfigTubanInContactsApp(String shareId, String shareJson, String title, String type,
                                             String accId, String userId, String userName, String iconUrl) {
        try {
            // false marks a first send rather than a resend.
            NIMClient.getService(MsgService.class).sendMessage(message(accId, shareJson), false).setCallback(new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void param) {
                }

                @Override
                public void onFailed(int code) {
                    // Failures are only logged; there is no retry, and the sender gets no result.
                    LogUtils.e("TubanShareIm", "分享消息发送失败：" + code + " → " + userName);
                }

                @Override
                public void onException(Throwable exception) {
                    LogUtils.e("TubanShareIm", "分享消息发送失败 → " + userName, exception);
                }
            });
        } catch (Exception e) {
            // Covers errors while building the message, such as bad share JSON, and logs the raw
            // input.
            LogUtils.e("TubanShareIm", "分享消息有误：" + shareJson, e);
        }
    }
}
