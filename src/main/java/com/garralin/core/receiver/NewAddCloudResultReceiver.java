/*
 * Turns the submit-result broadcast into a toast: a true "result" extra shows a fixed accepted
 * text, and otherwise the "message" extra is shown as sent.
 */
package com.garralin.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garralin.core.util.ToastUtil;

/**
 * 云查询服务提交结果（本地广播 Common.new_add_cloud_result_reciver）：提示受理或失败原因。
 * 应用启动时注册（MyApp）。
 */
public class NewAddCloudResultReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing "result" extra defaults to false, so it is handled as a failure.
        if (intent.getBooleanExtra("result", false)) {
            ToastUtil.showMsg(context, "云查询已提交，正在分析");
        } else {
            ToastUtil.showMsg(context, intent.getStringExtra("message"));
        }
    }
}
