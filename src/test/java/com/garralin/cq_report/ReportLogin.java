/*
 * Helpers shared by the report and work tests: one logs in the demo account and returns at the
 * main screen, the other clicks one row of the newest list dialog.
 */
package com.garralin.cq_report;

import android.app.AlertDialog;
import android.widget.ListView;

import com.garralin.landprotect_cq.AppDriver;
import com.garralin.stub.StubState;

import org.robolectric.shadows.ShadowAlertDialog;

/** 举报、办事测试的小帮手：登录演示账号到主界面；在弹出的列表里点一项。 */
public final class ReportLogin {

    private ReportLogin() {
    }

    public static AppDriver loginToMain() throws Exception {
        return AppDriver.login(StubState.DEMO_USERNAME, StubState.DEMO_PASSWORD);
    }

    /** 点最近弹出的列表对话框中文字（去掉首尾空白）为 item 的一行。 */
    public static AppDriver pick(AppDriver app, String item) throws Exception {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = dialog.getListView();
        // Each adapter item's text is trimmed and compared; the first match wins.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (String.valueOf(list.getAdapter().getItem(i)).trim().equals(item)) {
                System.out.println("  >> 选择 " + item);
                // Fires the dialog's item click for position i; settle lets the resulting UI
                // changes finish.
                list.performItemClick(list.getChildAt(i), i, list.getAdapter().getItemId(i));
                return app.settle();
            }
        }
        // With no matching row the test fails with the missing item's text.
        throw new AssertionError("列表中没有“" + item + "”");
    }
}
