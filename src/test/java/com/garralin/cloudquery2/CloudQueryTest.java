/*
 * Runs the cloud query end to end under Robolectric against the stub server. It logs in if needed,
 * then starts the cloud services by hand because Robolectric does not run services. It draws a
 * polygon from typed coordinates, sends it, and polls the main looper until the result text
 * appears. It then checks the toast, the area and village in the text, and the stored result path.
 * A second test checks that WKT text with an unclosed ring is refused with a message.
 */
package com.garralin.cloudquery2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.garralin.cloudlib.db.BaseDaoFactory;
import com.garralin.cloudlib.db.manager.LocalCloudDao;
import com.garralin.cloudlib.db.table.LocalCloud;
import com.garralin.cloudquery2.ui.fragment.NewAddCloudFragment;
import com.garralin.landprotect_cq.AppDriver;
import com.garralin.landprotect_cq.R;
import com.garralin.landprotect_cq.ui.MainActivity;
import com.garralin.stub.StubState;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * 云查询：登录后主界面启动云查询服务；长按“督办”打开云查询页，输入坐标勾绘范围并发送，
 * 服务提交给后台、追踪分析并下载结果，结果广播到达接收者，页面显示结果。
 */
@RunWith(RobolectricTestRunner.class)
public class CloudQueryTest {

    @Test
    public void drawSendAndShowResult() throws Exception {
        AppDriver app = AppDriver.start();
        // The app may open on the guide, the login screen or straight on the main screen, so each
        // step runs only when that screen is on top.
        if ("LoginGuideActivity".equals(app.name())) {
            app.click(R.id.lp_guide_login_btn);
        }
        if ("LoginActivity".equals(app.name())) {
            app.type(R.id.lp_login_account_et, StubState.DEMO_USERNAME)
                    .type(R.id.lp_login_password_et, StubState.DEMO_PASSWORD).click(R.id.lp_login_btn);
        }
        assertTrue(app.top() instanceof MainActivity);
        // 登录时 reLogin 启动 ReLoginService，主界面按其代码启动 CloudService、CloudResultService
        assertEquals(3, runCloudServices());

        // A long press on this navigation item opens the cloud query page in the app frame.
        app.view(R.id.nav_search).performLongClick();
        app.settle();
        NewAddCloudFragment page = (NewAddCloudFragment) app.fragment(R.id.appframe);
        assertTrue(page.isVisible());
        // One "longitude,latitude" point per line. The four corners form a rectangle.
        app.click(R.id.iv_input_coord_group)
                .type(R.id.cq2_coord_input, "103.938,30.568\n103.944,30.568\n103.944,30.574\n103.938,30.574")
                .click("确定");
        app.click(R.id.new_cloud_btn_send);
        // Sending should start exactly one service in the cloud query package.
        assertEquals(1, runCloudServices());

        TextView result = app.view(R.id.cq2_result_tv);
        // The services work off the main thread, so the test keeps idling the main looper for up
        // to 30 seconds while waiting for the result.
        long end = System.currentTimeMillis() + 30000;
        while (!result.getText().toString().startsWith("云查询结果") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        System.out.println("  [云查询] " + result.getText());
        assertEquals("云查询结果已返回", ShadowToast.getTextOfLatestToast());
        assertTrue(result.getText().toString().contains("面积 572.30 亩"));
        assertTrue(result.getText().toString().contains("白果村"));
        List<LocalCloud> rows = BaseDaoFactory.getInstance().getBaseDao(LocalCloudDao.class, LocalCloud.class)
                .query("status = ?", String.valueOf(LocalCloud.STATUS_ANALYSED));
        // The newest analysed row should point to a result file named after its cloudId with a
        // .json extension.
        assertTrue(rows.get(rows.size() - 1).resultPath.endsWith(rows.get(rows.size() - 1).cloudId + ".json"));
    }

    @Test
    public void unclosedWktRingIsRefusedWithAMessage() throws Exception {
        AppDriver app = AppDriver.login(StubState.DEMO_USERNAME, StubState.DEMO_PASSWORD);
        app.view(R.id.nav_search).performLongClick();
        app.settle();
        // The WKT polygon's last point differs from its first, so the ring is not closed.
        app.click(R.id.iv_input_coord_group)
                .type(R.id.cq2_coord_input, "POLYGON((103.938 30.568, 103.944 30.568, 103.944 30.574, 103.938 30.574))")
                .click("确定");
        assertEquals("坐标格式错误，请逐行输入至少3个点的“经度,纬度”", ShadowToast.getTextOfLatestToast());
    }

    /** 运行应用启动的云查询服务（Robolectric 不自动运行服务），返回运行的个数 */
    private static int runCloudServices() {
        // Drains the queue of started services. Only those in the cloudquery2 service package are
        // counted and run. Others are taken off the queue and skipped.
        int count = 0;
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            String name = intent.getComponent() == null ? "" : intent.getComponent().getClassName();
            if (name.startsWith("com.garralin.cloudquery2.service.")) {
                try {
                    // Each service is created and started with startId equal to its running count,
                    // starting at 1.
                    Robolectric.buildService(Class.forName(name).asSubclass(android.app.Service.class), intent)
                            .create().startCommand(0, ++count);
                } catch (ClassNotFoundException e) {
                    // A component name that names no class fails the test instead of being
                    // skipped.
                    throw new AssertionError(e);
                }
            }
        }
        // Idles the main looper so work the services posted there runs before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return count;
    }
}
