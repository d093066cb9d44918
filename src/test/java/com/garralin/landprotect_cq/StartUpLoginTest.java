/*
 * Robolectric tests that drive the app through its screens against a stub server: first start,
 * registration, restart with a saved login, a wrong password, and a password reset. Each test acts
 * through AppDriver (start, click, type, text) and reads back the activity names in app.reached.
 * StubServer supplies SMS codes and the stored accounts. Tests share the static CommonArgs and
 * DataHolder values, so freshProcess clears them where a test needs a cold start, and unique()
 * keeps usernames and phone numbers distinct between tests.
 */
package com.garralin.landprotect_cq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.widget.TextView;

import com.garralin.base.CommonArgs;
import com.garralin.base.DataHolder;
import com.garralin.configtask.patrol.ui.PatrolMapFragment;
import com.garralin.landprotect_cq.bean.ApkInfo;
import com.garralin.landprotect_cq.ui.LoginActivity;
import com.garralin.landprotect_cq.ui.LoginGuideActivity;
import com.garralin.landprotect_cq.ui.MainActivity;
import com.garralin.stub.StubServer;
import com.garralin.stub.StubState;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 启动与登录：每个测试从清单的启动界面开始，通过界面完成一件事。
 */
@RunWith(RobolectricTestRunner.class)
public class StartUpLoginTest {

    /**
     * Gives eight zero-padded digits: microseconds mod 10^8. For example, nanoTime 123456789012345
     * → 123456789012 µs → "56789012". With a three-digit prefix this makes an 11-digit phone
     * number.
     */
    private static String unique() {
        return String.format("%08d", System.nanoTime() / 1000 % 100000000);
    }

    /**
     * Clicks through the guide only when it is on top. Otherwise it assumes the login screen is
     * already showing. It returns the driver after the login click, so the caller asserts where
     * the app ended up.
     */
    private static AppDriver login(AppDriver app, String name, String password) throws Exception {
        if (app.top() instanceof LoginGuideActivity) {
            app.click(R.id.lp_guide_login_btn);
        }
        return app.type(R.id.lp_login_account_et, name).type(R.id.lp_login_password_et, password).click(R.id.lp_login_btn);
    }

    /** 上一个测试留在静态变量里的会话（真机上每次启动是新进程） */
    private static void freshProcess() {
        // Only these four statics are reset. Saved SharedPreferences stay, which
        // savedLoginRestartsIntoMain depends on to restart straight into MainActivity.
        CommonArgs.BASEURL = "";
        CommonArgs.PHONE = null;
        CommonArgs.ConfigLayerInfo.MAP_URL = "";
        DataHolder.getInstance().setData("appinfo", null);
    }

    @Test
    public void firstStartChecksAndShowsLoginGuide() throws Exception {
        // An earlier test may have left BASEURL and appinfo set, so the splash checks would not
        // run from empty values.
        freshProcess();
        AppDriver app = AppDriver.start();
        assertEquals(Arrays.asList("SplashActivity", "LoginGuideActivity"), app.reached);
        assertEquals("1.0", ((ApkInfo) DataHolder.getInstance().getData("appinfo")).version);
        assertEquals(StubServer.CENTER_URL, CommonArgs.BASEURL);
        SharedPreferences user = app.top().getSharedPreferences("user", 0);
        assertEquals(StubServer.CENTER_URL, user.getString("serverurl", ""));
        // Only checks that the saved JSON contains this package name, not the JSON's shape.
        assertTrue(user.getString("InventedLocationJson", "").contains("com.lexa.fakegps"));
        assertEquals(StubServer.CENTER_URL + "map/wmts", CommonArgs.ConfigLayerInfo.MAP_URL);
        app.text("登录");
        app.text("注册");
    }

    @Test
    public void registerThenLoginShowsPatrolMap() throws Exception {
        String id = unique();
        String phone = "139" + id;
        AppDriver app = AppDriver.start().click(R.id.lp_guide_register_btn);
        app.type(R.id.activity_register_rname_et, "新巡查员").type(R.id.activity_register_username_et, "xc" + id)
                .type(R.id.activity_register_password_et, "abc12345").type(R.id.activity_register_repassword_et, "abc12345")
                .type(R.id.activity_register_phone_et, phone).click(R.id.activity_register_get_verifycode);
        app.type(R.id.activity_register_verifycode_et, StubServer.lastSmsCode(phone));
        // Picking the city and then the district's img_select sets the region without leaving
        // RegisterActivity.
        app.click(R.id.activity_register_region_tv).click("成都市").click("双流区", R.id.img_select);
        assertEquals("RegisterActivity", app.name());
        app.click(R.id.activity_choose_company_tv).click("双流区农业农村局");
        // 改选政区：显示全路径，先前的单位不再算数
        app.click(R.id.activity_register_region_tv).click("绵阳市").click("涪城区", R.id.img_select);
        // Shows that the region text is the city and district joined by "-".
        assertEquals("绵阳市-涪城区", app.<TextView>view(R.id.activity_register_region_tv).getText().toString());
        // Registering is refused here because changing the region dropped the earlier company
        // choice.
        assertEquals("RegisterActivity", app.click(R.id.activity_register_btn).name());
        app.click(R.id.activity_choose_company_tv).click("涪城区自然资源局").click(R.id.activity_register_btn);
        StubState.User created = StubServer.get().state().userByUsername("xc" + id);
        // The stored user takes the region code of the district chosen last (510703), not the
        // first one.
        assertEquals("510703 org-510703-01", created.regionCode + " " + created.orgId);

        login(app, "xc" + id, "abc12345");
        assertTrue(app.top() instanceof MainActivity);
        assertTrue(app.fragment(R.id.appframe) instanceof PatrolMapFragment);
        assertTrue(app.fragment(R.id.appframe).isVisible());
        assertEquals(phone + " 4", CommonArgs.PHONE + " " + CommonArgs.USER_LEVER); // 县级
    }

    @Test
    public void savedLoginRestartsIntoMain() throws Exception {
        AppDriver app = login(AppDriver.start(), StubState.DEMO_USERNAME, StubState.DEMO_PASSWORD);
        assertTrue(app.top() instanceof MainActivity);
        // Only statics are wiped, not stored preferences, so launch() must rebuild the session
        // from what the first login saved. PHONE is set again without typing anything.
        freshProcess();
        // Clearing first makes reached list only what this launch visits.
        app.reached.clear();
        app.launch();
        assertEquals(Arrays.asList("SplashActivity", "MainActivity"), app.reached);
        assertEquals(StubState.DEMO_PHONE, CommonArgs.PHONE);
        assertTrue(app.fragment(R.id.appframe) instanceof PatrolMapFragment);
    }

    @Test
    public void wrongPasswordStaysOnLogin() throws Exception {
        AppDriver app = login(AppDriver.start(), StubState.DEMO_USERNAME, "wrong999");
        assertTrue(app.top() instanceof LoginActivity);
        app.text("用户名或密码错误");
    }

    @Test
    public void forgotPasswordThenLogin() throws Exception {
        String phone = "137" + unique();
        // Seeds the account straight into stub state, with the password stored as md5. The
        // username is "fp"+phone, yet the later login uses the phone, so this also shows that
        // login by phone works.
        StubServer.start(AppDriver.STUB_DIR).state().newUser("fp" + phone, StubState.md5("old12345"), phone, "忘记密码", "510116", "org-510116-01");
        AppDriver app = AppDriver.start().click(R.id.lp_guide_login_btn).click(R.id.lp_login_forget);
        app.type(R.id.lp_forget_phone_et, phone).click(R.id.lp_forget_get_code);
        app.type(R.id.lp_forget_code_et, StubServer.lastSmsCode(phone)).type(R.id.lp_forget_password_et, "new12345")
                .type(R.id.lp_forget_repassword_et, "new12345").click(R.id.lp_forget_submit_btn);
        // After the reset the login screen is on top, so login() skips the guide click.
        assertTrue(app.top() instanceof LoginActivity);
        login(app, phone, "new12345");
        assertTrue(app.top() instanceof MainActivity);
    }
}
