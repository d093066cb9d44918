/*
 * Tests for the patrol tuban list's outward actions and for delivering shared tubans to another
 * user. They cover sharing to a contact, launching the flight-control app by intent, opening the
 * upload page, sharing from a chat and previewing read-only, and keeping ASCII quotes in a remark
 * through a share. They also cover text and voice chat reaching a second user created at runtime,
 * and that user being kicked when the same account logs in elsewhere. Most tests build on
 * PlotJobsTest.drawNewTuban, so the new tuban is row 0 of the list. Results are checked through
 * the StubServer state, intents captured by AppDriver, and the track point database.
 */
package com.garralin.configtask.patrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garralin.base.CommonArgs;
import com.garralin.base.PathConstant;
import com.garralin.configtask.R;
import com.garralin.configtask.ui.TestTubanListSelectActivity;
import com.garralin.configtask.ui.TestTubanPreviewActivity;
import com.garralin.configtask.ui.frag.TestDetailFragment;
import com.garralin.configtask.ui.frag.TestUploadFragment;
import com.garralin.configtasklib.config.bean.TaskTuban;
import com.garralin.configtasklib.patrol.bean.TrackPointEntity;
import com.garralin.configtasklib.patrol.db.TrackDbManager;
import com.garralin.configtasklib.widget.record.AudioManager;
import com.garralin.cq_contacts.ui.ChatActivity;
import com.garralin.landprotect_cq.AppDriver;
import com.garralin.stub.StubServer;
import com.garralin.stub.StubState;
import com.garralin.stub.TaskHandlers;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 巡查图斑列表：分享图斑给联系人、调用飞控应用、去上传页；会话里选图斑分享并预览；分享的图斑与会话里的文字、语音
 * 经云信到达对方，对方只读预览图斑，同一帐号在别处登录时被踢下线；签到记录里补传某一天的轨迹只把
 * 那一天的点记为已上传。
 */
@RunWith(RobolectricTestRunner.class)
public class TubanListJobsTest {

    @Test
    public void shareToContactsCallUavAndOpenUpload() throws Exception {
        // Registers a package under the flight-control app's name with the shadow package manager,
        // so the app can find it and send it an intent.
        PackageInfo uav = new PackageInfo();
        uav.packageName = "com.garralin.autopilot";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(uav);
        AppDriver app = AppDriver.login(StubState.DEMO_USERNAME, StubState.DEMO_PASSWORD).locate(103.925, 30.583);
        TaskTuban tuban = PlotJobsTest.drawNewTuban(app);
        RecyclerView list = app.view(R.id.tb_recycler);

        // Row 0 holds the tuban just drawn, because new tubans are listed first.
        list.getChildAt(0).findViewById(R.id.ly_share).performClick();
        app.settle();
        assertEquals("PersonnelSelectionTaskSharedActivity", app.name());
        app.click("刘晓梅").click("确定");
        List<JsonObject> shares = TaskHandlers.shares(StubServer.get().state());
        // The most recent share record is the one made by this click.
        JsonObject share = shares.get(shares.size() - 1);
        assertEquals(tuban.getFid(), share.get("tbId").getAsString());
        // targetUsers holds the chosen contact's numeric user id as a string.
        assertEquals(String.valueOf(StubServer.get().state().userByUsername("liuxiaomei").id), share.get("targetUsers").getAsString());

        // Switches the list into the mode where a row can be selected before the UAV action.
        app.click(R.id.title_right);
        list.getChildAt(0).findViewById(R.id.iv_sel).performClick();
        app.click(R.id.manage_uav);
        // app.outside collects intents sent out of the app; the last one is the UAV call.
        Intent call = app.outside.get(app.outside.size() - 1);
        assertEquals("com.garralin.autopilot", call.getPackage());
        // The data URI must start with the task scheme, the literal "&&" separator and the tuban's
        // fid.
        assertTrue(call.getDataString(), call.getDataString().startsWith("garralin://flydata/task?businesstype=0&&id=" + tuban.getFid()));

        app.click(R.id.task_map_upload);
        assertTrue(app.fragment(R.id.frame) instanceof TestUploadFragment);
    }

    @Test
    public void shareFromChatThenPreview() throws Exception {
        AppDriver app = AppDriver.login(StubState.DEMO_USERNAME, StubState.DEMO_PASSWORD).locate(103.925, 30.583);
        TaskTuban tuban = PlotJobsTest.drawNewTuban(app);
        // Back from the tuban list to the main screen, where the user menu leads to contacts.
        app.top().onBackPressed();
        app.settle().click(R.id.config_mine_user_iv).click(com.garralin.landprotect_cq.R.id.mine_user_info).click("联系人").click("张建国", com.garralin.cq_contacts.R.id.cqc_person_row);
        assertTrue(app.top() instanceof ChatActivity);
        app.click(com.garralin.cq_contacts.R.id.cqc_chat_share);
        assertTrue(app.top() instanceof TestTubanListSelectActivity);
        // Picks the row labelled "1" in the selection screen and shares it into the open chat.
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
    public void previewSharedTubanWithQuotesInRemark() throws Exception {
        AppDriver app = AppDriver.login(StubState.DEMO_USERNAME, StubState.DEMO_PASSWORD).locate(103.925, 30.583);
        PlotJobsTest.drawNewTuban(app);
        // 备注里写了英文引号
        ((RecyclerView) app.view(R.id.tb_recycler)).getChildAt(0).performClick();
        View remark = app.settle().click("调查信息").text("备注");
        // Climbs from the "备注" label until an ancestor contains the edit field for that entry.
        while (remark.findViewById(R.id.tab_field_et) == null) {
            remark = (View) remark.getParent();
        }
        ((EditText) remark.findViewById(R.id.tab_field_et)).setText("农户说\"已复耕\"");
        // Two backs: from the detail page to the list, then from the list to the main screen.
        app.top().onBackPressed();
        app.settle();
        app.top().onBackPressed();
        app.settle().click(R.id.config_mine_user_iv).click(com.garralin.landprotect_cq.R.id.mine_user_info).click("联系人").click("张建国", com.garralin.cq_contacts.R.id.cqc_person_row);
        app.click(com.garralin.cq_contacts.R.id.cqc_chat_share).click("1", R.id.iv_sel).click(R.id.sel_share);
        ViewGroup messages = app.view(com.garralin.cq_contacts.R.id.cqc_chat_messages);
        // The last message is the newest share, the one whose tuban carries the quoted remark.
        messages.getChildAt(messages.getChildCount() - 1).performClick();
        app.settle();
        assertTrue(app.top() instanceof TestTubanPreviewActivity);
        app.click("调查信息").text("农户说\"已复耕\"");
    }

    @Test
    public void sharedTubanTextAndVoiceReachTheOther() throws Exception {
        // Microseconds modulo 100000000, zero-padded to eight digits, so each run gets a fresh
        // user; 12345 becomes "00012345", and the phone "137" plus eight digits has eleven.
        String id = String.format("%08d", System.nanoTime() / 1000 % 100000000);
        // The password is stored as an MD5 digest, while the later login types the plain text
        // "abc12345".
        StubState.User b = StubServer.start(AppDriver.STUB_DIR).state().newUser("im" + id, StubState.md5("abc12345"), "137" + id, "收信" + id, "510116", "org-510116-01");
        b.roleIds.add(StubState.ROLE_COUNTY_ADMIN);
        // The sender's real name is later used to find the chat and its messages on the receiver's
        // side.
        String a = StubServer.get().state().userByUsername(StubState.DEMO_USERNAME).rname;
        AppDriver app = AppDriver.login(StubState.DEMO_USERNAME, StubState.DEMO_PASSWORD).locate(103.925, 30.583);
        PlotJobsTest.drawNewTuban(app);
        ((RecyclerView) app.view(R.id.tb_recycler)).getChildAt(0).findViewById(R.id.ly_share).performClick();
        app.settle().click(b.rname).click("确定");
        app.top().onBackPressed();
        app.settle().click(R.id.config_mine_user_iv).click(com.garralin.landprotect_cq.R.id.mine_user_info).click("联系人").click(b.rname, com.garralin.cq_contacts.R.id.cqc_person_row);
        app.type(com.garralin.cq_contacts.R.id.cqc_chat_input, "明天一起核查").click(com.garralin.cq_contacts.R.id.cqc_chat_send);
        // 按住说话 1.5 秒（话筒录下的声音由测试写进录音文件）
        View record = app.view(com.garralin.cq_contacts.R.id.cqc_chat_record);
        // The long press starts recording; idling the main looper runs the posted start before the
        // real-time wait.
        record.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(1500);
        byte[] voice = "AMR voice".getBytes();
        // Writes known bytes into the file the recorder is using, so the receiver's copy can be
        // compared byte for byte.
        Files.write(new File(AudioManager.getInstance(null).getCurrentFilePath()).toPath(), voice);
        // ACTION_UP releases the hold and ends the recording after about 1.5 seconds.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // The sent voice message is listed as lasting two seconds after the 1.5-second hold.
        app.settle().text("我：语音留言 2 秒");
        app.top().onBackPressed();
        app.settle().top().onBackPressed();
        // Logs out so the same process can log in as the receiving user.
        app.settle().click(com.garralin.landprotect_cq.R.id.lp_person_logout_btn).click("退出");

        app = PlotJobsTest.openTubanList(AppDriver.login(b.username, "abc12345"));
        app.top().onBackPressed();
        app.settle().click(R.id.config_mine_user_iv).click(com.garralin.landprotect_cq.R.id.mine_user_info).click("联系人").click(a, com.garralin.cq_contacts.R.id.cqc_person_row);
        ViewGroup messages = app.view(com.garralin.cq_contacts.R.id.cqc_chat_messages);
        // Three messages: the shared tuban, the text and the voice note.
        assertEquals(3, messages.getChildCount());
        app.text(a + "：明天一起核查");
        app.text(a + "：语音留言 2 秒");
        // The received voice file is stored under nim/<accid>; listFiles()[0] expects exactly one
        // file there.
        assertArrayEquals(voice, Files.readAllBytes(new File(PathConstant.ROOT_PATH, "nim/" + b.accid).listFiles()[0].toPath()));
        messages.getChildAt(0).performClick();
        app.settle();
        assertTrue(app.top() instanceof TestTubanPreviewActivity);
        assertEquals(View.GONE, app.view(R.id.tab_config_plot).getVisibility());

        // 另一台设备：令牌不对被拒；用 B 的令牌登录则本机被踢下线
        assertEquals(302, imLogin(b.accid, "wrong"));
        // CommonArgs.ACCID and TOKEN hold the receiving user's current session, so this second
        // login takes over the account.
        assertEquals(200, imLogin(CommonArgs.ACCID, CommonArgs.TOKEN));
        // The wait gives the kick notice time to arrive before the looper is settled.
        Thread.sleep(2500);
        app.settle();
        // 主界面的下线通知（在预览页之下）
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.garralin.core.widget.LogoffDialog2);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Posts an empty body with the account and token as query parameters and returns the "code"
     * field of the JSON reply; try-with-resources closes the response.
     */
    private static int imLogin(String account, String token) throws Exception {
        HttpUrl url = HttpUrl.get("https://nim.example:5443/nim/login").newBuilder()
                .addQueryParameter("account", account).addQueryParameter("token", token).build();
        try (Response answer = new OkHttpClient().newCall(new Request.Builder().url(url).post(RequestBody.create(null, new byte[0])).build()).execute()) {
            return new JSONObject(answer.body().string()).getInt("code");
        }
    }

    @Test
    public void dayReuploadMarksOnlyThatDay() throws Exception {
        AppDriver app = AppDriver.login(StubState.DEMO_USERNAME, StubState.DEMO_PASSWORD).locate(103.925, 30.583);
        app.click(R.id.map_sginin).click("确认");
        long now = System.currentTimeMillis();
        // One point a minute ago and one exactly 24 hours earlier, so the two fall in separate
        // hour windows queried below.
        TrackPointEntity today = point("today", now - 60000), yesterday = point("yesterday", now - 24 * 3600 * 1000L);
        TrackDbManager.getInstance().insertTrackPoint(today, new StringBuffer());
        TrackDbManager.getInstance().insertTrackPoint(yesterday, new StringBuffer());
        // Baseline count, so the check below sees exactly one new upload.
        int uploads = StubServer.get().state().trackUploads().size();

        PlotJobsTest.openTubanList(app).click(R.id.tv_patrol_sign);
        // Taps the re-upload action on the row for today's date in the sign-in records.
        app.click(new SimpleDateFormat("yyyy-MM-dd").format(new Date(now)), R.id.tv_view_retrack);
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(uploads + 1, StubServer.get().state().trackUploads().size());
        // A window covering the last hour must no longer hold the "today" point as pending.
        assertFalse(pending(now - 3600 * 1000L, now).contains("today"));
        // A window from 25 to 23 hours ago must still hold only the "yesterday" point as pending.
        assertEquals("[yesterday]", pending(now - 25 * 3600 * 1000L, now - 23 * 3600 * 1000L).toString());
    }

    /**
     * Builds a track point at the located position, with the batch set to the same timestamp as
     * the creation time.
     */
    private static TrackPointEntity point(String id, long time) {
        TrackPointEntity point = new TrackPointEntity();
        point.setId(id);
        point.setLon(103.925);
        point.setLat(30.583);
        point.setCreatetime(time);
        point.setBatch(time);
        return point;
    }

    /**
     * Fills a list through the out parameter for the time range and returns the ids of points not
     * yet uploaded, in the order the database returns them.
     */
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
