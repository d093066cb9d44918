/*
 * Tests the patrol map and patrol sessions under Robolectric with a fake location. Layer checks
 * look for visible HTTP tile layers whose base URL contains a given part. Signing in starts
 * PatrolTrackService through the app; the helpers take that Intent from Robolectric's started or
 * stopped queue and run or destroy the service by hand. Session state is read from the "user"
 * SharedPreferences under a key made of user id and year. Uploads are checked both on the stub
 * server and in the per-user track.db.
 */
package com.garralin.configtask.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garralin.base.CommonArgs;
import com.garralin.base.PathConstant;
import com.garralin.configtask.R;
import com.garralin.configtask.patrol.ui.PatrolMapFragment;
import com.garralin.core.mapload.MapLoadCommon;
import com.garralin.core.util.TimeUtil;
import com.garralin.landprotect_cq.AppDriver;
import com.garralin.landprotect_cq.service.PatrolTrackService;
import com.garralin.mobile.datasources.HTTPTileDataSource;
import com.garralin.mobile.layers.Layer;
import com.garralin.mobile.layers.TileLayer;
import com.garralin.mobile.ui.MapView;
import com.garralin.stub.StubServer;
import com.garralin.stub.StubState;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/**
 * 巡查地图（图层、底图切换、点查地块、定位）与巡田（签到 → 轨迹记录 → 计时 → 结束上传本批次；四小时自动结束）。
 */
@RunWith(RobolectricTestRunner.class)
public class PatrolMapJobsTest {

    /**
     * The main app's content frame. The patrol map fragment lives there, separate from the patrol
     * module's own frame.
     */
    private static final int LP_FRAME = com.garralin.landprotect_cq.R.id.appframe;

    /** 地图上可见的、瓦片地址含 part 的图层 */
    private static boolean shown(MapView map, String part) {
        // Only visible tile layers backed by HTTPTileDataSource count. A layer that is hidden or
        // has another source never matches.
        for (Layer layer : map.getLayers().getAll()) {
            if (layer instanceof TileLayer && layer.isVisible() && ((TileLayer) layer).getDataSource() instanceof HTTPTileDataSource
                    && ((HTTPTileDataSource) ((TileLayer) layer).getDataSource()).getBaseURL().contains(part)) {
                return true;
            }
        }
        return false;
    }

    private static MapView mapOf(AppDriver app, int frame) {
        return (MapView) app.fragment(frame).getView().findViewById(R.id.mapview);
    }

    @Test
    public void patrolMapLayersParcelQueryAndLocate() throws Exception {
        // Sets a fake fix that the locate button and the track service will read.
        AppDriver app = AppDriver.login(StubState.DEMO_USERNAME, StubState.DEMO_PASSWORD).locate(103.925, 30.583);
        app.click(com.garralin.landprotect_cq.R.id.nav_patrol_start);
        assertTrue(app.top() instanceof com.garralin.configtask.ui.MainActivity);
        MapView map = mapOf(app, R.id.frame);
        assertTrue(shown(map, "XZQ/getMAP"));
        // Turns on the two task layers; each then adds its tile layer to the map.
        app.click(R.id.iv_jbnt_task_layer_isopen).click(R.id.iv_xcdk_task_layer_isopen);
        assertTrue(shown(map, "/JBNTBHTB/") && shown(map, "/XCDK/"));

        // 底图切换作用于本页的地图（主界面的地图是另一张）
        app.click(R.id.stv_map_layer).click(R.id.layerSwitch_vector);
        // After switching to vector, the street tiles are shown and the satellite tiles are not.
        assertTrue(shown(map, MapLoadCommon.Url_Street_Wgs84) && !shown(map, MapLoadCommon.Url_Satellite_Wgs84));

        // Locating centers the map on the fake fix within 1e-6 degrees.
        app.click(R.id.patrol_map_iv_locate);
        assertEquals(103.925, map.getFocusPos().getX(), 1e-6);
        assertEquals(30.583, map.getFocusPos().getY(), 1e-6);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the map center, 50 ms apart, make a tap that queries the parcel
        // under the point.
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, map.getWidth() / 2f, map.getHeight() / 2f, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, map.getWidth() / 2f, map.getHeight() / 2f, 0));
        app.settle();
        assertEquals("XC510116001001-0001", app.<TextView>view(R.id.tv_layer_info_tbbh).getText().toString());
        assertTrue(app.<TextView>view(R.id.tv_layer_info_loc).getText().toString().endsWith("棠湖社区"));
    }

    @Test
    public void signInRecordsTrackAndStopUploadsThatBatch() throws Exception {
        AppDriver app = AppDriver.login(StubState.DEMO_USERNAME, StubState.DEMO_PASSWORD).locate(103.925, 30.583);
        SharedPreferences user = app.top().getSharedPreferences("user", 0);
        // Session keys are prefixed with the user id and the current year.
        String key = CommonArgs.USERID + TimeUtil.getYearOfDate(new Date());

        // 第一次巡田：签到、记两个点；四小时后（把开始时间提前四小时）再打开应用即自动结束
        ServiceController<PatrolTrackService> track = signIn(app);
        long firstBatch = user.getLong(key + "sign_in_batch_time", 0);
        app.locate(103.9252, 30.5832).locate(103.9254, 30.5834);
        // Moves the batch start back four hours and one minute, past the four-hour limit.
        // Relaunching the app should then end the session by itself.
        user.edit().putLong(key + "sign_in_batch_time", firstBatch - 4 * 3600 * 1000L - 60000).commit();
        app.launch();
        // The default is true, so reading false proves the app stored an explicit false when it
        // ended the session.
        assertFalse(user.getBoolean(key + "is_sign_in", true));
        assertEquals("签到", app.<TextView>view(R.id.map_sginin_tv).getText().toString());
        stopped(app, track);

        // 第二次巡田：计时在走；结束时上传这一批的点，并只把这一批标为已上传
        int uploads = StubServer.get().state().trackUploads().size();
        track = signIn(app);
        long batch = user.getLong(key + "sign_in_batch_time", 0);
        app.locate(103.9256, 30.5836).locate(103.9258, 30.5838).locate(103.9260, 30.5840);
        // Sleeps just over a second so the elapsed-time label has moved past zero.
        Thread.sleep(1100);
        assertNotEquals("00:00:00", app.settle().<TextView>view(com.garralin.landprotect_cq.R.id.nav_patrol_time_tv).getText().toString());
        app.click(R.id.map_sginin);
        stopped(app, track);
        List<StubState.TrackUpload> sent = StubServer.get().state().trackUploads();
        assertEquals(uploads + 1, sent.size());
        // Rows come grouped by batch in ascending order, so the first row is the auto-ended batch
        // and the second the current one.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(PathConstant.getUserPath() + "/track.db", null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("select f_batch, sum(f_isapply), count(*) from track where f_batch in (?, ?) group by f_batch order by f_batch",
                     new String[]{"" + firstBatch, "" + batch})) {
            assertTrue(c.moveToNext());
            // The auto-ended batch uploaded nothing, so none of its points are flagged.
            assertEquals(0, c.getInt(1));
            assertTrue(c.moveToNext());
            assertTrue(c.getInt(2) >= 3);
            // Every point of the current batch is flagged, and the upload carried exactly that
            // many points.
            assertEquals(c.getInt(2), c.getInt(1));
            assertEquals(c.getInt(2), sent.get(sent.size() - 1).pointCount);
        }
        assertEquals("签到", app.<TextView>view(R.id.map_sginin_tv).getText().toString());
        // Once the session ends, the elapsed-time area is hidden.
        assertEquals(View.GONE, app.view(com.garralin.landprotect_cq.R.id.nav_patrol_time).getVisibility());
    }

    /** 在主界面的巡查地图上签到，并运行应用启动的轨迹服务 */
    private static ServiceController<PatrolTrackService> signIn(AppDriver app) throws Exception {
        // Sign-in is expected from the main screen's patrol map fragment.
        assertTrue(app.fragment(LP_FRAME) instanceof PatrolMapFragment);
        app.click(R.id.map_sginin).click("确认");
        assertEquals("结束巡查", app.<TextView>view(R.id.map_sginin_tv).getText().toString());
        // The app only asks for the service, so the test takes its Intent and runs the service
        // itself.
        Intent started = next(app, true);
        return Robolectric.buildService(PatrolTrackService.class, started).create().startCommand(0, 1);
    }

    private static void stopped(AppDriver app, ServiceController<PatrolTrackService> track) {
        // The app must have asked to stop the track service; the test then destroys the running
        // instance.
        next(app, false);
        track.destroy();
    }

    /** 应用最近启动（或停止）的轨迹服务 */
    private static Intent next(AppDriver app, boolean started) {
        Intent intent;
        // Skips queued Intents for other services. An empty queue ends the loop with null, which
        // fails the assertion below.
        do {
            intent = started ? shadowOf(app.top().getApplication()).getNextStartedService()
                    : shadowOf(app.top().getApplication()).getNextStoppedService();
        } while (intent != null && !PatrolTrackService.class.getName().equals(intent.getComponent().getClassName()));
        assertTrue(intent != null);
        return intent;
    }
}
