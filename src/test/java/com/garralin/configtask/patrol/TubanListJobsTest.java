package com.garralin.configtask.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garralin.configtask.R;
import com.garralin.configtask.ui.TestTubanListSelectActivity;
import com.garralin.configtask.ui.TestTubanPreviewActivity;
import com.garralin.configtask.ui.frag.TestDetailFragment;
import com.garralin.configtask.ui.frag.TestUploadFragment;
import com.garralin.configtasklib.config.bean.TaskTuban;
import com.garralin.configtasklib.patrol.bean.TrackPointEntity;
import com.garralin.configtasklib.patrol.db.TrackDbManager;
import com.garralin.cq_contacts.ui.ChatActivity;
import com.garralin.landprotect_cq.AppDriver;
import com.garralin.stub.StubServer;
import com.garralin.stub.StubState;
import com.garralin.stub.TaskHandlers;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * 巡查图斑列表：分享图斑给联系人、调用飞控应用、去上传页；会话里选图斑分享并预览；签到记录里补传某一天的轨迹只把
 * 那一天的点记为已上传。
 */
@RunWith(RobolectricTestRunner.class)
public class TubanListJobsTest {

    @Test
    public void shareToContactsCallUavAndOpenUpload() throws Exception {
        PackageInfo uav = new PackageInfo();
        uav.packageName = "com.garralin.autopilot";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(uav);
        AppDriver app = AppDriver.login(StubState.DEMO_USERNAME, StubState.DEMO_PASSWORD).locate(103.925, 30.583);
        TaskTuban tuban = PlotJobsTest.drawNewTuban(app);
        RecyclerView list = app.view(R.id.tb_recycler);

        list.getChildAt(0).findViewById(R.id.ly_share).performClick();
        app.settle();
        assertEquals("PersonnelSelectionTaskSharedActivity", app.name());
        app.click("刘晓梅").click("确定");
        List<JsonObject> shares = TaskHandlers.shares(StubServer.get().state());
        JsonObject share = shares.get(shares.size() - 1);
        assertEquals(tuban.getFid(), share.get("tbId").getAsString());
        assertEquals(String.valueOf(StubServer.get().state().userByUsername("liuxiaomei").id), share.get("targetUsers").getAsString());

        app.click(R.id.title_right);
        list.getChildAt(0).findViewById(R.id.iv_sel).performClick();
        app.click(R.id.manage_uav);
        Intent call = app.outside.get(app.outside.size() - 1);
        assertEquals("com.garralin.autopilot", call.getPackage());
        assertTrue(call.getDataString(), call.getDataString().startsWith("garralin://flydata/task?businesstype=0&&id=" + tuban.getFid()));

        app.click(R.id.task_map_upload);
        assertTrue(app.fragment(R.id.frame) instanceof TestUploadFragment);
    }

    @Test
    public void shareFromChatThenPreview() throws Exception {
        AppDriver app = AppDriver.login(StubState.DEMO_USERNAME, StubState.DEMO_PASSWORD).locate(103.925, 30.583);
        TaskTuban tuban = PlotJobsTest.drawNewTuban(app);
        app.top().onBackPressed();
        app.settle().click(R.id.config_mine_user_iv).click(com.garralin.landprotect_cq.R.id.mine_user_info).click("联系人").click("张建国", com.garralin.cq_contacts.R.id.cqc_person_row);
        assertTrue(app.top() instanceof ChatActivity);
        app.click(com.garralin.cq_contacts.R.id.cqc_chat_share);
        assertTrue(app.top() instanceof TestTubanListSelectActivity);
        app.click("1", R.id.iv_sel).click(R.id.sel_share);
        assertTrue(app.top() instanceof ChatActivity);
        List<JsonObject> shares = TaskHandlers.shares(StubServer.get().state());
        assertEquals(tuban.getFid(), shares.get(shares.size() - 1).get("tbId").getAsString());

        ((ViewGroup) app.view(com.garralin.cq_contacts.R.id.cqc_chat_messages)).getChildAt(0).performClick();
        app.settle();
        assertTrue(app.top() instanceof TestTubanPreviewActivity);
        assertTrue(app.fragment(R.id.frame) instanceof TestDetailFragment);
        // 只读：没有勾绘按钮
        assertEquals(View.GONE, app.view(R.id.tab_config_plot).getVisibility());
    }

    @Test
    public void dayReuploadMarksOnlyThatDay() throws Exception {
        AppDriver app = AppDriver.login(StubState.DEMO_USERNAME, StubState.DEMO_PASSWORD).locate(103.925, 30.583);
        app.click(R.id.map_sginin).click("确认");
        long now = System.currentTimeMillis();
        TrackPointEntity today = point("today", now - 60000), yesterday = point("yesterday", now - 24 * 3600 * 1000L);
        TrackDbManager.getInstance().insertTrackPoint(today, new StringBuffer());
        TrackDbManager.getInstance().insertTrackPoint(yesterday, new StringBuffer());
        int uploads = StubServer.get().state().trackUploads().size();

        PlotJobsTest.openTubanList(app).click(R.id.tv_patrol_sign);
        app.click(new SimpleDateFormat("yyyy-MM-dd").format(new Date(now)), R.id.tv_view_retrack);
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(uploads + 1, StubServer.get().state().trackUploads().size());
        assertFalse(pending(now - 3600 * 1000L, now).contains("today"));
        assertEquals("[yesterday]", pending(now - 25 * 3600 * 1000L, now - 23 * 3600 * 1000L).toString());
    }

    private static TrackPointEntity point(String id, long time) {
        TrackPointEntity point = new TrackPointEntity();
        point.setId(id);
        point.setLon(103.925);
        point.setLat(30.583);
        point.setCreatetime(time);
        point.setBatch(time);
        return point;
    }

    private static List<String> pending(long from, long to) {
        List<TrackPointEntity> points = new ArrayList<>();
        TrackDbManager.getInstance().getNotUploadTrackPointListByTime(points, from, to, new StringBuffer());
        List<String> ids = new ArrayList<>();
        for (TrackPointEntity point : points) {
            ids.add(point.getId());
        }
        return ids;
    }
}
