/*
 * Runs the homestead application flow from login through the report page's title-bar entry. It
 * fills the form, submits, and checks the stub's last stored application. The business number is
 * read from the screen before submitting, and the stored application must carry the same number.
 */
package com.garralin.cq_work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.widget.TextView;

import com.garralin.cq_report.ReportLogin;
import com.garralin.landprotect_cq.AppDriver;
import com.garralin.stub.StubServer;
import com.garralin.stub.WorkHandlers;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 从启动进入：登录 → 主界面“上报” → 举报页标题栏“办事申请” → 宅基地申请（服务端发的业务编号）→ 提交，
 * 申请落到后台替身。
 */
@RunWith(RobolectricTestRunner.class)
public class WorkApplyJobTest {

    @Test
    public void homesteadApplication() throws Exception {
        AppDriver app = ReportLogin.loginToMain();
        app.click(com.garralin.landprotect_cq.R.id.nav_bottom_report_start).click("办事申请");
        assertEquals("WorkApplyActivity", app.name());
        String number = app.<TextView>view(R.id.tv_businumber).getText().toString();

        // Choosing the "no" option is expected to store sfyhdz as "0".
        app.type(R.id.et_fwztmj, "96").type(R.id.et_ybdfsmj, "30").click(R.id.iv_sfyhdz_no);
        ReportLogin.pick(app.click(R.id.view_fwwzcd), "村庄规划区内");
        ReportLogin.pick(app.click(R.id.view_jflx_landUse_xmjb), "新建");
        app.type(R.id.et_landusearea, "126").click(R.id.apply_btn);

        List<JsonObject> applications = WorkHandlers.applications(StubServer.get().state());
        // The last application in the stub state is the one this test submitted.
        JsonObject application = applications.get(applications.size() - 1);
        assertEquals(number, application.get("busiNumber").getAsString());
        assertEquals("0", application.get("sfyhdz").getAsString());
        assertEquals("新建", application.get("jflxLandUseXmjb").getAsString());
        // Leaving WorkApplyActivity shows that a successful submit closes the page.
        assertNotEquals("WorkApplyActivity", app.name());
    }
}
