/*
 * Hosts the user's personal page: MineFragment sits in lp_person_frame, points pages are stacked
 * over it on the back stack, and a details panel can cover both. Avatar changes go from the picker
 * through copyPickedHead into a cache file, then to the presenter's upload, and come back through
 * refreshHeadImg. WeChat binding sends an auth request; a local broadcast on
 * WXEntryActivity.BROADCAST_WX then carries the code to WxBindReceiver, which hands it to the
 * presenter, and the presenter replies through bindWxSuccess. Every exit passes through finish,
 * which uses showView to tell the opening module screen over RxBus to show itself again.
 */
package com.garralin.landprotect_cq.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.garralin.base.CommonArgs;
import com.garralin.core.base.BaseImmersiveActivity;
import com.garralin.core.databus.RxBus;
import com.garralin.core.util.SharedPrefrencesUtil;
import com.garralin.cq_contacts.ui.ContactsActivity;
import com.garralin.cq_contacts.ui.ModifyPersonInfoActivity;
import com.garralin.cq_contacts.ui.PersonQRActivity;
import com.garralin.landprotect_cq.Common;
import com.garralin.landprotect_cq.R;
import com.garralin.landprotect_cq.contract.PersonInfoContract;
import com.garralin.landprotect_cq.presenter.PersonInfoPresenter;
import com.garralin.landprotect_cq.ui.frag.MineFragment;
import com.garralin.landprotect_cq.ui.jf.JfDetailFragment;
import com.garralin.landprotect_cq.ui.jf.JfDhFragment;
import com.garralin.landprotect_cq.ui.jf.JfEarnFragment;
import com.garralin.landprotect_cq.ui.jf.JfFragment;
import com.garralin.landprotect_cq.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * The personal page that every module's avatar and the news page open. It shows MineFragment,
 * the points pages opened from there, and a panel with the user's details and account settings
 * (avatar, WeChat binding, password, cancellation, logout). Extra "show_view" is the module tag
 * (1, 3, 5, 7) whose screen closed to open this one; leaving reopens it.
 */
public class PersonInfoActivity extends BaseImmersiveActivity<PersonInfoContract.PersonInfoPresenterContract, PersonInfoContract.PersonInfoViewContract>
        implements PersonInfoContract.PersonInfoViewContract {

    /**
     * Request codes that onActivityResult uses to tell the image-picker result from the
     * name-editor result.
     */
    private static final int REQUEST_PICK_HEAD = 0x31;
    private static final int REQUEST_RNAME = 0x32;

    /**
     * Module tag that finish sends back to its caller. Zero means nothing is reopened.
     * logoutSuccess sets it to zero and openModule overwrites it.
     */
    private int showView;
    private View infoPanel;
    private TextView tvPanelTitle;
    private ImageView ivHead;
    private TextView tvDetail;
    private TextView tvWx;
    private IWXAPI wxApi;
    private WxBindReceiver wxBindReceiver;

    @Override
    protected PersonInfoContract.PersonInfoPresenterContract getPresenter() {
        // Reuses the presenter that already exists and only creates one when none is set.
        return mPresenter == null ? new PersonInfoPresenter() : mPresenter;
    }

    @Override
    public PersonInfoContract.PersonInfoViewContract getAction() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.lp_activity_person_info;
    }

    @Override
    protected void initView() {
        // Defaults to 0 when the extra is absent, so finish then sends nothing.
        showView = getIntent().getIntExtra("show_view", 0);
        infoPanel = findViewById(R.id.lp_person_info_panel);
        // The panel has its own title bar; MineFragment's has the same ids.
        tvPanelTitle = infoPanel.findViewById(R.id.lp_title_tv);
        ivHead = findViewById(R.id.lp_person_head_iv);
        tvDetail = findViewById(R.id.lp_person_detail_tv);
        tvWx = findViewById(R.id.lp_person_wx_tv);
        // After the activity is recreated, the fragment manager restores the fragment that was
        // already here. Adding MineFragment again would stack a second copy, so it is only added
        // when the frame is empty.
        if (getSupportFragmentManager().findFragmentById(R.id.lp_person_frame) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.lp_person_frame, new MineFragment()).commit();
        }
        // Registered for the activity's whole life and unregistered in onDestroy.
        wxBindReceiver = new WxBindReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(wxBindReceiver,
                new IntentFilter(WXEntryActivity.BROADCAST_WX));
    }

    @Override
    protected void bindClick() {
        // This back arrow only hides the panel. Points pages on the back stack stay as they were.
        infoPanel.findViewById(R.id.lp_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infoPanel.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.lp_person_head_row).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked image comes back to onActivityResult under REQUEST_PICK_HEAD.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK_HEAD);
            }
        });
        // 工作圈：改姓名、本人的二维码名片、联系人
        findViewById(R.id.cqc_person_rname_row).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the stored name as the starting text. A RESULT_OK rebuilds the panel from
                // the stored values.
                startActivityForResult(new Intent(mContext, ModifyPersonInfoActivity.class)
                        .putExtra(ModifyPersonInfoActivity.EXTRA_INFO, spString("rname"))
                        .putExtra(ModifyPersonInfoActivity.EXTRA_INFO_TYPE, ModifyPersonInfoActivity.INFO_TYPE_RNAME), REQUEST_RNAME);
            }
        });
        findViewById(R.id.cqc_person_qr_row).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonQRActivity.start(mContext, spString("rname"), CommonArgs.USERID);
            }
        });
        findViewById(R.id.cqc_person_contacts_row).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, ContactsActivity.class));
            }
        });
        findViewById(R.id.lp_person_wx_row).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindWx();
            }
        });
        findViewById(R.id.lp_person_pwd_row).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForgetPasswordActivity.startActivity(mContext, false);
            }
        });
        findViewById(R.id.lp_person_unregister_row).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter is called only after the user confirms. A successful server answer
                // comes back through unregisterSuccess.
                new AlertDialog.Builder(mContext)
                        .setTitle("注销账号")
                        .setMessage("注销后该账号将无法再登录，确定注销吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("注销", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mPresenter.unregister();
                            }
                        })
                        .show();
            }
        });
        findViewById(R.id.lp_person_logout_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout makes no presenter call: after confirmation it goes straight to
                // logoutSuccess.
                new AlertDialog.Builder(mContext)
                        .setTitle("退出登录")
                        .setMessage("确定退出当前账号吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                logoutSuccess();
                            }
                        })
                        .show();
            }
        });
    }

    /** Opens the details and settings panel; title is "个人信息" or "账号与设置". */
    public void showInfoPanel(String title) {
        // The title stays in the view, so onActivityResult can redraw the panel under the same
        // heading.
        tvPanelTitle.setText(title);
        String region = CommonArgs.REGIONNAME;
        // Appends the community in full-width brackets, so region "A" and community "B" become
        // "A（B）". With no community the region stays "A".
        if (!TextUtils.isEmpty(CommonArgs.COMMUNITY_NAME)) {
            region = region + "（" + CommonArgs.COMMUNITY_NAME + "）";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("姓名：").append(spString("rname")).append('\n')
                .append("用户名：").append(nullToEmpty(CommonArgs.USERNAME)).append('\n')
                .append("手机号：").append(nullToEmpty(CommonArgs.PHONE)).append('\n')
                .append("所属政区：").append(nullToEmpty(region)).append('\n')
                .append("所属单位：").append(nullToEmpty(Common.institution)).append('\n')
                .append("角色：").append(spString("role_name"));
        tvDetail.setText(sb.toString());
        // Bound or not is judged only from whether a wxCode is stored in the "user" preferences.
        tvWx.setText(TextUtils.isEmpty(spString("wxCode")) ? "未绑定" : "已绑定");
        loadHead(ivHead, CommonArgs.USER_ICON_URL);
        infoPanel.setVisibility(View.VISIBLE);
    }

    private String spString(String key) {
        // Reads from the "user" preferences with "" as the default. A missing key, a null and the
        // text "null" all come out as "".
        return nullToEmpty((String) SharedPrefrencesUtil.getData(mContext, "user", key, ""));
    }

    private static String nullToEmpty(String s) {
        // The literal text "null" is treated the same as a real null and shown as empty.
        return s == null || "null".equals(s) ? "" : s;
    }

    /** Shows an avatar from a local file or a URL, or the default icon. */
    public static void loadHead(ImageView iv, String pathOrUrl) {
        // A null or empty value sets the default icon directly and skips Glide.
        if (TextUtils.isEmpty(pathOrUrl)) {
            iv.setImageResource(R.drawable.cfl_icon_user);
            return;
        }
        // A path to a file that exists is loaded as a File. Anything else goes to Glide as a URL
        // string.
        Object model = new File(pathOrUrl).exists() ? new File(pathOrUrl) : pathOrUrl;
        // The cache key for a file is its last-modified time. The avatar file keeps the same path
        // on every pick, so only the changed time makes Glide load the new picture instead of its
        // cached copy. A URL is its own key.
        Object version = model instanceof File ? ((File) model).lastModified() : pathOrUrl;
        Glide.with(iv.getContext()).load(model).placeholder(R.drawable.cfl_icon_user)
                .signature(new ObjectKey(version))
                .error(R.drawable.cfl_icon_user).into(iv);
    }

    /**
     * Copies a picked image into the cache as the user's avatar file and returns its path, or null
     * when it cannot be read.
     */
    public static String copyPickedHead(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // The file name depends only on the user ID, so each new pick overwrites the previous
        // avatar file. refreshHeadImg looks for this same name.
        File out = new File(context.getCacheDir(), "head_" + CommonArgs.USERID + ".jpg");
        InputStream in = null;
        OutputStream os = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // ContentResolver.openInputStream can return null; that case counts as unreadable,
            // like an exception.
            if (in == null) {
                return null;
            }
            os = new FileOutputStream(out);
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 at end of stream. With a non-empty buffer it never returns 0, so the
            // loop ends exactly at the end of the data.
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (os != null) os.close();
            } catch (Exception ignored) {
            }
        }
    }

    /** The avatar's address as LoginPresenter forms it from the storage key. */
    public static void saveHeadUrl(Context context, String serverPath) {
        // Common keeps the raw server path, while CommonArgs.USER_ICON_URL gets the full address
        // that loadHead can fetch.
        Common.USER_ICON_URL = serverPath;
        if (!TextUtils.isEmpty(CommonArgs.OssInfo.BUCKET)) {
            CommonArgs.USER_ICON_URL = String.format(Locale.getDefault(), "http://%s.%s/%s",
                    CommonArgs.OssInfo.BUCKET, CommonArgs.OssInfo.ENDPOINT, serverPath);
        } else {
            CommonArgs.USER_ICON_URL = serverPath;
        }
        // Only the server path is stored, not the composed address.
        SharedPrefrencesUtil.saveData(context, "user", "user_imgurl", serverPath);
    }

    // ------------------------------------------------------------------ WeChat binding

    private void bindWx() {
        // The WeChat API object is created and registered once, on the first tap, then reused.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, LoginActivity.WX_APP_ID, true);
            wxApi.registerApp(LoginActivity.WX_APP_ID);
        }
        // Stops with a message when WeChat is not installed, before any request is built.
        if (!wxApi.isWXAppInstalled()) {
            showErrorMsg("您还没有安装微信");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state string is returned with WeChat's auth response.
        req.state = "landprotect_bind";
        wxApi.sendReq(req);
    }

    /**
     * Inner class, so it can reach the activity's presenter.
     */
    private class WxBindReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String code = intent.getStringExtra(WXEntryActivity.CODE_WX);
            // A broadcast with no code, or an empty one, does nothing.
            if (!TextUtils.isEmpty(code)) {
                mPresenter.getWxToken(LoginActivity.WX_APP_ID, LoginActivity.WX_APP_SECRET, code);
            }
        }
    }

    @Override
    public void bindWxSuccess(String wxCode) {
        // Stores the code so showInfoPanel shows "已绑定" when it next opens.
        SharedPrefrencesUtil.saveData(mContext, "user", "wxCode", wxCode);
        tvWx.setText("已绑定");
        showSuccessMsg("微信绑定成功");
    }

    // ------------------------------------------------------------------ results

    @Override
    public void refreshHeadImg(String serverPath) {
        // Saves first, so the fallback below already uses the new address.
        saveHeadUrl(mContext, serverPath);
        // Prefers the file copyPickedHead just wrote. The avatar shows without a download, and its
        // new modified time forces Glide to reload it.
        File local = new File(getCacheDir(), "head_" + CommonArgs.USERID + ".jpg");
        loadHead(ivHead, local.exists() ? local.getAbsolutePath() : CommonArgs.USER_ICON_URL);
        // findFragmentById returns the fragment added last to the frame. When a points page is on
        // top, the lookup returns that page and MineFragment is not updated.
        Fragment mine = getSupportFragmentManager().findFragmentById(R.id.lp_person_frame);
        if (mine instanceof MineFragment) {
            ((MineFragment) mine).refreshHeadImg(serverPath);
        }
        showSuccessMsg("头像已更新");
    }

    /**
     * Logout goes through MainActivity ("logOut"): it ends a running patrol, clears the stored
     * login and opens the login screen.
     */
    @Override
    public void logoutSuccess() {
        // Clearing the tag keeps finish from reopening the module screen on logout.
        showView = 0;
        RxBus.getInstance().sendDataActoin("logOut");
        finish();
    }

    @Override
    public void unregisterSuccess() {
        // The account is gone: nothing may sign in with it again.
        SharedPrefrencesUtil.saveData(mContext, "user", "loginname", "");
        // Also drops the stored WeChat code, so the panel no longer shows the account as bound.
        SharedPrefrencesUtil.saveData(mContext, "user", "wxCode", "");
        logoutSuccess();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Rebuilds the panel under its current title so the edited name shows.
        if (requestCode == REQUEST_RNAME && resultCode == RESULT_OK) {
            showInfoPanel(tvPanelTitle.getText().toString());
        }
        // The picker may return RESULT_OK with no Intent, so data is checked before use.
        if (requestCode == REQUEST_PICK_HEAD && resultCode == RESULT_OK && data != null) {
            String path = copyPickedHead(mContext, data.getData());
            if (path == null) {
                showErrorMsg("读取图片失败");
            } else {
                // The presenter uploads the cached copy. Success arrives at refreshHeadImg with
                // the server path.
                mPresenter.uploadHead(path);
            }
        }
    }

    // ------------------------------------------------------------------ points pages

    public void showJf() {
        showPage(new JfFragment());
    }

    public void showJfDh() {
        showPage(new JfDhFragment());
    }

    public void showJfDetail() {
        showPage(new JfDetailFragment());
    }

    public void showJfEarn() {
        showPage(new JfEarnFragment());
    }

    private void showPage(Fragment page) {
        // add rather than replace keeps MineFragment underneath. addToBackStack lets onBackPressed
        // pop each page in turn.
        getSupportFragmentManager().beginTransaction().add(R.id.lp_person_frame, page)
                .addToBackStack(null).commit();
    }

    /** An earn-points task that reports: back to the approvals module (tag 5). */
    public void exitToReport() {
        // A reporting task leaves through the approvals module, tag 5.
        openModule(5);
    }

    /** Leaves for the module with this tag (1, 3, 5, 7) instead of the one that opened this page. */
    public void openModule(int tag) {
        // The tag must be set before finish, because finish reads it to choose the screen to
        // reopen.
        showView = tag;
        finish();
    }

    /** An earn-points task that reads a page: it opens in the web page screen. */
    public void exitToNews(String taskId, String url) {
        // Opens the page under the title "资讯". This activity stays open beneath it.
        QuestionaireActivity.startWithUrl(mContext, "资讯", url);
    }

    @Override
    public void onBackPressed() {
        // Back works in layers: it hides the panel first, then pops a points page, and finishes
        // only when neither is showing.
        if (infoPanel.getVisibility() == View.VISIBLE) {
            infoPanel.setVisibility(View.GONE);
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        // The module screen that opened this page closed itself; it comes back now.
        if (showView == 1 || showView == 3 || showView == 5 || showView == 7) {
            // Tags other than 1, 3, 5 and 7, including 0, send nothing.
            RxBus.getInstance().sendDataActoin(showView, "startCurrentHomeFragment");
            // Reset so a second finish call does not reopen the module again.
            showView = 0;
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Guards against initView never having run, when the receiver was never registered.
        if (wxBindReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(wxBindReceiver);
        }
        super.onDestroy();
    }
}
