/*
 * Checks that the config-task MainActivity shows the right fragment for each "show_view" route
 * without a reachable server. Setup grants runtime permissions, runs the network and download
 * initialisers, sets a logged-in session on an unknown host so every request fails, and registers
 * one downloaded patrol task in lowertask.db. The test then starts, checks and destroys one
 * activity per route in turn.
 */
package com.garralin.configtask.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.garralin.base.CommonArgs;
import com.garralin.configtask.R;
import com.garralin.configtask.patrol.ui.MySupervisionFragment;
import com.garralin.configtask.patrol.ui.PatrolApproveListFragment;
import com.garralin.configtask.patrol.ui.PatrolMapFragment;
import com.garralin.configtask.patrol.ui.PatrolTaskListFragment;
import com.garralin.configtasklib.basedb.BaseDaoFactory;
import com.garralin.configtasklib.config.Common;
import com.garralin.configtasklib.config.dao.LowerTaskNoteDao;
import com.garralin.configtasklib.config.down.DownLoadManager;
import com.garralin.configtasklib.config.fixtable.LowerTaskNote;
import com.garralin.configtasklib.net.NetManager;
import com.garralin.configtasklib.ui.TaskListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

/**
 * 配置任务主页按外壳发送的 show_view 显示对应页面（不需要网络：请求失败时页面照样显示）。
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granting these up front lets permission checks pass, so the activity reaches its
        // fragments.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // 应用启动时做的初始化
        NetManager.initContext(app);
        DownLoadManager.initContext(app);
        // 已登录用户的会话（后台替身里没有的用户与主机：它的本地任务库不混进其他测试，请求都失败）
        CommonArgs.BASEURL = "https://offline.example/";
        CommonArgs.USERID = "9001";
        CommonArgs.USERNAME = "巡查员";
        CommonArgs.REGION_CODE = "500101";
        CommonArgs.REGIONNAME = "万州区";
        CommonArgs.USER_LEVER = 3;
        CommonArgs.IS_ONLINE_LOGIN = true;
        saveLocalPatrolTask();
    }

    @Test
    public void showsTheFragmentOfEachRoute() {
        // Each entry pairs a show_view value with the fragment class expected in R.id.frame.
        Object[][] routes = {
                {1, PatrolTaskListFragment.class},
                {3, TaskListFragment.class},
                {4, PatrolMapFragment.class},
                {5, PatrolApproveListFragment.class},
                {7, MySupervisionFragment.class},
        };
        for (Object[] route : routes) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("show_view", (int) route[0]);
            // setup() runs create, start and resume, and idling the looper lets posted fragment
            // transactions run.
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = controller.get().getSupportFragmentManager().findFragmentById(R.id.frame);
            // The fragment must be both of the expected class and visible; the message names the
            // route and what was shown.
            assertTrue("show_view " + route[0] + " shows " + shown, ((Class<?>) route[1]).isInstance(shown) && shown.isVisible());
            // Each activity is destroyed before the next route starts, so only one MainActivity is
            // alive at a time.
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** 已下载的巡查(DTXC)任务：lowertask.db 中的记录和它的本地任务库文件 */
    private static void saveLocalPatrolTask() throws Exception {
        File dir = new File(Common.getConfigTaskDbPath());
        assertTrue(dir.exists() || dir.mkdirs());
        File taskDb = new File(dir, "dtxc.gw");
        assertTrue(taskDb.exists() || taskDb.createNewFile());
        // An anonymous subclass gives a separate factory instead of the shared instance.
        BaseDaoFactory factory = new BaseDaoFactory() {
        };
        factory.init(new File(dir, "lowertask.db").getPath());
        LowerTaskNoteDao dao = factory.getBaseDao(LowerTaskNoteDao.class, LowerTaskNote.class);
        LowerTaskNote note = new LowerTaskNote();
        note.bizId = "dtxc-2024";
        note.taskName = "日常巡查";
        note.remark = "DTXC";
        note.locapath = taskDb.getPath();
        // Deleting before inserting avoids a duplicate record when the file survives from an
        // earlier test in the same JVM.
        dao.delete(note);
        dao.insert(note);
        factory.close();
    }
}
