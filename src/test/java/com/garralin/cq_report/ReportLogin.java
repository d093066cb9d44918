package com.garralin.cq_report;

import android.app.AlertDialog;
import android.widget.ListView;

import com.garralin.base.CommonArgs;
import com.garralin.base.DataHolder;
import com.garralin.landprotect_cq.AppDriver;
import com.garralin.landprotect_cq.R;
import com.garralin.stub.StubState;

import org.robolectric.shadows.ShadowAlertDialog;

/** 举报、办事测试的小帮手：登录演示账号到主界面；在弹出的列表里点一项。 */
public final class ReportLogin {

    private ReportLogin() {
    }

    public static AppDriver loginToMain() throws Exception {
        // 上一个测试留在静态变量里的会话（真机上每次启动是新进程）
        CommonArgs.BASEURL = "";
        CommonArgs.PHONE = null;
        CommonArgs.ConfigLayerInfo.MAP_URL = "";
        DataHolder.getInstance().setData("appinfo", null);
        AppDriver app = AppDriver.start();
        if ("LoginGuideActivity".equals(app.name())) {
            app.click(R.id.lp_guide_login_btn);
        }
        if ("LoginActivity".equals(app.name())) {
            app.type(R.id.lp_login_account_et, StubState.DEMO_USERNAME)
                    .type(R.id.lp_login_password_et, StubState.DEMO_PASSWORD)
                    .click(R.id.lp_login_btn);
        }
        return app;
    }

    /** 点最近弹出的列表对话框中文字（去掉首尾空白）为 item 的一行。 */
    public static AppDriver pick(AppDriver app, String item) throws Exception {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = dialog.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (String.valueOf(list.getAdapter().getItem(i)).trim().equals(item)) {
                System.out.println("  >> 选择 " + item);
                list.performItemClick(list.getChildAt(i), i, list.getAdapter().getItemId(i));
                return app.settle();
            }
        }
        throw new AssertionError("列表中没有“" + item + "”");
    }
}
