/*
 * Covers drawing a parcel for a new tuban: a tuban is added from the patrol tuban list, the plot
 * page is opened from its detail, a polygon is entered and finished, and the user returns to the
 * list. Both helpers are static, so other test classes use them to reach the same screens. The
 * test checks that the drawn shape and its area are written to the tuban, and that the tuban
 * appears first in the list as unsubmitted.
 */
package com.garralin.configtask.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garralin.configtask.R;
import com.garralin.configtask.patrol.ui.PatrolTubanListFragment;
import com.garralin.configtask.ui.frag.TestPlotFragment;
import com.garralin.configtasklib.config.adapter.TaskTubanAdapter;
import com.garralin.configtasklib.config.bean.TaskTuban;
import com.garralin.configtasklib.ui.TaskDetailFragment;
import com.garralin.core.map.PlotMapManager;
import com.garralin.landprotect_cq.AppDriver;
import com.garralin.stub.StubState;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 勾绘：巡查图斑列表新增图斑 → 详情 → 勾绘页画出地块并完成，图形写入图斑；返回不崩溃。
 */
@RunWith(RobolectricTestRunner.class)
public class PlotJobsTest {

    /** 从主界面打开本月巡田任务的巡查图斑列表。 */
    static AppDriver openTubanList(AppDriver app) throws Exception {
        app.click(com.garralin.landprotect_cq.R.id.nav_patrol_task);
        Calendar now = Calendar.getInstance();
        // The task name is built from the current year and the unpadded one-based month.
        View row = app.text("四川省成都市双流区" + now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月巡田任务");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Returns the driver after settling, so callers can chain the next click onto the opened
        // list.
        return app.settle();
    }

    /** 在巡查图斑列表新增图斑并在勾绘页画出地块，回到列表；返回画好的图斑。 */
    static TaskTuban drawNewTuban(AppDriver app) throws Exception {
        openTubanList(app).click(R.id.task_map_add);
        assertTrue(app.fragment(R.id.frame) instanceof TaskDetailFragment);
        app.click(R.id.tab_config_plot);
        // The reference is kept so the tuban can be read after the plot page has been left.
        TestPlotFragment plot = (TestPlotFragment) app.fragment(R.id.frame);
        // Four "lon,lat" corner lines forming a small square around the located point
        // 103.925,30.583; input must accept them before finishing.
        assertTrue(PlotMapManager.getInstance().input("103.924,30.582\n103.926,30.582\n103.926,30.584\n103.924,30.584"));
        app.click(R.id.plot_area_finish);
        assertTrue(app.fragment(R.id.frame) instanceof TaskDetailFragment);
        // Back from the detail page to the tuban list, which the caller then expects to be shown.
        app.top().onBackPressed();
        app.settle();
        return plot.getTb();
    }

    @Test
    public void drawParcelIsSavedIntoTuban() throws Exception {
        AppDriver app = AppDriver.login(StubState.DEMO_USERNAME, StubState.DEMO_PASSWORD).locate(103.925, 30.583);
        TaskTuban tuban = drawNewTuban(app);
        // The shape must be WKT starting with POLYGON or MULTIPOLYGON; the shape is passed as the
        // failure message so a bad value is visible.
        assertTrue(tuban.getShape(), tuban.getShape().startsWith("POLYGON") || tuban.getShape().startsWith("MULTIPOLYGON"));
        assertTrue(tuban.getTbmj() > 0);
        // 只改了图形也保存：返回列表后新图斑在最前，未提交
        assertTrue(app.fragment(R.id.frame) instanceof PatrolTubanListFragment);
        RecyclerView list = app.view(R.id.tb_recycler);
        // Index 0 of the adapter data is the newest tuban, which must be the one just drawn.
        assertEquals(tuban.getFid(), ((TaskTubanAdapter) list.getAdapter()).getData().get(0).getFid());
        app.text("未提交");
    }
}
