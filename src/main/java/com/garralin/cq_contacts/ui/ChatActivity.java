package com.garralin.cq_contacts.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garralin.configtasklib.config.TaskDataManagerFactory;
import com.garralin.configtasklib.config.bean.TaskTuban;
import com.garralin.configtasklib.config.manager.TaskDataManager;
import com.garralin.core.base.SimpleActivity;
import com.garralin.core.navigation.ARouterManager;
import com.garralin.cq_contacts.R;
import com.garralin.cq_contacts.bean.Personal;
import com.garralin.cq_contacts.gallery.record.AudioRecordButton;

import org.json.JSONObject;

/**
 * 与一位联系人的会话（ARouterManager.startToChat：extra "personal"、"chatType"=1、"from"）。
 * 只有本机的语音留言与分享图斑（选任务图斑分享给对方，点消息只读预览图斑）；右上角“名片”打开对方的二维码名片。
 */
public class ChatActivity extends SimpleActivity {
    /** 工作组改名后本地广播的 action 与新名称的 extra（ModifyPersonInfoActivity 发送） */
    public static final String BROADCAST_REFRESH_MSG = "com.garralin.cq_contacts.REFRESH_MSG";
    public static final String BUNDLE_GROUP_NAME = "bundle_group_name";
    private static final int REQUEST_SHARE_TUBAN = 1;

    private LinearLayout messages;

    @Override
    protected int getLayout() {
        return R.layout.cqc_activity_chat;
    }

    @Override
    protected void onViewCreated() {
        final Personal personal = (Personal) getIntent().getSerializableExtra("personal");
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
                startActivityForResult(ARouterManager.getInstance().startConfigTaskTubanSelectList(personal.getId()), REQUEST_SHARE_TUBAN);
            }
        });
        ((AudioRecordButton) findViewById(R.id.cqc_chat_record)).setAudioFinishRecorderListener(new AudioRecordButton.AudioFinishRecorderListener() {
            @Override
            public void onFinished(float seconds, String filePath) {
                TextView note = new TextView(mContext);
                note.setPadding(0, 8, 0, 8);
                note.setText("语音留言 " + Math.round(seconds) + " 秒");
                messages.addView(note);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SHARE_TUBAN || resultCode != RESULT_OK || data == null) {
            return;
        }
        for (String json : data.getStringArrayListExtra("shareJsons")) {
            try {
                final JSONObject share = new JSONObject(json);
                TextView note = new TextView(mContext);
                note.setPadding(0, 8, 0, 8);
                note.setText("分享图斑：" + share.optString("heading") + " " + share.optString("loc"));
                note.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        preview(share.optString("bizId"), share.optString("id"));
                    }
                });
                messages.addView(note);
            } catch (Exception e) {
                showSimpleErrorMsg("分享消息有误：" + e.getMessage());
            }
        }
    }

    /** 分享的图斑以只读预览打开（图斑 JSON 交给预览页） */
    private void preview(String bizId, String tbId) {
        TaskTuban tuban = null;
        try {
            TaskDataManager manager = TaskDataManagerFactory.getTaskDataManager(bizId);
            tuban = manager == null ? null : manager.getTaskTubanById(tbId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        startActivity(ARouterManager.getInstance().startConfigTaskTubanPreview(bizId, tuban == null ? "" : JSON.toJSONString(tuban), null));
    }
}
