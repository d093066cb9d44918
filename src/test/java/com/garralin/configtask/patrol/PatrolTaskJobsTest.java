/*
 * Robolectric tests that drive the logged-in app through the current month's patrol task: the task
 * row, its zero report, the tuban list it opens and that list's sign-in records. A second test
 * checks that the local lower-task database drops a task once the server stops assigning it. Each
 * step clicks a view by id or text through AppDriver, then settles so queued work finishes before
 * the assertions run. Server data is changed by editing the StubServer state directly between UI
 * steps. The second test restores the task map in a finally block so later tests see the original
 * assignments.
 */
package com.garralin.configtask.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garralin.configtask.R;
import com.garralin.configtask.patrol.ui.PatrolTaskListFragment;
import com.garralin.configtask.patrol.ui.PatrolTubanListFragment;
import com.garralin.configtasklib.config.Common;
import com.garralin.landprotect_cq.AppDriver;
import com.garralin.stub.ApprovalHandlers;
import com.garralin.stub.StubServer;
import com.garralin.stub.StubState;
import com.garralin.stub.TaskHandlers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 巡田记录（show_view 1）：本人网格本月的巡田任务、零报告（确认、提交、显示结果）、打开任务的巡查图斑列表
 * （同步在后台没有作业区时也结束）及其签到记录页。
 */
@RunWith(RobolectricTestRunner.class)
public class PatrolTaskJobsTest {

    @Test
    public void taskListZeroReportAndTubanListWithSignRecords() throws Exception {
        // locate returns the same driver, so login and a fixed position are set up in one chain
        // before any screen is used.
        AppDriver app = AppDriver.login(StubState.DEMO_USERNAME, StubState.DEMO_PASSWORD).locate(103.925, 30.583);
        // Signs in on the map and confirms the dialog before switching to the patrol task tab.
        app.click(R.id.map_sginin).click("确认");
        app.click(com.garralin.landprotect_cq.R.id.nav_patrol_task);
        assertTrue(app.fragment(R.id.frame) instanceof PatrolTaskListFragment);
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so month index 2 becomes "3"; the month is not
        // zero-padded, and the name must match the row text exactly.
        String task = "四川省成都市双流区" + now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月巡田任务";
        app.text(task);
        app.text("您正在巡查中");

        // 别的网格员本月上报的线索不是本人的：本人仍可零报告
        TaskHandlers.Task patrol = TaskHandlers.task(StubServer.get().state(), ApprovalHandlers.PATROL_TASK_ID);
        // A copy of the first row, so the extra clue keeps every field of a real row except the
        // id, creation time and creator overridden below.
        Map<String, Object> clue = new HashMap<>(patrol.rows.get(0));
        clue.put("f_id", "XC-wq");
        clue.put("f_createtime", String.valueOf(System.currentTimeMillis()));
        // The creators map ties the new row id to another user's id, so the clue belongs to
        // someone other than the logged-in user.
        patrol.creators.put("XC-wq", StubServer.get().state().userByUsername("wangqiang").id);
        patrol.rows.add(clue);
        app.click(task, R.id.tv_send_zero_report).click("确认");
        app.text("已零报告");
        // Removed right after the zero report, so the shared server state holds only the original
        // rows for the steps below.
        patrol.rows.remove(clue);

        View row = app.text(task);
        // Climbs from the matched text to the RecyclerView's direct child, the item view that
        // takes the row click; this assumes the text sits inside a RecyclerView.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        app.settle();
        assertTrue(app.fragment(R.id.frame) instanceof PatrolTubanListFragment);
        app.click(R.id.tv_patrol_sign);
        // The sign-in record page must list today's date as yyyy-MM-dd, matching the sign-in made
        // at the start of the test.
        app.text(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
    }

    @Test
    public void taskNoLongerAssignedIsDeletedFromLowerTaskDb() throws Exception {
        AppDriver app = AppDriver.login(StubState.DEMO_USERNAME, StubState.DEMO_PASSWORD);
        app.click(com.garralin.landprotect_cq.R.id.nav_patrol_task);
        File lowerDb = new File(Common.getConfigTaskDbPath(), Common.LOWERDBNAME);
        // Deleting the file means only records written during this test are counted below.
        lowerDb.delete();
        Map<String, TaskHandlers.Task> tasks = TaskHandlers.tasks(StubServer.get().state());
        // A copy taken before any change, because `tasks` is the live map the server answers from
        // and is edited below.
        Map<String, TaskHandlers.Task> assigned = new LinkedHashMap<>(tasks);
        Calendar now = Calendar.getInstance();
        String task = "四川省成都市双流区" + now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月巡田任务";
        View row = app.text(task);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        try {
            // 还没有巡查任务时打开图斑列表：下载了另两个任务；之后服务端不再下发其中一个
            tasks.remove(ApprovalHandlers.PATROL_TASK_ID);
            row.performClick();
            app.settle();
            // The second open no longer receives "biz-gdhc", so its local record should be removed
            // while "biz-wfyd" stays.
            tasks.remove("biz-gdhc");
            row.performClick();
            app.settle();
            // Flags 0 is OPEN_READWRITE; the connection is closed in the inner finally.
            SQLiteDatabase db = SQLiteDatabase.openDatabase(lowerDb.getPath(), null, 0);
            try {
                assertEquals(1, DatabaseUtils.longForQuery(db, "select count(*) from lower_task_note where bizId = 'biz-wfyd'", null));
                assertEquals(0, DatabaseUtils.longForQuery(db, "select count(*) from lower_task_note where bizId = 'biz-gdhc'", null));
            } finally {
                db.close();
            }
        } finally {
            // Restored in place with clear and putAll, so the map instance the server reads from
            // gets its original entries back even when an assertion fails.
            tasks.clear();
            tasks.putAll(assigned);
        }
    }
}
