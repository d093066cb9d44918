/*
 * Tests of the personal page and account flows. JUnit builds a new instance for each test method,
 * so the constructor gives every test its own fresh user. personalPage opens the page through the
 * home fragment's bridge call and settles. The tests then drive the UI and check the stub state or
 * the preferences the app changed.
 */
package com.garralin.landprotect_cq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garralin.core.databus.RxBus;
import com.garralin.cq_contacts.ui.ModifyPersonInfoActivity;
import com.garralin.cq_report.ReportLogin;
import com.garralin.landprotect_cq.ui.frag.NewsFragment;
import com.garralin.stub.PointsSearchHandlers;
import com.garralin.stub.StubServer;
import com.garralin.stub.StubState;
import com.garralin.stub.TaskHandlers;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** 个人页（首页网页的“我的”打开）；账号：改初始密码、退出、下线通知。 */
@RunWith(RobolectricTestRunner.class)
public class PersonalPageTest {

    private final StubState.User user;

    public PersonalPageTest() throws Exception {
        user = MainScreenTest.newUser();
    }

    /**
     * Taps the home tab first, so the fragment in appframe is the NewsFragment that the cast
     * expects.
     */
    static AppDriver personalPage(AppDriver app) throws Exception {
        ((NewsFragment) app.click(R.id.nav_home).fragment(R.id.appframe)).startPersonInfo();
        return app.settle();
    }

    @Test
    public void avatarGoesToObjectStorageThenServer() throws Exception {
        // Opens the avatar row, then hands the top activity a picker result: request code 0x31,
        // result -1 (RESULT_OK) and a three-byte file.
        AppDriver app = personalPage(MainScreenTest.login(user)).click(R.id.mine_user_info).click(R.id.lp_person_head_row);
        File photo = new File(app.top().getCacheDir(), "pick.jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 7});
        // The result is delivered directly to the top activity outside the driver's stack, so
        // settle is called by hand.
        shadowOf(app.top()).callOnActivityResult(0x31, -1, new Intent().setData(Uri.fromFile(photo)));
        app.settle();
        // The path uses the user id twice; for example, id 42 gives headImg/42/42.jpg.
        assertEquals("headImg/" + user.id + "/" + user.id + ".jpg", user.imgUrl);
        boolean stored = false;
        // The object may sit in any bucket directory; one file with exactly the three written
        // bytes is enough.
        for (File bucket : new File(StubServer.get().dataDir(), "files/objects").listFiles()) {
            stored |= new File(bucket, user.imgUrl).length() == 3;
        }
        assertTrue(stored);
    }

    @Test
    public void qrCodeLogsInWebPage() throws Exception {
        String token = PointsSearchHandlers.openWebLogin(MainScreenTest.state());
        // The dialog's text field is found by position, as the third child of the first child of
        // the content view, and the pending web-login token is typed into it.
        AppDriver app = personalPage(MainScreenTest.login(user)).click(R.id.mine_qr_iv);
        ((EditText) ((ViewGroup) app.top().<ViewGroup>findViewById(android.R.id.content).getChildAt(0)).getChildAt(2)).setText("login:" + token);
        // Two confirmations lead to the success message, and the stub must then link the web login
        // to this user.
        app.click("确定").click("确定").text("登录成功!");
        assertEquals(user.id, PointsSearchHandlers.webLoginUser(MainScreenTest.state(), token));
    }

    @Test
    public void cancelledAccountCannotSignInAgain() throws Exception {
        // Confirming the cancellation must land on the login screen and disable the user in the
        // stub.
        AppDriver app = personalPage(MainScreenTest.login(user)).click(R.id.mine_setting).click(R.id.lp_person_unregister_row);
        assertEquals("LoginActivity", app.click("注销").name());
        assertFalse(user.enabled);
        // A new login attempt stays on LoginActivity because the user is disabled.
        assertEquals("LoginActivity", MainScreenTest.login(user).name());
    }

    @Test
    public void weChatBinding() throws Exception {
        AppDriver app = personalPage(MainScreenTest.login(user)).click(R.id.mine_setting);
        // 微信授权后 WXEntryActivity 广播的授权码（本机没有微信）；只交给本界面：先前测试的界面也登记着
        Intent auth = new Intent("BROADCAST_WX").putExtra("CODE_WX", MainScreenTest.state().issueWxCode("微信" + user.id));
        // The receiver field is called directly with the code issued by the stub.
        ReflectionHelpers.<BroadcastReceiver>getField(app.top(), "wxBindReceiver").onReceive(app.top(), auth);
        assertEquals("已绑定", app.settle().<TextView>view(R.id.lp_person_wx_tv).getText().toString());
        // The stub hands back a 32-character code, which the app must also save under wxCode in
        // its "user" preferences.
        assertEquals(32, user.wxCode.length());
        assertEquals(user.wxCode, app.top().getSharedPreferences("user", 0).getString("wxCode", ""));
    }

    @Test
    public void workCountShowsClaimedTubansAndOpensTaskList() throws Exception {
        // One claim by this user must make the work count 1, and the work row must open the task
        // module with show_view 3.
        TaskHandlers.task(MainScreenTest.state(), "biz-gdhc").claims.put("GD-047", user.id);
        AppDriver app = personalPage(MainScreenTest.login(user));
        assertEquals("1", app.<TextView>view(R.id.mine_work_num_tv).getText().toString());
        assertEquals(3, app.click(R.id.mine_work).top().getIntent().getIntExtra("show_view", 0));
    }

    @Test
    public void applyToBecomeGridPatroller() throws Exception {
        AppDriver app = personalPage(MainScreenTest.login(user)).click(R.id.mine_apply_patrol);
        // Picks the region level by level; the last level is chosen through the select icon inside
        // its row.
        app.click(R.id.lp_apply_region_tv).click("成都市").click("双流区").click("东升街道", R.id.img_select);
        app.click(R.id.lp_apply_dept_tv).click("东升街道办事处");
        app.type(R.id.lp_apply_post_et, "巡查员").click(R.id.lp_apply_role_tv);
        assertEquals(1, ShadowAlertDialog.getLatestAlertDialog().getListView().getCount()); // 乡级政区只有乡级的角色
        ReportLogin.pick(app, "网格巡查员");
        ReportLogin.pick(app.click(R.id.lp_apply_community_tv), "白果村").click("确定").click(R.id.lp_apply_submit_btn);
        List<PointsSearchHandlers.GridApplication> all = PointsSearchHandlers.gridApplications(MainScreenTest.state());
        PointsSearchHandlers.GridApplication a = all.get(all.size() - 1);
        // The application is compared as one string of user id, region code, level and community
        // code list.
        assertEquals(user.id + " 510116001 5 [510116001002]", a.userId + " " + a.regionCode + " " + a.level + " " + a.communityCodes);
        assertEquals("PersonInfoActivity", app.name());
    }

    @Test
    public void applyOfferedToUserWithoutRolesAfterAdminLeft() throws Exception {
        // The demo user logs in and out first; the new user, who has no roles, must still see the
        // apply row.
        personalPage(MainScreenTest.demo()).click(R.id.lp_person_logout_btn).click("退出");
        AppDriver app = personalPage(MainScreenTest.login(user));
        assertEquals(View.VISIBLE, app.view(R.id.mine_apply_patrol).getVisibility());
    }

    @Test
    public void questionnaireHelpAndAddressPagesLoad() throws Exception {
        AppDriver app = personalPage(MainScreenTest.login(user));
        // Page names and row ids are matched by index.
        String[] pages = {"questionnaire", "help", "address"};
        int[] rows = {R.id.mine_questionnaire, R.id.mine_help, R.id.mine_address};
        for (int i = 0; i < rows.length; i++) {
            app.click(rows[i]);
            assertEquals(StubServer.CENTER_URL + "web/" + pages[i] + ".html?token=" + user.uisToken, MainScreenTest.url(app.view(R.id.lp_web_view)));
            app.top().finish();
            app.settle();
        }
    }

    @Test
    public void initialPasswordMustBeChanged() throws Exception {
        // Storing the hash of the demo password gives this user the initial password.
        user.passwordMd5 = StubState.md5(StubState.DEMO_PASSWORD);
        AppDriver app = AppDriver.login(user.username, StubState.DEMO_PASSWORD);
        app.text("您的密码和初始密码一致，\n为了保障安全请立即修改密码！");
        // After get-code is tapped, the SMS code is read from the stub for the user's phone.
        app.click("修改密码").click(R.id.lp_forget_get_code).type(R.id.lp_forget_code_et, StubServer.lastSmsCode(user.phone))
                .type(R.id.lp_forget_password_et, "new12345").type(R.id.lp_forget_repassword_et, "new12345");
        assertEquals("LoginActivity", app.click(R.id.lp_forget_submit_btn).name());
        assertEquals("MainActivity", AppDriver.login(user.username, "new12345").name());
    }

    @Test
    public void phoneChangesOnlyWithSmsCode() throws Exception {
        // The new number keeps the last nine digits and replaces the leading 13 with 15.
        String old = user.phone, phone = "15" + old.substring(2);
        AppDriver app = MainScreenTest.login(user);
        app.top().startActivity(new Intent(app.top(), ModifyPersonInfoActivity.class)
                .putExtra(ModifyPersonInfoActivity.EXTRA_INFO_TYPE, ModifyPersonInfoActivity.INFO_TYPE_PHONE));
        // Submitting without a verification code must leave the phone unchanged.
        app.settle().type(R.id.activity_modify_personinfo_et, phone).click(R.id.activity_modify_personinfo_btn);
        assertEquals(old, user.phone);
        app.click(R.id.btn_get_verify_code).type(R.id.verify_code, StubServer.lastSmsCode(phone)).click(R.id.activity_modify_personinfo_btn);
        assertEquals(phone, user.phone);
    }

    @Test
    public void logoutClearsSavedLogin() throws Exception {
        AppDriver app = personalPage(MainScreenTest.login(user)).click(R.id.lp_person_logout_btn).click("退出");
        assertEquals("LoginActivity", app.name());
        // After logout, a relaunch lands on the guide screen, so no login was kept.
        assertEquals("LoginGuideActivity", app.launch().name());
    }

    @Test
    public void loggedInElsewhereNotice() throws Exception {
        AppDriver app = MainScreenTest.login(user);
        // The bus message is sent directly from the test, and the notice dialog then offers to log
        // in again.
        RxBus.getInstance().sendDataActoin("您的帐号已在其他设备登录", "showLogoutDialog"); // 云信被踢下线时 MyApp 发出
        app.settle().text("下线通知");
        assertEquals("LoginActivity", app.click("重新登录").name());
    }
}
