/*
 * Tests of the main screen after login. Each test starts a fresh driver through demo or login
 * against one shared stub server state. Helpers create users with generated names and phones, read
 * a WebView's last loaded URL, and check for text without failing. The tests click through the UI,
 * then compare URLs, database versions, list contents and stub records with values taken from the
 * stub state.
 */
package com.garralin.landprotect_cq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garralin.base.CommonArgs;
import com.garralin.base.PathConstant;
import com.garralin.configtasklib.config.dao.RegionDbManager;
import com.garralin.landprotect_cq.ui.frag.NewsFragment;
import com.garralin.stub.PointsSearchHandlers;
import com.garralin.stub.StubServer;
import com.garralin.stub.StubState;

import java.io.File;
import java.lang.reflect.Proxy;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** 主界面：首页网页及其 JS 接口、模块按钮、统计页；打开时的权限、督办、两个库、虚拟定位与位置上报；搜索；积分。 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Each call goes through StubServer.start with the shared directory and returns its state,
     * where the tests read what the app sent and seed data.
     */
    static StubState state() throws Exception {
        return StubServer.start(AppDriver.STUB_DIR).state();
    }

    static StubState.User newUser(int... roles) throws Exception {
        // Nine digits from the nanosecond clock form both names. For example, 123456789 gives
        // username u123456789 and the 11-digit phone 13123456789.
        String id = String.format("%09d", System.nanoTime() % 1000000000L);
        StubState.User user = state().newUser("u" + id, StubState.md5("pw123456"), "13" + id, "新用户", "510116", "org-510116-01");
        for (int role : roles) {
            user.roleIds.add(role);
        }
        return user;
    }

    static AppDriver login(StubState.User user) throws Exception {
        // The plain password matches the md5 that newUser stored.
        return AppDriver.login(user.username, "pw123456");
    }

    static AppDriver demo() throws Exception {
        return AppDriver.login(StubState.DEMO_USERNAME, StubState.DEMO_PASSWORD);
    }

    static String url(View webView) {
        return shadowOf((WebView) webView).getLastLoadedUrl();
    }

    /**
     * Turns the driver's AssertionError for missing text into false, so a test can assert that
     * text is absent.
     */
    static boolean shows(AppDriver app, String text) {
        try {
            return app.text(text) != null;
        } catch (AssertionError e) {
            return false;
        }
    }

    @Test
    public void newsTabLoadsHomeAndBridgeActs() throws Exception {
        // Checks that the home WebView URL carries the demo user's token, that the page client
        // serves the CSS resource, and that each fragment bridge call has its visible effect.
        AppDriver app = demo().click(R.id.nav_home);
        NewsFragment news = (NewsFragment) app.fragment(R.id.appframe);
        WebView web = app.view(R.id.news_webview);
        assertEquals(StubServer.CENTER_URL + "web/news.html?token=" + state().userByUsername("demo").uisToken, url(web));
        // WebResourceRequest is an interface; this proxy answers every method call with the same
        // CSS URI.
        WebResourceRequest css = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{WebResourceRequest.class}, (p, m, a) -> Uri.parse(StubServer.CENTER_URL + "web/webRes6/css/news.css"));
        assertEquals("text/css", shadowOf(web).getWebViewClient().shouldInterceptRequest(web, css).getMimeType());

        news.setTopAndBottomVisibility(false, false);
        assertEquals(View.GONE, app.settle().view(R.id.activity_main_bottom).getVisibility());
        news.startSearch();
        assertEquals("SearchActivity", app.settle().name());
        // The finished screen is reaped by the next settle, together with the screen the following
        // bridge call starts.
        app.top().finish();
        news.startPersonInfo();
        assertEquals("PersonInfoActivity", app.settle().name());
        app.top().finish();
        news.close();
        app.settle();
        // Closing from the fragment shows the press-back-again toast instead of leaving the app.
        assertEquals("再按一次返回键退出田长制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moduleButtonsOpenTaskModuleAndMineTabLoadsStatistics() throws Exception {
        AppDriver app = demo();
        // Each pair holds a button id and the show_view extra that the task module's activity must
        // receive from it.
        int[][] buttons = {{R.id.nav_patrol_task, 1}, {R.id.nav_task_list, 3}, {R.id.nav_approve_list, 5},
                {R.id.nav_search, 7}, {R.id.nav_patrol_start, 4}};
        for (int[] button : buttons) {
            app.click(button[0]);
            assertTrue(app.top() instanceof com.garralin.configtask.ui.MainActivity);
            assertEquals(button[1], app.top().getIntent().getIntExtra("show_view", 0));
            // Finishing and settling returns to the main screen before the next button is clicked.
            app.top().finish();
            app.settle();
        }
        app.click(R.id.nav_top_mine);
        // The statistics URL combines the current access token with the user's region code.
        assertEquals(StubServer.CENTER_URL + "web/statistic.html?token=" + CommonArgs.ACCESSTOKEN + "&regionCode=510116",
                url(app.fragment(R.id.appframe).getView().findViewById(R.id.news_webview)));
    }

    @Test
    public void rolePrivilegesSetModuleButtons() throws Exception {
        // A user with only the grid patrol role sees the task list button but neither approve nor
        // search.
        AppDriver app = login(newUser(StubState.ROLE_GRID_PATROL));
        assertEquals(View.VISIBLE, app.view(R.id.nav_task_list).getVisibility());
        assertEquals(View.GONE, app.view(R.id.nav_approve_list).getVisibility());
        assertEquals(View.GONE, app.view(R.id.nav_search).getVisibility());
    }

    @Test
    public void supervisionNoticesShowOnce() throws Exception {
        StubState.User user = newUser();
        StubState.Supervision notice = new StubState.Supervision();
        notice.toUserId = user.id;
        notice.message = "督办：请尽快巡查白果村";
        state().addSupervision(notice);
        // Once the notice is dismissed, it must stay away both on this screen and after the app is
        // relaunched.
        AppDriver app = login(user).click("我知道了");
        assertFalse(shows(app, notice.message));
        assertFalse(shows(app.launch(), notice.message));
    }

    @Test
    public void enumAndRegionDatabasesDownloadedAndVersioned() throws Exception {
        AppDriver app = demo();
        File enums = new File(com.garralin.configtasklib.config.Common.ENUMPATH, "EUMN.DB");
        // The SQLite user version of the downloaded enum database must equal the stub's enum
        // version.
        assertEquals(state().enumVersion(), SQLiteDatabase.openDatabase(enums.getPath(), null, 0).getVersion());
        assertEquals(String.valueOf(state().regionVersion()), RegionDbManager.getLocalRegionVersion(new File(PathConstant.ROOT_PATH, "Region.db")));
        // Adding an item changes the stub's enum data; after a relaunch, the local database must
        // carry the stub's current enum version.
        state().addEnumItem(99, "1", "测试项");
        app.launch();
        assertEquals(state().enumVersion(), SQLiteDatabase.openDatabase(enums.getPath(), null, 0).getVersion());
    }

    @Test
    public void mockLocationAppReportedAfterNextLogin() throws Exception {
        // Registers a launchable activity of another package, then taps 退出 on the start screen;
        // the next login must file exactly one report naming that package.
        ComponentName fake = new ComponentName("com.lexa.fakegps", "com.lexa.fakegps.Main");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(fake);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(fake, launcher);
        AppDriver.start().click("退出");
        // The package is removed before logging in again, yet the report count must still rise by
        // exactly one.
        pm.removeActivity(fake);
        int before = state().inventedLocationReports().size();
        demo();
        assertEquals(before + 1, state().inventedLocationReports().size());
        assertTrue(state().inventedLocationReports().get(before).inventedLocationName.startsWith("com.lexa.fakegps"));
    }

    @Test
    public void locationReportedEveryMinute() throws Exception {
        StubState.User user = newUser();
        login(user).locate(103.93, 30.58);
        // fed marks when the fix was given. The loop below polls the stub every 500 ms for up to
        // 70 seconds and keeps this user's last report in the list.
        long fed = System.currentTimeMillis();
        StubState.LocationReport report = null;
        // 登录时还没有定位，不上报；下一次（60 秒后）上报喂入的定位
        for (long end = fed + 70000; report == null && System.currentTimeMillis() < end; Thread.sleep(500)) {
            for (StubState.LocationReport r : state().locationReports()) {
                report = r.userId == user.id ? r : report;
            }
        }
        // More than 45 seconds must have passed, which rules out a report sent at login.
        assertTrue(System.currentTimeMillis() - fed > 45000);
        assertEquals(103.93, report.lon, 0.01);
        assertEquals(30.58, report.lat, 0.01);
        // first is false, so this is not the initial report.
        assertFalse(report.first);
    }

    /**
     * Joins the text of each direct child, each followed by a comma; every child must be a
     * TextView. For example, children 春耕 and 耕地 give "春耕,耕地,".
     */
    static String texts(AppDriver app, int id) {
        ViewGroup group = app.view(id);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            sb.append(((TextView) group.getChildAt(i)).getText()).append(',');
        }
        return sb.toString();
    }

    /** 有 points 条 +1 收入记录的新用户，登录到主界面 */
    static AppDriver userWithPoints(int points) throws Exception {
        StubState.User user = newUser();
        for (int i = 0; i < points; i++) {
            // Each call adds one +1 income record, so the starting balance equals points.
            PointsSearchHandlers.addPoints(state(), user, 1, "阅读资讯", null);
        }
        return login(user);
    }

    @Test
    public void searchShowsResultsHotListAndLastFiveKeys() throws Exception {
        AppDriver app = demo().click(R.id.main_top_searchkey);
        // Six searches are made, but the history asserted below holds the last five newest first,
        // so the first key, 巡查, is gone.
        for (String key : new String[]{"巡查", "春耕", "耕地", "基本农田", "违法", "工作通知"}) {
            app.type(R.id.lp_search_et, key).click(R.id.lp_search_btn);
        }
        app.text("耕地保护巡查工作通知");
        app.top().onBackPressed();
        assertEquals("工作通知,违法,基本农田,耕地,春耕,", texts(app.settle(), R.id.lp_search_history_list));
        app.top().finish();
        app.settle().click(R.id.main_top_searchkey);
        assertTrue(texts(app, R.id.lp_search_hot_list).contains("工作通知"));
        // Clearing leaves the history list with no children, which texts turns into an empty
        // string.
        assertEquals("", texts(app.click(R.id.lp_search_clear), R.id.lp_search_history_list));
    }

    @Test
    public void earnTaskRaisesBalanceInTopBar() throws Exception {
        AppDriver app = userWithPoints(10);
        assertEquals("10", app.<TextView>view(R.id.main_top_jf_tv).getText().toString());
        // Completing the reading task adds 2, so the balance goes from 10 to 12. The app then
        // shows the news page whose id equals the stub's news count.
        app.click(R.id.main_top_jf).click(R.id.lp_jf_earn).click("阅读资讯", R.id.lp_jf_task_btn);
        assertEquals("完成任务“阅读资讯”，积分+2", ShadowToast.getTextOfLatestToast());
        assertEquals("12", app.<TextView>view(R.id.main_top_jf_tv).getText().toString());
        String url = url(app.view(R.id.news_webview));
        assertTrue(url, url.startsWith(StubServer.CENTER_URL + "web/news.html?token=") && url.endsWith("&id=" + state().news().size()));
    }

    @Test
    public void exchangeThenDetailListsInAndOutPaged() throws Exception {
        // Starts with 25 points and opens the exchange page; the exchange itself is posted
        // straight to the stub with the page's token.
        AppDriver app = userWithPoints(25).click(R.id.main_top_jf).click(R.id.lp_jf_dh);
        String url = url(app.view(R.id.lp_web_view));
        // 兑换页在网页里：取页面，再提交它的兑换表单
        OkHttpClient http = new OkHttpClient();
        assertTrue(http.newCall(new Request.Builder().url(url).build()).execute().body().string().contains("我的积分：25"));
        // Everything after "token=" in the URL is used as the token value.
        FormBody form = new FormBody.Builder().add("token", url.substring(url.indexOf("token=") + 6)).add("goodsId", "1").build();
        http.newCall(new Request.Builder().url(StubServer.CENTER_URL + "jf/exchange.action").post(form).build()).execute().close();

        app.top().onBackPressed();
        RecyclerView list = app.settle().click(R.id.lp_jf_detail).view(R.id.lp_jf_detail_list);
        // The first page shows 20 of the 25 income records; scrolling far down loads the remaining
        // 5.
        assertEquals(20, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        assertEquals(25, app.settle().<RecyclerView>view(R.id.lp_jf_detail_list).getAdapter().getItemCount());
        // The out tab lists the exchange, and its amount is shown as -20.
        app.click(R.id.lp_jf_detail_tab_out).text("兑换保温杯");
        app.text("-20");
    }
}
