/*
 * Tests the special task module end to end, from login through the main screen's task list into
 * MainActivity. Covered are the task list with search and saved settings, the tuban list's tabs,
 * filters, paging and management, the detail tabs and records, photos with cloud and 3D tiles, and
 * uploads under two storage types. Each test starts with no downloaded task databases, and cached
 * task data managers are cleared afterwards. The static helpers scroll rows into view, tap them
 * and settle, and read counts from the task database or lowertask.db, so assertions can check both
 * the screen and the stored rows.
 */
package com.garralin.configtasklib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.DatabaseUtils;
import android.location.LocationManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garralin.base.PathConstant;
import com.garralin.configtasklib.basedb.BaseDaoFactory;
import com.garralin.configtasklib.config.Common;
import com.garralin.configtasklib.config.TaskDataManagerFactory;
import com.garralin.configtasklib.config.adapter.TaskAdapter;
import com.garralin.configtasklib.config.adapter.TaskTubanAdapter;
import com.garralin.configtasklib.config.bean.TaskTuban;
import com.garralin.configtasklib.config.fixtable.Media;
import com.garralin.configtasklib.config.adapter.PhotoAdapter;
import com.garralin.configtasklib.config.fixtable.LowerTaskNote;
import com.garralin.configtasklib.ui.TaskDetailFragment;
import com.garralin.configtasklib.ui.TaskSettingFragment;
import com.garralin.configtasklib.ui.TaskTubanListFragment;
import com.garralin.cq_report.ReportLogin;
import com.garralin.landprotect_cq.AppDriver;
import com.garralin.stub.StubServer;
import com.garralin.stub.TaskHandlers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.ArrayList;
import java.util.List;

/**
 * 从启动进入：登录 → 主界面“工作台” → 专项任务列表（configtask MainActivity show_view 3），任务、图斑、详情、照片、上传。
 */
@RunWith(RobolectricTestRunner.class)
public class TaskJobsTest {

    /** 外部存储目录在同一 JVM 的测试间共用：每次从没有下载过任务库开始（先关掉共用的 lowertask.db 连接） */
    @Before
    public void setUp() throws Exception {
        // The shared lowertask.db connection is closed before its file is deleted under it.
        BaseDaoFactory.getInstance().close();
        // listFiles returns null when the root directory is missing, which is treated as no users.
        File[] users = new File(PathConstant.ROOT_PATH).listFiles();
        for (File user : users == null ? new File[0] : users) {
            File dir = new File(user, "config_task");
            if (dir.isDirectory()) {
                // Reverse order lists children before parents, so files are deleted before the
                // directories that hold them.
                Files.walk(dir.toPath()).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
    }

    @After
    public void tearDown() {
        // Drops the task data managers cached per bizId, so the next test opens databases afresh.
        TaskDataManagerFactory.clear();
    }

    private static AppDriver openTaskList() throws Exception {
        AppDriver app = ReportLogin.loginToMain();
        app.click(com.garralin.landprotect_cq.R.id.nav_task_list);
        assertTrue(app.top() instanceof com.garralin.configtask.ui.MainActivity);
        return app;
    }

    private static AppDriver openTask(String name) throws Exception {
        AppDriver app = openTaskList();
        // indexOf returns -1 for a missing name, and the row lookup then fails.
        tap(app, row(app, R.id.recycler, tasks(app).indexOf(name)));
        assertTrue(app.fragment(R.id.frame) instanceof TaskTubanListFragment);
        return app;
    }

    /** 列表 id 里第 position 行（点整行或行里的 viewId） */
    private static View row(AppDriver app, int listId, int position) throws Exception {
        RecyclerView list = app.view(listId);
        // Scrolling first binds a view holder; findViewHolderForAdapterPosition returns null for
        // an unbound position.
        list.scrollToPosition(position);
        app.settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static AppDriver tap(AppDriver app, View view) throws Exception {
        // performClick returns false when the view has no listener; the click then goes to its
        // parent.
        if (!view.performClick()) {
            ((View) view.getParent()).performClick();
        }
        return app.settle();
    }

    /** 详情页签 position 里名为 name 的输入框 */
    private static EditText field(AppDriver app, int tab, String name) throws Exception {
        tap(app, row(app, R.id.tab_recycler, tab));
        View v = app.text(name);
        while (v.findViewById(R.id.tab_field_et) == null) {
            v = (View) v.getParent();
        }
        return v.findViewById(R.id.tab_field_et);
    }

    /** 照片页签，打开图斑时看到的照片格 */
    private static RecyclerView photos(AppDriver app) throws Exception {
        // The GPS provider is enabled before the photo tab opens; tab 2 is that tab.
        shadowOf((LocationManager) app.top().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        tap(app, row(app, R.id.tab_recycler, 2));
        return app.view(R.id.medies_recycler);
    }

    /** 在照片格的第一个拍照位拍一张 */
    private static void takePhoto(AppDriver app) throws Exception {
        photos(app);
        tap(app, row(app, R.id.medies_recycler, 0).findViewById(R.id.item_img));
        assertEquals("ConfigTaskCameraActivity", app.name());
        app.click(R.id.camera_take);
    }

    private static int taskDb(String bizId, String sql) {
        // Runs a single-value query on the task database of the given bizId and narrows the long
        // to int.
        return (int) DatabaseUtils.longForQuery(TaskDataManagerFactory.getTaskDataManager(bizId).getDaoFactory().getSqLiteDatabase(), sql, null);
    }

    private static List<TaskTuban> tubans(AppDriver app) {
        return ((TaskTubanAdapter) ((RecyclerView) app.view(R.id.tb_recycler)).getAdapter()).getData();
    }

    private static String text(AppDriver app, int id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    /** 列表拉到底后再向上拖 */
    private static void loadMore(AppDriver app) throws Exception {
        // Scrolls to the last loaded row first, then drags up 300 px, from y 400 to 100 in 50 ms,
        // to load the next page.
        row(app, R.id.tb_recycler, tubans(app).size() - 1);
        View refresh = app.view(R.id.refresh);
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        app.settle();
    }

    private static List<String> tasks(AppDriver app) {
        List<String> names = new ArrayList<>();
        for (LowerTaskNote note : ((TaskAdapter) ((RecyclerView) app.view(R.id.recycler)).getAdapter()).getData()) {
            names.add(note.taskName);
        }
        return names;
    }

    private static int count(String sql) {
        // Opens lowertask.db read-write for one query and closes it, so no connection is left
        // open.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(Common.getConfigTaskDbPath(), Common.LOWERDBNAME).getPath(), null, 0);
        try {
            return (int) DatabaseUtils.longForQuery(db, sql, null);
        } finally {
            db.close();
        }
    }

    @Test
    public void taskListSyncSearchAndSettings() throws Exception {
        AppDriver app = openTaskList();
        app.text("耕地保护专项核查");
        app.text("违法用地核查");
        // 每个任务库都下载并登记在 lowertask.db
        assertEquals(2, count("select count(*) from lower_task_note where bizId in ('biz-gdhc', 'biz-wfyd') and locapath like '%.gw'"));
        app.text("图斑总数：50");

        app.type(R.id.searchkey, "违法").settle();
        assertEquals("[违法用地核查]", tasks(app).toString());
        app.type(R.id.searchkey, "").settle();

        // 设置页：违法用地核查上移到第一，隐藏耕地保护专项核查
        app.click(R.id.setting);
        assertTrue(app.fragment(R.id.frame) instanceof TaskSettingFragment);
        // Row 1 is the second task; after it moves up, row 1 holds the other task, which is then
        // hidden.
        tap(app, row(app, R.id.setting_recycler, 1).findViewById(R.id.setting_up_iv));
        tap(app, row(app, R.id.setting_recycler, 1).findViewById(R.id.setting_show_iv));
        app.click(R.id.setting_save);
        assertTrue(tasks(app).indexOf("违法用地核查") == 0 && !tasks(app).contains("耕地保护专项核查"));

        // 重新启动后按用户保存的设置依旧
        app.launch();
        app.click(com.garralin.landprotect_cq.R.id.nav_task_list);
        assertTrue(tasks(app).indexOf("违法用地核查") == 0 && !tasks(app).contains("耕地保护专项核查"));
    }

    @Test
    public void taskSearchKeptWhenSettingsResync() throws Exception {
        AppDriver app = openTaskList();
        app.type(R.id.searchkey, "违法").settle();
        // 保存设置后重新同步的列表仍按搜索框里的文字过滤
        app.click(R.id.setting).click(R.id.setting_save);
        assertEquals("[违法用地核查]", tasks(app).toString());
    }

    @Test
    public void tubanListTabsFiltersPagingAndManage() throws Exception {
        AppDriver app = openTask("耕地保护专项核查");
        // 工作区域来自服务端，名称来自 Region.db；选中的区域即筛选条件
        assertEquals("东升街道", text(app, R.id.tv_chosen_area));
        // 44 tubans in all, 6 of them mine; the first page shows 40, and loading more brings the
        // rest.
        assertEquals("全部(44)", text(app, R.id.tv_tb_all));
        assertEquals("我的(6)", text(app, R.id.tv_tb_my));
        assertEquals(40, tubans(app).size());
        loadMore(app);
        assertEquals(44, tubans(app).size());
        app.click(R.id.sort_time);
        assertEquals("GD-001", tubans(app).get(0).getFid());
        app.click(R.id.sort_time);
        app.click(R.id.tb_my);
        assertEquals(6, tubans(app).size());
        app.click(R.id.tb_all);

        // 筛选（字段配置的地类字典）与搜索
        app.click(R.id.task_filter).click("耕地").click(R.id.ok);
        assertEquals(6, tubans(app).size());
        // A search by code "510116-012" returns GD-012 first.
        app.click(R.id.tv_start_search).type(R.id.config_task_list_et_key, "510116-012").click(R.id.config_task_list_tv_search);
        assertEquals("GD-012", tubans(app).get(0).getFid());
        app.type(R.id.config_task_list_et_key, "").click(R.id.config_task_list_tv_search).click(R.id.tv_cancel_search);
        // Resets the filter, then filters by the 证据不足 result, which matches only GD-050.
        app.click(R.id.task_filter).click(R.id.reset).click("证据不足").click(R.id.ok);
        assertEquals("GD-050", tubans(app).get(0).getFid());
        assertEquals(1, tubans(app).size());
        app.click(R.id.task_filter).click(R.id.reset).click(R.id.ok);
        assertEquals(40, tubans(app).size());

        // 管理：认领第 2 行（GD-049），删除第 3 行
        app.click(R.id.iv_manage);
        tap(app, row(app, R.id.tb_recycler, 1).findViewById(R.id.iv_sel));
        app.click(R.id.manage_receive);
        assertEquals("我的(7)", text(app, R.id.tv_tb_my));
        assertEquals(1001, (int) TaskHandlers.task(StubServer.get().state(), "biz-gdhc").claims.get("GD-049"));
        app.click(R.id.iv_manage);
        tap(app, row(app, R.id.tb_recycler, 2).findViewById(R.id.iv_sel));
        app.click(R.id.manage_del);
        // Confirms the delete dialog; 44 − 1 leaves 43.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        assertEquals("全部(43)", text(app, R.id.tv_tb_all));
        // 区域筛选：东升街道下去掉白果村
        app.click(R.id.view_filter_area_sys);
        ((View) app.text("白果村").getParent()).findViewById(R.id.view_chose).performClick();
        app.click(R.id.area_sys_confirm);
        assertEquals("全部(24)", text(app, R.id.tv_tb_all));

        app.click(R.id.task_map_add);
        assertTrue(app.fragment(R.id.frame) instanceof TaskDetailFragment);
    }

    @Test
    public void tubanDetailTabsSaveRecordsAndPlot() throws Exception {
        AppDriver app = openTask("耕地保护专项核查");
        // 驳回的图斑（审批任务）：打回记录
        tap(app, row(app, R.id.tb_recycler, 0));
        app.text("基本信息");
        app.text("照片");
        app.click(R.id.tv_reset_detail);
        app.text("照片不清晰，请补拍近景");
        ShadowDialog.getLatestDialog().dismiss();
        app.top().onBackPressed();
        app.settle();

        // 填好必填项后保存：状态由 2 变 3，稍后提交
        tap(app, row(app, R.id.tb_recycler, 1));
        // Tab 1 holds the required 调查结果 field.
        field(app, 1, "调查结果 *").setText("耕地正常种植");
        app.top().onBackPressed();
        app.settle().click("稍后提交");
        assertEquals(3, tubans(app).get(1).getStatus());
        // The saved row keeps the status, the "mine" flag and the entered result in the task
        // database.
        assertEquals(1, taskDb("biz-gdhc", "select count(*) from tb_gdhc where f_id = 'GD-049' and f_status = 3 and f_ismy = 1 and f_dcjg = '耕地正常种植'"));

        tap(app, row(app, R.id.tb_recycler, 1));
        app.click("勾绘图形");
        assertEquals("TestPlotFragment", app.fragment(R.id.frame).getClass().getSimpleName());
    }

    /** 打开图斑详情时界面重建（如旋转屏幕）：不崩溃，仍在图斑详情。 */
    @Test
    public void recreateWhileInTubanDetail() throws Exception {
        AppDriver app = openTask("耕地保护专项核查");
        tap(app, row(app, R.id.tb_recycler, 1));
        app.top().recreate();
        app.settle();
        assertTrue(app.fragment(R.id.frame) instanceof TaskDetailFragment);
    }

    @Test
    public void photosTakeBigViewCloudAnd3dTiles() throws Exception {
        AppDriver app = openTask("耕地保护专项核查");
        tap(app, row(app, R.id.tb_recycler, 1));
        takePhoto(app);
        assertEquals(1, taskDb("biz-gdhc", "select count(*) from Media where f_galleryid = 'GD-049' and f_type = 1"));
        PhotoAdapter grid = (PhotoAdapter) photos(app).getAdapter();
        assertEquals(2, grid.getData().size());
        // The grid data holds the taken photo and one other item, in either order.
        Media photo = grid.getData().get(0).f_type == 1 ? grid.getData().get(0) : grid.getData().get(1);
        assertTrue(new File(photo.f_localpath).isFile());

        // 大图
        tap(app, row(app, R.id.medies_recycler, 3 + grid.getData().indexOf(photo)).findViewById(R.id.item_img));
        assertTrue(((android.view.ViewGroup) app.view(R.id.real_frame)).getChildCount() > 0);
        // 云端照片开关
        tap(app, row(app, R.id.medies_recycler, 2).findViewById(R.id.item_img));
        // Turning the cloud switch on appends a third item marked isCloud; turning it off removes
        // it again.
        assertEquals(3, grid.getData().size());
        assertTrue(grid.getData().get(2).isCloud);
        tap(app, row(app, R.id.medies_recycler, 2).findViewById(R.id.item_img));
        assertEquals(2, grid.getData().size());
        // 三维瓦片：下载并解压
        Media tiles = grid.getData().get(0).f_type == 4 ? grid.getData().get(0) : grid.getData().get(1);
        tap(app, row(app, R.id.medies_recycler, 3 + grid.getData().indexOf(tiles)).findViewById(R.id.downlode_tv));
        assertEquals(94, tiles._3DdataLoadState);
        // After download, the unzip folder must hold tileset.json.
        assertTrue(new File(tiles._3dUnzipPath, "tileset.json").isFile());
    }

    @Test
    public void uploadFromDetailAndUploadScreen() throws Exception {
        // This storage type makes the uploaded photo's server path contain "obs".
        StubServer.setOssType("huawei");
        AppDriver app = openTask("耕地保护专项核查");
        TaskHandlers.Task task = TaskHandlers.task(StubServer.get().state(), "biz-gdhc");
        // 详情页：拍照、填写、马上提交（照片进 OBS）
        tap(app, row(app, R.id.tb_recycler, 3));
        takePhoto(app);
        field(app, 1, "调查结果 *").setText("耕地正常种植");
        app.top().onBackPressed();
        app.settle().click("马上提交");
        // Status 4 must appear both in the local row and in the server row.
        assertEquals(4, taskDb("biz-gdhc", "select f_status from tb_gdhc where f_id = 'GD-046'"));
        assertEquals(4, task.row("GD-046").get("f_status"));
        assertTrue(task.attachments.get("GD-046").get(0).get("serverpath").getAsString().contains("obs"));

        // 上传页（照片进 COS）：选中的图斑被别人认领时服务端拒收，显示其原因
        StubServer.setOssType("tx");
        tap(app, row(app, R.id.tb_recycler, 4));
        takePhoto(app);
        field(app, 1, "调查结果 *").setText("已撂荒");
        app.top().onBackPressed();
        app.settle().click("稍后提交");
        // A claim by another user makes the server reject GD-045 with the claimant's name.
        task.claims.put("GD-045", StubServer.get().state().newUser("zhangsan", "", "13800000001", "张三", "510116", null).id);
        app.click(R.id.task_map_upload).click(R.id.select_group_iv).click(R.id.upload_submit_tv);
        app.text("提交失败：图斑 510116-045 已被张三认领，无法提交");
        // With the claim removed, the same submit goes through.
        task.claims.remove("GD-045");
        app.click(R.id.upload_submit_tv);
        assertEquals(4, taskDb("biz-gdhc", "select f_status from tb_gdhc where f_id = 'GD-045'"));
        assertTrue(task.attachments.get("GD-045").get(0).get("serverpath").getAsString().contains("cos"));
        // 提交使服务端任务库升版：再打开任务时下载新版
        app.launch().click(com.garralin.landprotect_cq.R.id.nav_task_list);
        tap(app, row(app, R.id.recycler, tasks(app).indexOf("耕地保护专项核查")));
        // Submitting raised the server's version above 1, and reopening the task records that
        // version in lowertask.db.
        assertEquals(1, count("select count(*) from lower_task_note where bizId = 'biz-gdhc' and tableVersion = " + task.version + " and tableVersion > 1"));
    }
}
