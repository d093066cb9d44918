/*
 * Each delivery shows the same fixed toast and forwards the requestId extra over RxBus under the
 * action name, so the broadcast itself carries only the id and not the results.
 */
package com.garralin.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garralin.core.databus.RxBus;
import com.garralin.core.util.ToastUtil;

/**
 * 云查询结果已全部下载（本地广播 Common.get_cloud_result_reciver）：提示，并以 RxBus 事件
 * "onCloudResult"（数据为 requestId）交给正在显示云查询的页面。应用启动时注册（MyApp）。
 */
public class NewCloudResultReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // getStringExtra gives null when the extra is absent, and null is then forwarded as the
        // event data.
        String requestId = intent.getStringExtra("requestId");
        ToastUtil.showMsg(context, "云查询结果已返回");
        RxBus.getInstance().sendDataActoin(requestId, "onCloudResult");
    }
}
