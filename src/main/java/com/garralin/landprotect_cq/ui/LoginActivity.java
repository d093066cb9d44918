/*
 * Collects credentials from one of two tab panels or from a WeChat OAuth round trip, builds a
 * GwLoginInfo and passes it to the presenter, which answers in afterOnlineLogin. Fields and the
 * starting tab are prefilled from the "user" preferences that saveLogin writes after a success.
 * The WeChat path runs startWxAuth, then a local broadcast from WXEntryActivity into
 * WxLoginReceiver, then getWxToken, afterWxLogin and loginByWx. A WeChat user the server does not
 * know is offered a registration dialog, and the login is then tried again. A success saves the
 * login, starts the NIM sign-in without waiting for it and opens MainActivity.
 */
package com.garralin.landprotect_cq.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garralin.base.CommonArgs;
import com.garralin.core.base.BaseImmersiveActivity;
import com.garralin.core.util.ConnectUtil;
import com.garralin.core.util.LogUtils;
import com.garralin.core.util.MD5;
import com.garralin.core.util.PhoneNumUtil;
import com.garralin.core.util.SharedPrefrencesUtil;
import com.garralin.core.util.ToastUtil;
import com.garralin.landprotect_cq.Common;
import com.garralin.landprotect_cq.MyApp;
import com.garralin.landprotect_cq.R;
import com.garralin.landprotect_cq.bean.GwLoginInfo;
import com.garralin.landprotect_cq.contract.LoginContract;
import com.garralin.landprotect_cq.presenter.LoginPresenter;
import com.garralin.landprotect_cq.util.VerifyCodeButton;
import com.garralin.landprotect_cq.wxapi.WXEntryActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Login by account and password (loginmode 1), by phone and SMS code (loginmode 2, the token the
 * server returns is what the splash signs in with next time) or by WeChat (loginmode 2 as well,
 * isWxLogin true). A WeChat account the server does not know yet is registered first.
 */
public class LoginActivity extends BaseImmersiveActivity<LoginContract.LoginPresenterContract, LoginContract.LoginViewContract>
        implements LoginContract.LoginViewContract {

    /** WeChat app id and secret; the app id is the one WXEntryActivity registers. */
    public static final String WX_APP_ID = "WX_APP_ID_PLACEHOLDER";
    /**
     * Sent with the OAuth code to getWxToken, which exchanges the code for an access token and
     * openid.
     */
    public static final String WX_APP_SECRET = "WX_APP_SECRET_PLACEHOLDER";

    /**
     * Values of GwLoginInfo.longMode and of the saved "loginmode" preference; SplashActivity reads
     * the same numbers back.
     */
    private static final int MODE_ACCOUNT = 1;
    private static final int MODE_PHONE = 2;

    private TextView tabAccount;
    private TextView tabPhone;
    private LinearLayout accountPanel;
    private LinearLayout phonePanel;
    private EditText etAccount;
    private EditText etPassword;
    private EditText etPhone;
    private EditText etCode;
    private TextView btnGetCode;
    private Button btnLogin;

    /**
     * Chooses the panel login() reads from; switchMode is the only method that changes it.
     */
    private int loginMode = MODE_ACCOUNT;
    /**
     * Set just before each login request and read when the answer arrives, so afterOnlineLogin and
     * saveLogin can tell a WeChat attempt from a form login.
     */
    private boolean isWxLogin;
    /**
     * Kept from afterWxLogin so that loginByWx and the registration dialog can reuse them,
     * including on the delayed retry after registering.
     */
    private String wxAccessToken;
    private String wxOpenid;
    private VerifyCodeButton verifyCode;
    private IWXAPI wxApi;
    /**
     * Registered in initView and unregistered in onDestroy; both steps are needed so the broadcast
     * manager does not keep holding this activity.
     */
    private WxLoginReceiver wxLoginReceiver;

    @Override
    protected LoginContract.LoginPresenterContract getPresenter() {
        return mPresenter == null ? new LoginPresenter() : mPresenter;
    }

    @Override
    public LoginContract.LoginViewContract getAction() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.lp_activity_login;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.lp_title_tv)).setText("登录");
        tabAccount = findViewById(R.id.lp_login_tab_account);
        tabPhone = findViewById(R.id.lp_login_tab_phone);
        accountPanel = findViewById(R.id.lp_login_account_panel);
        phonePanel = findViewById(R.id.lp_login_phone_panel);
        etAccount = findViewById(R.id.lp_login_account_et);
        etPassword = findViewById(R.id.lp_login_password_et);
        etPhone = findViewById(R.id.lp_login_phone_et);
        etCode = findViewById(R.id.lp_login_code_et);
        btnGetCode = findViewById(R.id.lp_login_get_code);
        btnLogin = findViewById(R.id.lp_login_btn);

        // The last account used, or the one just registered ("username"/"password").
        String loginName = (String) SharedPrefrencesUtil.getData(mContext, "user", "loginname", "");
        // Falls back to the name saved at registration when no successful login has been stored
        // yet.
        if (TextUtils.isEmpty(loginName)) {
            loginName = (String) SharedPrefrencesUtil.getData(mContext, "user", "username", "");
        }
        etAccount.setText(loginName);
        etPassword.setText((String) SharedPrefrencesUtil.getData(mContext, "user", "password", ""));
        etPhone.setText((String) SharedPrefrencesUtil.getData(mContext, "user", "phone_num", ""));

        int savedMode = (int) SharedPrefrencesUtil.getData(mContext, "user", "loginmode", 0);
        boolean savedWx = (boolean) SharedPrefrencesUtil.getData(mContext, "user", "isWxLogin", false);
        // Opens the phone tab only when the last login was a phone-code login. Saved mode 2 with
        // isWxLogin true, or any other value including the default 0, opens the account tab.
        switchMode(savedMode == MODE_PHONE && !savedWx ? MODE_PHONE : MODE_ACCOUNT);

        wxLoginReceiver = new WxLoginReceiver();
        // Registered with the local broadcast manager, so only broadcasts sent inside this app
        // through it arrive here.
        LocalBroadcastManager.getInstance(this).registerReceiver(wxLoginReceiver,
                new IntentFilter(WXEntryActivity.BROADCAST_WX));
    }

    @Override
    protected void bindClick() {
        findViewById(R.id.lp_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title back arrow and the system back key both go through onBackPressed, so
                // both lead to LoginGuideActivity.
                onBackPressed();
            }
        });
        tabAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchMode(MODE_ACCOUNT);
            }
        });
        tabPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchMode(MODE_PHONE);
            }
        });
        // The presenter must report back through showAfterSendVerifyCode, which hands the result
        // to verifyCode.afterSend.
        verifyCode = new VerifyCodeButton(mContext, btnGetCode, etPhone, new VerifyCodeButton.Sender() {
            @Override
            public void send(String phone) {
                mPresenter.getVerifyCode(phone);
            }
        });
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        findViewById(R.id.lp_login_forget).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForgetPasswordActivity.startActivity(mContext, true);
            }
        });
        findViewById(R.id.lp_login_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing here means leaving registration does not return to this screen.
                startActivity(new Intent(mContext, RegisterActivity.class));
                finish();
            }
        });
        findViewById(R.id.lp_login_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWxAuth();
            }
        });
    }

    /**
     * Keeps the tab selection and panel visibility in step with loginMode; exactly one panel is
     * visible at a time.
     */
    private void switchMode(int mode) {
        loginMode = mode;
        tabAccount.setSelected(mode == MODE_ACCOUNT);
        tabPhone.setSelected(mode == MODE_PHONE);
        accountPanel.setVisibility(mode == MODE_ACCOUNT ? View.VISIBLE : View.GONE);
        phonePanel.setVisibility(mode == MODE_PHONE ? View.VISIBLE : View.GONE);
    }

    private void login() {
        // Checked before the fields, so when offline no field error is shown.
        if (!ConnectUtil.isNetworkConnected(mContext)) {
            ToastUtil.showMsg(mContext, "当前网络连接不可用，请打开网络后再重试！");
            return;
        }
        GwLoginInfo info = new GwLoginInfo();
        if (loginMode == MODE_ACCOUNT) {
            info.longMode = MODE_ACCOUNT;
            info.loginName = etAccount.getText().toString().trim();
            info.passWord = etPassword.getText().toString().trim();
            if (TextUtils.isEmpty(info.loginName)) {
                ToastUtil.showMsg(mContext, "用户名不能为空");
                etAccount.requestFocus();
                return;
            }
            if (TextUtils.isEmpty(info.passWord)) {
                ToastUtil.showMsg(mContext, "密码不能为空");
                etPassword.requestFocus();
                return;
            }
        } else {
            info.longMode = MODE_PHONE;
            info.tel = etPhone.getText().toString().trim();
            info.verifyCode = etCode.getText().toString().trim();
            if (!PhoneNumUtil.isMobileNO(info.tel)) {
                ToastUtil.showMsg(mContext, "请输入正确的手机号码！");
                etPhone.requestFocus();
                return;
            }
            // Only the length is checked: "12345" is rejected, while any six characters are passed
            // on for the server to judge.
            if (info.verifyCode.length() != 6) {
                ToastUtil.showMsg(mContext, "请输入6位验证码");
                etCode.requestFocus();
                return;
            }
        }
        // Clears any earlier WeChat attempt, so a failure here is not taken for an unregistered
        // WeChat user and a success is not saved as a WeChat login.
        isWxLogin = false;
        startLogin(info);
    }

    private void startLogin(GwLoginInfo info) {
        // Disabled together with the loading state; afterOnlineLogin undoes both, so it must run
        // for every request.
        btnLogin.setEnabled(false);
        stateLoading("正在登录...");
        mPresenter.login(info);
    }

    // ------------------------------------------------------------------ WeChat

    private void startWxAuth() {
        // Created and registered once, then reused; registerApp runs before the first sendReq.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
            wxApi.registerApp(WX_APP_ID);
        }
        if (!wxApi.isWXAppInstalled()) {
            showErrorMsg("您还没有安装微信");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WeChat sends the state back with its reply; here it is only set and not checked.
        req.state = "landprotect_login";
        wxApi.sendReq(req);
    }

    /** WXEntryActivity hands the OAuth code over as a local broadcast. */
    private class WxLoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An empty or missing code is treated as a cancelled authorisation, and no request is
            // sent.
            String code = intent.getStringExtra(WXEntryActivity.CODE_WX);
            if (TextUtils.isEmpty(code)) {
                showErrorMsg("微信授权已取消");
                return;
            }
            stateLoading("正在获取微信信息...");
            // The answer comes back through afterWxLogin.
            mPresenter.getWxToken(WX_APP_ID, WX_APP_SECRET, code);
        }
    }

    @Override
    public void afterWxLogin(boolean success, String nickname, String unionid, String accessToken, String openid, String errMsg) {
        if (!success) {
            // stateMain here ends the loading that the receiver started for the token request.
            stateMain();
            showErrorMsg("微信登录失败：" + errMsg);
            return;
        }
        LogUtils.i("LoginActivity", "微信用户：" + nickname);
        wxAccessToken = accessToken;
        wxOpenid = openid;
        stateMain();
        loginByWx();
    }

    private void loginByWx() {
        GwLoginInfo info = new GwLoginInfo();
        // The request carries mode 1 with empty name and password plus the WeChat token and
        // openid. Because isWxLogin is true, saveLogin still stores mode 2 and the token login.
        info.longMode = MODE_ACCOUNT;
        info.type = "1";
        info.loginName = "";
        info.passWord = "";
        info.wx_access_token = wxAccessToken;
        info.openid = wxOpenid;
        isWxLogin = true;
        startLogin(info);
    }

    /** A WeChat person without an account picks a user name and password for the new one. */
    private void showWxRegisterDialog() {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels: at density 2.0 that gives 32 px on the sides and 16 px at the top.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding / 2, padding, 0);
        final EditText etName = new EditText(mContext);
        etName.setHint("请设置用户名");
        etName.setSingleLine(true);
        final EditText etPwd = new EditText(mContext);
        etPwd.setHint("请设置8位数字和字母组合的密码");
        etPwd.setSingleLine(true);
        etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        layout.addView(etName);
        layout.addView(etPwd);
        new AlertDialog.Builder(mContext)
                .setTitle("该微信尚未注册，请设置账号")
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("注册并登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = etName.getText().toString().trim();
                        String pwd = etPwd.getText().toString().trim();
                        // Same password rule as on the reset screen; an invalid entry shows a
                        // toast, and the dialog still closes.
                        if (TextUtils.isEmpty(name) || pwd.length() != 8 || !pwd.matches("^(?=.*\\d)(?=.*[a-zA-Z])[a-zA-Z0-9]{8}$")) {
                            ToastUtil.showMsg(mContext, "请填写用户名和8位数字与字母组合的密码");
                            return;
                        }
                        stateLoading("正在注册...");
                        // The password is sent as an MD5 digest; "1" is the same type value that
                        // loginByWx sends.
                        mPresenter.registerOther(name, MD5.getMD5(pwd), "1", wxAccessToken, wxOpenid);
                        // registerOther reports nothing back; the WeChat login that follows shows
                        // whether the account now exists.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The 1500 ms delay may end after the user has left, and then
                                // neither the loading state nor the login is touched.
                                if (!isFinishing()) {
                                    stateMain();
                                    loginByWx();
                                }
                            }
                        }, 1500);
                    }
                })
                .show();
    }

    // ------------------------------------------------------------------ results

    @Override
    public void showAfterSendVerifyCode(boolean success, String msg) {
        // Called on both outcomes so the button can go on counting or let the user ask again.
        verifyCode.afterSend(success);
        if (!success) {
            showErrorMsg("获取验证码失败：" + msg);
        }
    }

    @Override
    public void afterOnlineLogin(boolean success, String msg) {
        // Ends the loading state and re-enables the button before any branch, so every outcome
        // leaves the form usable.
        stateMain();
        btnLogin.setEnabled(true);
        if (success) {
            // Runs before loginSuccess so the preferences are written before MainActivity opens
            // and this activity finishes.
            saveLogin();
            loginSuccess();
            return;
        }
        // A null message becomes "", so the checks below cannot throw and fall through to the
        // generic "登录失败：".
        if (msg == null) {
            msg = "";
        }
        // Checked first, and only for WeChat attempts; the registration dialog appears only when
        // the message contains "尚未注册".
        if (isWxLogin && msg.contains("尚未注册")) {
            showWxRegisterDialog();
        } else if (msg.equals("1") || msg.startsWith("0-")) {
            showErrorMsg("该账号已在其他设备登录或已存在，请核对后重试");
        } else if (msg.equals("2")) {
            showErrorMsg("用户名或密码错误");
        } else if (msg.equals("3")) {
            showErrorMsg("数据表中该用户没有simid");
        } else if (msg.equals("4")) {
            showErrorMsg("登录账户与设备已绑定，请修改账户信息！");
        } else if (msg.equals("5")) {
            showErrorMsg("该用户已绑定sim卡id");
        } else if (msg.equals("6")) {
            showErrorMsg("审核中...");
        } else if (msg.startsWith("7")) {
            showErrorMsg(msg.replace("7-", ""));
        } else {
            showErrorMsg("登录失败：" + msg);
        }
    }

    /** What SplashActivity.startLogin reads on the next start. */
    private void saveLogin() {
        // Only a form login in account mode keeps the name and password; phone and WeChat logins
        // store the name found in CommonArgs.USERNAME with an empty password.
        if (loginMode == MODE_ACCOUNT && !isWxLogin) {
            SharedPrefrencesUtil.saveData(mContext, "user", "loginmode", MODE_ACCOUNT);
            SharedPrefrencesUtil.saveData(mContext, "user", "loginname", etAccount.getText().toString().trim());
            SharedPrefrencesUtil.saveData(mContext, "user", "password", etPassword.getText().toString().trim());
        } else {
            // Phone code and WeChat sign in again with the token LoginPresenter stored in login_token.
            SharedPrefrencesUtil.saveData(mContext, "user", "loginmode", MODE_PHONE);
            SharedPrefrencesUtil.saveData(mContext, "user", "loginname", CommonArgs.USERNAME);
            SharedPrefrencesUtil.saveData(mContext, "user", "password", "");
        }
        // Together with loginmode this decides which tab initView opens next time and how
        // SplashActivity signs in.
        SharedPrefrencesUtil.saveData(mContext, "user", "isWxLogin", isWxLogin);
        SharedPrefrencesUtil.saveData(mContext, "user", "isRegist", true);
        SharedPrefrencesUtil.saveData(mContext, "user", "userId", CommonArgs.USERID);
        SharedPrefrencesUtil.saveData(mContext, "user", "user_imgurl", Common.USER_ICON_URL);
    }

    private void loginSuccess() {
        ((MyApp) getApplication()).initDbManager();
        // The NIM sign-in runs on its own; its callbacks only log, and MainActivity opens at once
        // whatever the outcome.
        NIMClient.getService(AuthService.class).login(new LoginInfo(CommonArgs.ACCID, CommonArgs.TOKEN))
                .setCallback(new com.netease.nimlib.sdk.RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        LogUtils.i("LoginActivity", "云信登录成功");
                    }

                    @Override
                    public void onFailed(int code) {
                        LogUtils.e("LoginActivity", "云信登录失败：" + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        LogUtils.e("LoginActivity", "云信登录异常", exception);
                    }
                });
        startActivity(new Intent(mContext, MainActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back never returns to whatever was below this screen; it always opens the guide and
        // finishes.
        startActivity(new Intent(this, LoginGuideActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the code countdown so it does not keep touching the view after the activity is
        // gone.
        if (verifyCode != null) {
            verifyCode.cancel();
        }
        if (wxLoginReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(wxLoginReceiver);
        }
        super.onDestroy();
    }
}
