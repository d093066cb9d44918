/*
 * Runs one peer-to-peer NetEase IM chat with the Personal from the launch intent, appending each
 * message as a TextView line to a LinearLayout. show() is fed from three places: the history pull
 * at start, the receive observer filtered to this contact, and send()'s success callback. An
 * outgoing message therefore appears only after the server accepts it. Text, recorded audio and
 * shared items all go through send(). Shared items return from the selection screen through
 * onActivityResult and are built by TubanShareIm.message. The observer registered in onViewCreated
 * is removed in onDestroy.
 */
package com.garralin.cq_contacts.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garralin.configtasklib.presenter.TaskListPresenter;
import com.garralin.core.base.SimpleActivity;
import com.garralin.core.navigation.ARouterManager;
import com.garralin.cq_contacts.R;
import com.garralin.cq_contacts.TubanShareIm;
import com.garralin.cq_contacts.bean.Personal;
import com.garralin.cq_contacts.gallery.record.AudioRecordButton;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.json.JSONObject;

import java.io.File;
import java.util.List;

/**
 * 与一位联系人的会话（ARouterManager.startToChat：extra "personal"、"chatType"=1、"from"），经云信收发：
 * 打开时取服务器上的聊天记录，会话中收到的消息随到随显；发文字、语音留言与分享图斑（选任务图斑分享给对方，
 * 点分享消息按消息里的图斑只读预览）；右上角“名片”打开对方的二维码名片。
 */
public class ChatActivity extends SimpleActivity {
    /** 工作组改名后本地广播的 action 与新名称的 extra（ModifyPersonInfoActivity 发送） */
    public static final String BROADCAST_REFRESH_MSG = "com.garralin.cq_contacts.REFRESH_MSG";
    public static final String BUNDLE_GROUP_NAME = "bundle_group_name";
    /**
     * Matched in onActivityResult to pick out results from the tuban selection screen.
     */
    private static final int REQUEST_SHARE_TUBAN = 1;

    private LinearLayout messages;
    private Personal personal;
    /**
     * Receives incoming messages from every session; only those whose session id is this contact's
     * accid are shown. personal is set before the observer is registered.
     */
    private final Observer<List<IMMessage>> incoming = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> list) {
            for (IMMessage message : list) {
                if (personal.getAccid().equals(message.getSessionId())) {
                    show(message);
                }
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.cqc_activity_chat;
    }

    @Override
    protected void onViewCreated() {
        // A missing extra ends the screen before any view or observer is set up.
        personal = (Personal) getIntent().getSerializableExtra("personal");
        if (personal == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.title_tv)).setText(personal.getName());
        StringBuilder info = new StringBuilder();
        if (!TextUtils.isEmpty(personal.getPost())) {
            info.append("职务：").append(personal.getPost()).append("  ");
        }
        if (!TextUtils.isEmpty(personal.getZhuanBanRole())) {
            info.append("专班：").append(personal.getZhuanBanRole());
        }
        ((TextView) findViewById(R.id.cqc_chat_info)).setText(info.length() == 0 ? "暂无职务信息" : info);
        TextView card = findViewById(R.id.title_right_tv);
        card.setText("名片");
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonQRActivity.start(mContext, personal.getName(), personal.getId());
            }
        });
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        messages = findViewById(R.id.cqc_chat_messages);
        findViewById(R.id.cqc_chat_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection screen gets the contact's id, and its result returns under
                // REQUEST_SHARE_TUBAN.
                startActivityForResult(ARouterManager.getInstance().startConfigTaskTubanSelectList(personal.getId()), REQUEST_SHARE_TUBAN);
            }
        });
        final EditText input = findViewById(R.id.cqc_chat_input);
        findViewById(R.id.cqc_chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is trimmed, so whitespace-only input is not sent. The field is cleared at
                // once, before the send result is known.
                String text = input.getText().toString().trim();
                if (!text.isEmpty()) {
                    send(MessageBuilder.createTextMessage(personal.getAccid(), SessionTypeEnum.P2P, text));
                    input.setText("");
                }
            }
        });
        ((AudioRecordButton) findViewById(R.id.cqc_chat_record)).setAudioFinishRecorderListener(new AudioRecordButton.AudioFinishRecorderListener() {
            @Override
            public void onFinished(float seconds, String filePath) {
                // Recorded seconds become whole milliseconds; for example, 3.4 s gives 3400 ms.
                send(MessageBuilder.createAudioMessage(personal.getAccid(), SessionTypeEnum.P2P, new File(filePath), (long) (seconds * 1000)));
            }
        });
        // true registers the observer; onDestroy makes the matching call with false.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incoming, true);
        // Anchored at the current time, the request asks for at most 100 earlier messages in this
        // session.
        NIMClient.getService(MsgService.class).pullMessageHistory(MessageBuilder.createEmptyMessage(personal.getAccid(),
                SessionTypeEnum.P2P, System.currentTimeMillis()), 100, false).setCallback(new RequestCallback<List<IMMessage>>() {
            @Override
            public void onSuccess(List<IMMessage> list) {
                for (IMMessage message : list) {
                    show(message);
                }
            }

            @Override
            public void onFailed(int code) {
                showSimpleErrorMsg("获取聊天记录失败：" + code);
            }

            @Override
            public void onException(Throwable exception) {
                showSimpleErrorMsg("获取聊天记录失败：" + exception.getMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, cancelled selections and results with no data.
        if (requestCode != REQUEST_SHARE_TUBAN || resultCode != RESULT_OK || data == null) {
            return;
        }
        // Each selected share becomes its own message; a bad one is reported and the rest are
        // still sent.
        for (String json : data.getStringArrayListExtra("shareJsons")) {
            try {
                send(TubanShareIm.message(personal.getAccid(), json));
            } catch (Exception e) {
                showSimpleErrorMsg("分享消息有误：" + e.getMessage());
            }
        }
    }

    /**
     * Failures show an error only, and the message is never added to the list.
     */
    private void send(final IMMessage message) {
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                show(message);
            }

            @Override
            public void onFailed(int code) {
                showSimpleErrorMsg("发送失败：" + code);
            }

            @Override
            public void onException(Throwable exception) {
                showSimpleErrorMsg("发送失败：" + exception.getMessage());
            }
        });
    }

    /** 一条消息一行：“发送人：内容”；分享图斑的点开只读预览 */
    private void show(IMMessage message) {
        TextView note = new TextView(mContext);
        note.setPadding(0, 8, 0, 8);
        String text = message.getContent();
        if (message.getMsgType() == MsgTypeEnum.audio) {
            // Duration is shown in rounded seconds: 3400 ms shows 3 and 3500 ms shows 4.
            text = "语音留言 " + Math.round(((AudioAttachment) message.getAttachment()).getDuration() / 1000f) + " 秒";
        } else if (message.getAttachment() instanceof TubanShareIm.Attachment) {
            final String json = ((TubanShareIm.Attachment) message.getAttachment()).json;
            note.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    preview(json);
                }
            });
        }
        // Lines from the contact carry the contact's name; everything else, including this user's
        // sent messages, is labelled 我.
        note.setText((personal.getAccid().equals(message.getFromAccount()) ? personal.getName() : "我") + "：" + text);
        messages.addView(note);
    }

    /** 分享的图斑以只读预览打开：图斑取自消息里的 JSON，表单取自本机已下载的该任务 */
    private void preview(String json) {
        try {
            JSONObject share = new JSONObject(json);
            // The preview needs the task's data on this device; without it only a hint is shown.
            if (TaskListPresenter.openTaskDataManager(share.optString("bizId")) == null) {
                showSimpleErrorMsg("本机没有该图斑所属的任务，请先在任务列表中下载");
                return;
            }
            // "tb" is passed as it arrived and may be "" when the sender had no local tuban.
            startActivity(ARouterManager.getInstance().startConfigTaskTubanPreview(share.optString("bizId"), share.optString("tb"), null));
        } catch (Exception e) {
            // Covers share JSON that cannot be parsed.
            showSimpleErrorMsg("分享消息有误：" + e.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so the observer no longer calls show() on this
        // screen.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incoming, false);
        super.onDestroy();
    }
}
