/*
 * Checks the phone number, SMS code and new password on the device, then passes them to the
 * presenter, which answers through showAfterSendVerifyCode and showAfterModify. The code request
 * runs through VerifyCodeButton: its send callback calls the presenter, and the result goes back
 * to it through afterSend. The submit button is disabled from the request until showAfterModify,
 * so a second tap cannot send another change while one is pending. On success the password saved
 * in the "user" preferences is updated when it belongs to the affected account, and a signed-in
 * change also posts "logOut" on RxBus before the screen closes.
 */
package com.garralin.landprotect_cq.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garralin.base.CommonArgs;
import com.garralin.core.base.BaseImmersiveActivity;
import com.garralin.core.databus.RxBus;
import com.garralin.core.util.ConnectUtil;
import com.garralin.core.util.PhoneNumUtil;
import com.garralin.core.util.SharedPrefrencesUtil;
import com.garralin.core.util.ToastUtil;
import com.garralin.landprotect_cq.R;
import com.garralin.landprotect_cq.contract.ForgetPwdContract;
import com.garralin.landprotect_cq.presenter.ForgetPwdPresenter;
import com.garralin.landprotect_cq.util.VerifyCodeButton;

/**
 * Sets a new password with an SMS code. From the login screen (isForget true) it is "忘记密码";
 * for a signed-in user (isForget false, e.g. the forced change of an initial password) it is
 * "修改密码" for the user's own phone; the server then ends the session, so the user is signed out
 * (MainActivity's "logOut") and signs in again with the new password.
 */
public class ForgetPasswordActivity extends BaseImmersiveActivity<ForgetPwdContract.ForgetPwdPresenterContract, ForgetPwdContract.ForgetPwdViewContract>
        implements ForgetPwdContract.ForgetPwdViewContract {

    /**
     * Intent key shared by startActivity and initView, so the writer and the reader cannot drift
     * apart.
     */
    private static final String EXTRA_IS_FORGET = "isForget";

    private EditText etPhone;
    private EditText etCode;
    private EditText etPassword;
    private EditText etRePassword;
    private TextView btnGetCode;
    private Button btnSubmit;
    private boolean isForget;
    private VerifyCodeButton verifyCode;
    private ProgressDialog progressDialog;

    /**
     * The only shown way in: true from the login screen, false for a signed-in user changing their
     * own password.
     */
    public static void startActivity(Context context, boolean isForget) {
        Intent intent = new Intent(context, ForgetPasswordActivity.class);
        intent.putExtra(EXTRA_IS_FORGET, isForget);
        context.startActivity(intent);
    }

    @Override
    protected ForgetPwdContract.ForgetPwdPresenterContract getPresenter() {
        // Reuses the presenter the base class already holds and creates a ForgetPwdPresenter only
        // while none is set.
        return mPresenter == null ? new ForgetPwdPresenter() : mPresenter;
    }

    @Override
    public ForgetPwdContract.ForgetPwdViewContract getAction() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.lp_activity_forget_password;
    }

    @Override
    protected void initView() {
        // A missing extra counts as the forgotten-password case, so the phone field stays editable
        // unless a caller explicitly passes false.
        isForget = getIntent().getBooleanExtra(EXTRA_IS_FORGET, true);
        ((TextView) findViewById(R.id.lp_title_tv)).setText(isForget ? "忘记密码" : "修改密码");
        etPhone = findViewById(R.id.lp_forget_phone_et);
        etCode = findViewById(R.id.lp_forget_code_et);
        etPassword = findViewById(R.id.lp_forget_password_et);
        etRePassword = findViewById(R.id.lp_forget_repassword_et);
        btnGetCode = findViewById(R.id.lp_forget_get_code);
        btnSubmit = findViewById(R.id.lp_forget_submit_btn);
        // When CommonArgs.PHONE is empty the field stays editable even in change mode, and the
        // user must type the number.
        if (!isForget && !TextUtils.isEmpty(CommonArgs.PHONE)) {
            // A signed-in user changes the password of the own account only.
            etPhone.setText(CommonArgs.PHONE);
            etPhone.setEnabled(false);
        }
    }

    @Override
    protected void bindClick() {
        findViewById(R.id.lp_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // VerifyCodeButton reads the number from etPhone and calls back into send; the presenter's
        // answer must reach verifyCode.afterSend, or the button is never told how the request
        // ended.
        verifyCode = new VerifyCodeButton(mContext, btnGetCode, etPhone, new VerifyCodeButton.Sender() {
            @Override
            public void send(String phone) {
                mPresenter.getVerifyCode(phone);
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Checks run in on-screen order and stop at the first failure, which gets a toast and focus;
     * the network check comes last, so input mistakes are reported even while offline.
     */
    private void submit() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        String rePassword = etRePassword.getText().toString().trim();
        if (!PhoneNumUtil.isMobileNO(phone)) {
            ToastUtil.showMsg(mContext, "请输入正确的手机号码！");
            etPhone.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showMsg(mContext, "验证码不能为空");
            etCode.requestFocus();
            return;
        }
        // Same rule as registration: 8 characters, letters and digits both present.
        if (!password.matches("^(?=.*\\d)(?=.*[a-zA-Z])[a-zA-Z0-9]{8}$")) {
            ToastUtil.showMsg(mContext, "请设置8位的数字和字母组合！");
            etPassword.requestFocus();
            return;
        }
        if (!password.equals(rePassword)) {
            ToastUtil.showMsg(mContext, "密码和确认密码不一致！");
            etRePassword.requestFocus();
            return;
        }
        if (!ConnectUtil.isNetworkConnected(mContext)) {
            ToastUtil.showMsg(mContext, "当前网络连接不可用，请打开网络后再重试！");
            return;
        }
        // Re-enabled only in showAfterModify, so the presenter must call it on failure as well as
        // on success, or the form stays locked.
        btnSubmit.setEnabled(false);
        mPresenter.forgetPwd(password, phone, code);
    }

    @Override
    public void showAfterSendVerifyCode(boolean success, String msg) {
        // Called on both outcomes so VerifyCodeButton can decide whether to keep counting down or
        // let the user ask again.
        verifyCode.afterSend(success);
        if (!success) {
            showErrorMsg("获取验证码失败：" + msg);
        }
    }

    @Override
    public void showLoading(String msg) {
        // Built once and reused for later loading calls; the dialog cannot be dismissed by the
        // user, so only hideLoading closes it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        // Safe to call when nothing was ever shown, which is how onDestroy uses it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showAfterModify(boolean success, String msg) {
        // Re-enabled before the outcome check, so after a failure the user can correct the input
        // and submit again.
        btnSubmit.setEnabled(true);
        if (!success) {
            showErrorMsg("修改密码失败：" + msg);
            return;
        }
        String password = etPassword.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        // Defaults to "" when nothing is stored. The phone is compared with the stored one so that
        // resetting a different account's password leaves the saved credentials alone.
        String storedPhone = (String) SharedPrefrencesUtil.getData(mContext, "user", "phone_num", "");
        // The stored password follows the change when it belongs to the stored account, so the
        // next automatic login uses the new one.
        if (!isForget || phone.equals(storedPhone)) {
            SharedPrefrencesUtil.saveData(mContext, "user", "password", password);
        }
        ToastUtil.showMsg(mContext, "密码修改成功");
        // Only the signed-in change ends the session; a reset from the login screen just returns
        // to the login screen.
        if (!isForget) {
            RxBus.getInstance().sendDataActoin("logOut");
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown in VerifyCodeButton so it does not keep updating the view after the
        // activity is gone.
        if (verifyCode != null) {
            verifyCode.cancel();
        }
        // Dismisses a dialog still showing, so it is not left attached to a destroyed activity's
        // window.
        hideLoading();
        super.onDestroy();
    }
}
