/*
 * Runs the report flow from login. It draws a parcel on the map screen by feeding coordinates to
 * PlotMapManager, lets the report page fill in a location from the parcel, picks a type, attaches
 * a photo through the activity-result path, submits, and then reads the stub's latest stored
 * report. The second test redraws somewhere outside every county and expects the earlier location
 * text to be cleared.
 */
package com.garralin.cq_report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.garralin.core.map.PlotMapManager;
import com.garralin.core.ui.MapActivity;
import com.garralin.cq_report.ui.ReportActivity;
import com.garralin.landprotect_cq.AppDriver;
import com.garralin.stub.ReportHandlers;
import com.garralin.stub.StubServer;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 从启动进入：登录 → 主界面“上报” → 举报页勾绘图斑（core MapActivity）、按图斑定位置、选类型、
 * 附照片、提交；照片进对象存储，举报落到后台替身。
 */
@RunWith(RobolectricTestRunner.class)
public class ReportJobTest {

    @Test
    public void reportWithParcelAndPhoto() throws Exception {
        AppDriver app = ReportLogin.loginToMain();
        app.click(com.garralin.landprotect_cq.R.id.nav_bottom_report_start);
        assertEquals("ReportActivity", app.name());

        app.click(R.id.cqr_report_draw);
        assertTrue(app.top() instanceof MapActivity);
        // Four "lon,lat" corners separated by ';' form a square 0.003 degrees on a side; input
        // returns true when the shape is accepted.
        assertTrue(PlotMapManager.getInstance().input("103.924,30.582;103.927,30.582;103.927,30.585;103.924,30.585"));
        app.click(com.garralin.core.R.id.draw_finish);
        assertEquals("ReportActivity", app.name());
        // The location text comes from the drawn parcel, which falls in 棠湖社区 in the stub's data.
        assertTrue(app.<TextView>view(R.id.cqr_report_location).getText().toString().contains("棠湖社区"));

        // The stub records this chosen type as "101", as checked below.
        ReportLogin.pick(app.click(R.id.cqr_report_type), "建房");
        File photo = new File(app.top().getCacheDir(), "scene.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A few bytes are enough, because the test checks only that one media item is
            // uploaded.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        // Simulates the picker returning the photo's file URI under REQUEST_PHOTO.
        shadowOf(app.top()).callOnActivityResult(ReportActivity.REQUEST_PHOTO, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        app.type(R.id.cqr_report_desc, "村口新建房屋占用耕地").click(R.id.cqr_report_submit);

        List<JsonObject> reports = ReportHandlers.reports(StubServer.get().state());
        // The last report is this test's; the stub state may already hold earlier ones.
        JsonObject report = reports.get(reports.size() - 1);
        assertEquals("510116001001", report.get("xzqdm").getAsString());
        assertEquals("101", report.get("type").getAsString());
        assertEquals(1, report.getAsJsonArray("medias").size());
        assertTrue(report.get("wkt").getAsString().startsWith("POLYGON"));
    }

    @Test
    public void redrawOutsideServiceAreaDropsOldLocation() throws Exception {
        AppDriver app = ReportLogin.loginToMain();
        app.click(com.garralin.landprotect_cq.R.id.nav_bottom_report_start);
        app.click(R.id.cqr_report_draw);
        assertTrue(PlotMapManager.getInstance().input("103.924,30.582;103.927,30.582;103.927,30.585;103.924,30.585"));
        app.click(com.garralin.core.R.id.draw_finish);
        assertTrue(app.<TextView>view(R.id.cqr_report_location).getText().toString().contains("棠湖社区"));

        // 重绘到不在任何区县内的地方：不再留着上一个图斑的位置
        app.click(R.id.cqr_report_draw);
        // This square lies 0.226 degrees east of the first one.
        assertTrue(PlotMapManager.getInstance().input("104.150,30.700;104.153,30.700;104.153,30.703;104.150,30.703"));
        app.click(com.garralin.core.R.id.draw_finish);
        assertEquals("ReportActivity", app.name());
        // The field must be empty, not left showing 棠湖社区.
        assertEquals("", app.<TextView>view(R.id.cqr_report_location).getText().toString());
    }
}
