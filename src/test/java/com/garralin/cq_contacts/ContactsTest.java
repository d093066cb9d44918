/*
 * Drives the app end to end against a stub server. It creates a fresh user there, logs in, opens
 * personal info from the avatar on the patrol page and renames the user. It then browses contacts
 * into a sub-region, opens a chat with a listed person and checks that person's QR card. The test
 * reads the same stub state the app talks to, so the rename is checked in the server record as
 * well as on screen. The card bitmap is decoded with ZXing to check its payload.
 */
package com.garralin.cq_contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garralin.cq_contacts.ui.ChatActivity;
import com.garralin.cq_contacts.ui.ContactsActivity;
import com.garralin.cq_contacts.ui.PersonQRActivity;
import com.garralin.landprotect_cq.AppDriver;
import com.garralin.landprotect_cq.ui.LoginGuideActivity;
import com.garralin.landprotect_cq.ui.PersonInfoActivity;
import com.garralin.stub.StubServer;
import com.garralin.stub.StubState;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 工作圈：从启动登录，经巡查记录页的头像到个人信息，改姓名，打开联系人，进下级政区，
 * 与一位同事会话并看他的二维码名片。
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    @Test
    public void renameThenContactsChatAndCard() throws Exception {
        // Microseconds mod 10^8, zero-padded to eight digits, keep the username and phone unique
        // per run; for example, 12345 becomes "00012345".
        String id = String.format("%08d", System.nanoTime() / 1000 % 100000000);
        StubState state = StubServer.start(AppDriver.STUB_DIR).state();
        // The stub stores the MD5 of the password, while the login screen receives the plain text.
        StubState.User me = state.newUser("cq" + id, StubState.md5("abc12345"), "136" + id, "联系测试", "510116", "org-510116-01");
        me.roleIds.add(StubState.ROLE_COUNTY_ADMIN);

        AppDriver app = AppDriver.start();
        // The guide page may or may not come first, so it is clicked only when it is on top.
        if (app.top() instanceof LoginGuideActivity) {
            app.click(R.id.lp_guide_login_btn);
        }
        app.type(R.id.lp_login_account_et, "cq" + id).type(R.id.lp_login_password_et, "abc12345").click(R.id.lp_login_btn);
        app.click(R.id.nav_patrol_task).click(R.id.config_mine_user_iv);
        assertTrue(app.top() instanceof PersonInfoActivity);

        // 个人信息 → 修改姓名
        app.click(R.id.mine_user_info).click("修改姓名");
        app.type(R.id.activity_modify_personinfo_et, "李明").click(R.id.activity_modify_personinfo_btn);
        assertTrue(app.top() instanceof PersonInfoActivity);
        // me is the stub's live record, so the server-side rename is visible here directly.
        assertEquals("李明", me.rname);
        assertTrue(((TextView) app.view(R.id.lp_person_detail_tv)).getText().toString().contains("姓名：李明"));
        assertEquals("李明", ((TextView) app.view(R.id.mine_username_tv)).getText().toString());
        app.click("二维码名片").text("李明");
        app.click(R.id.title_back);

        // 联系人：本人政区的人员，进下级政区
        app.click("联系人");
        assertTrue(app.top() instanceof ContactsActivity);
        app.text("双流区专班小组");
        app.text("李明");
        app.text("张建国");
        RecyclerView list = app.view(R.id.rv_region_area);
        // Scrolling to the last item makes the sub-region row exist as a view; settle lets the
        // layout finish before the click.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        app.settle().click("东升街道");
        app.text("东升街道");
        // Restricting the match to cqc_person_row views makes the click land on a person row and
        // not on other text with the same name.
        app.click("王强", R.id.cqc_person_row);

        // 会话 → 对方的二维码名片
        assertTrue(app.top() instanceof ChatActivity);
        app.text("职务：网格员  专班：网格员");
        app.click("名片");
        assertTrue(app.top() instanceof PersonQRActivity);
        app.text("王强");
        // The shown ID must equal the stub's id for username wangqiang.
        app.text("ID：" + state.userByUsername("wangqiang").id);
        assertEquals(View.VISIBLE, app.view(R.id.activity_qr_save).getVisibility());
        // 名片图是扫得出的二维码
        Bitmap qr = ((BitmapDrawable) app.<ImageView>view(R.id.activity_qr_iv).getDrawable()).getBitmap();
        // RGBLuminanceSource expects ARGB ints row by row, which getPixels gives with the stride
        // set to the width.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // The card must encode "garralin-user:" followed by that user's id.
        assertEquals("garralin-user:" + state.userByUsername("wangqiang").id, new QRCodeReader().decode(new BinaryBitmap(
                new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());
    }
}
