/*
 * Approval and supervision flows driven from the main screen against the stub server. List text is
 * checked through the UI, while StubState is read to confirm what the server received. The first
 * test moves through filtering, paging, finishing, escalating and rejecting clues, checking the
 * to-do count after each step. Others cover a city-level user, screen recreation on the clue and
 * person screens, and submitting a supervision and seeing its record. The row helper clicks the
 * whole list row around a text.
 */
package com.garralin.configtask.approve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garralin.configtask.R;
import com.garralin.configtask.patrol.ui.PatrolApproveDetailFragment;
import com.garralin.cq_report.ReportLogin;
import com.garralin.landprotect_cq.AppDriver;
import com.garralin.stub.ApprovalHandlers;
import com.garralin.stub.StubServer;
import com.garralin.stub.StubState;
import com.garralin.stub.TaskHandlers;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 从启动进入：登录 → 主界面“审核”（show_view 5）的线索审核，和“督办”（show_view 7）的督办。
 */
@RunWith(RobolectricTestRunner.class)
public class ApproveJobsTest {

    /** 列表的筛选、分页；打开线索办结、流转、驳回；每次之后列表刷新；审核记录。 */
    @Test
    public void approveEscalateRejectFromTheList() throws Exception {
        AppDriver app = ReportLogin.loginToMain().click(com.garralin.landprotect_cq.R.id.nav_approve_list);
        app.text("全部(24)");
        app.text("待办(8)");
        RecyclerView list = app.view(R.id.recycler_view);
        // The first page holds 20 clues and the adapter shows one extra item. Scrolling to
        // position 20 loads the rest, leaving all 24.
        assertEquals(20 + 1, list.getAdapter().getItemCount());
        list.scrollToPosition(20);
        app.settle();
        assertEquals(24, list.getAdapter().getItemCount());

        // The to-do filter leaves the 8 pending clues; narrowing to one subdistrict leaves 2.
        app.click(R.id.view_task_todo);
        assertEquals(8, list.getAdapter().getItemCount());
        app.click(R.id.view_village_parent);
        ((View) app.text("西航港街道").getParent()).findViewById(R.id.view_chose).performClick();
        app.settle().text("待办(2)");
        assertEquals(2, list.getAdapter().getItemCount());

        // 办结：同意、已制止
        row(app, "XS510116003");
        assertTrue(app.fragment(R.id.frame) instanceof PatrolApproveDetailFragment);
        app.click("同意").click("已制止").type(R.id.et_desc, "现场已制止，督促复耕").click("确认结束");
        app.text("确认结束吗");
        app.click(R.id.dlg_logoff2_confirm).text("现场已制止，督促复耕");
        StubState state = StubServer.get().state();
        // Finishing the clue moves its stage to 101 on the server.
        assertEquals(101, ApprovalHandlers.clue(state, "xs-1003").stage);
        app.top().onBackPressed();
        // The handled clue drops out of the to-do list, so the count falls from 2 to 1.
        app.settle().text("待办(1)");

        // 流转上级
        row(app, "XS510116006").click("同意").click("流转上级审核").type(R.id.et_desc, "需县级核查").click("流转上级");
        app.text("确认流转至县级审核员");
        app.click(R.id.dlg_logoff2_confirm);
        // Escalation is recorded on the server as sjlx 4.
        assertEquals(4, ApprovalHandlers.clue(state, "xs-1006").sjlx);
        app.top().onBackPressed();
        app.settle().text("待办(0)");

        // 查看全部政区，驳回
        app.click(R.id.view_village_parent).click(R.id.btn_confirm).text("待办(6)");
        row(app, "XS510116001").click("不同意，请补正").type(R.id.et_desc, "照片不清晰，请补拍").click("驳回");
        app.text("确认驳回至村级田长");
        app.click(R.id.dlg_logoff2_confirm);
        // Rejection sets the clue's status to 2.
        assertEquals(2, ApprovalHandlers.clue(state, "xs-1001").status);
        app.top().onBackPressed();
        app.settle().text("待办(5)");
        app.text("已驳回");

        // 再打开已办结的线索看照片（任务里它的附件）和审核记录
        JsonObject photo = new JsonObject();
        photo.addProperty("id", "xs-1003-1");
        photo.addProperty("type", 1);
        TaskHandlers.task(state, ApprovalHandlers.PATROL_TASK_ID).attachments.computeIfAbsent("xs-1003", k -> new ArrayList<>()).add(photo);
        app.click(R.id.view_start_search).type(R.id.et_search_key, "116003").click(R.id.tv_search);
        row(app, "XS510116003").text("照片(1)");
        app.click("审核");
        app.text("现场已制止，督促复耕");
        app.text("经核实情况属实，流转乡级审核");
    }

    /** 市级用户看得到下辖区县的线索。 */
    @Test
    public void cityUserSeesTheCluesOfItsCounties() throws Exception {
        // Eight digits derived from the current time make the username and phone unique for each
        // run against the shared stub state.
        String id = String.format("%08d", System.nanoTime() / 1000 % 100000000);
        StubState.User city = StubServer.start(AppDriver.STUB_DIR).state().newUser("sj" + id, StubState.md5("pw123456"), "137" + id,
                "市级用户", "510100", "");
        // The new user gets the county admin role. The test then expects it to see all 24 clues in
        // the list.
        city.roleIds.add(StubState.ROLE_COUNTY_ADMIN);
        AppDriver.login(city.username, "pw123456").click(com.garralin.landprotect_cq.R.id.nav_approve_list).text("全部(24)");
    }

    /** 打开线索的审核页时界面重建（如旋转屏幕）：不崩溃，仍在线索详情。 */
    @Test
    public void recreateWhileHandlingAClue() throws Exception {
        AppDriver app = ReportLogin.loginToMain().click(com.garralin.landprotect_cq.R.id.nav_approve_list);
        app.click(R.id.view_start_search).type(R.id.et_search_key, "116003").click(R.id.tv_search);
        row(app, "XS510116003").click("审核");
        // Recreates the top Activity as a rotation would. The detail fragment must come back in
        // the same frame.
        app.top().recreate();
        app.settle();
        assertTrue(app.fragment(R.id.frame) instanceof PatrolApproveDetailFragment);
    }

    /** 被督办人列表上界面重建（如旋转屏幕）：不崩溃，仍列出该街道的人。 */
    @Test
    public void recreateOnThePersonList() throws Exception {
        AppDriver app = ReportLogin.loginToMain().click(com.garralin.landprotect_cq.R.id.nav_search);
        row(app, "线索办理处置情况");
        RecyclerView infos = app.view(R.id.supervision_list_recycler_view);
        infos.getChildAt(0).findViewById(R.id.tv_submit_supervision).performClick();
        app.settle().top().recreate();
        app.settle().text("王强（网格巡查员）");
    }

    /** 点列表中显示 text 的整行 */
    private static AppDriver row(AppDriver app, String text) throws Exception {
        // Walks up from the text view until its parent is the RecyclerView, so the click lands on
        // the row itself.
        View row = app.text(text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        System.out.println("  >> 点击行 " + text);
        row.performClick();
        // Returns the driver after settling, so calls can be chained on the opened screen.
        return app.settle();
    }

    /** 我要督办 → 线索办理处置情况 → 选被督办人提交 → 督办记录。 */
    @Test
    public void superviseAPersonAndSeeTheRecord() throws Exception {
        AppDriver app = ReportLogin.loginToMain().click(com.garralin.landprotect_cq.R.id.nav_search);
        row(app, "线索办理处置情况");
        RecyclerView infos = app.view(R.id.supervision_list_recycler_view);
        View town = infos.getChildAt(0);
        String content = ((TextView) town.findViewById(R.id.tv_content)).getText().toString();
        assertTrue(content, content.startsWith("东升街道") && content.contains("待办理线索："));

        town.findViewById(R.id.tv_submit_supervision).performClick();
        app.settle().click("王强（网格巡查员）", R.id.tv_confirm_supervision);
        app.text("请确认被督办人");
        app.click(R.id.dlg_logoff2_confirm);
        StubState state = StubServer.get().state();
        // The newest supervision on the server must target the chosen person's user id, with type
        // 2.
        StubState.Supervision last = state.supervisions().get(state.supervisions().size() - 1);
        assertEquals(state.userByUsername("wangqiang").id, last.toUserId);
        assertEquals(2, last.type);

        app.top().onBackPressed();
        app.settle().click(R.id.ly_tab2);
        // After going back, the second tab must show one supervision for the subdistrict.
        app.text("东升街道：已督办1次");
    }
}
