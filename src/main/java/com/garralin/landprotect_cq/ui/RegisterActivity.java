/*
 * Runs the account-registration screen: it checks the form locally, then passes requests to the
 * presenter, which answers through the show* callbacks. The user picks a region in a separate
 * activity. That region's code then drives the organization lookup, and the chosen organization
 * and region code are sent with the registration. Changing to a different region clears the chosen
 * organization and office. The verification-code button and the register button are disabled while
 * a request is pending, and each is re-enabled on failure or when its callback arrives.
 */
package com.garralin.landprotect_cq.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garralin.core.base.BaseImmersivePermissionActivity;
import com.garralin.core.util.CollectionUtil;
import com.garralin.core.util.ConnectUtil;
import com.garralin.core.util.PhoneNumUtil;
import com.garralin.core.util.ToastUtil;
import com.garralin.landprotect_cq.R;
import com.garralin.landprotect_cq.bean.DeptBean;
import com.garralin.landprotect_cq.bean.RegionBean;
import com.garralin.landprotect_cq.contract.RegistContract;
import com.garralin.landprotect_cq.presenter.RegistPresenter;
import com.garralin.landprotect_cq.view.DeptChoosePop;
import com.garralin.landprotect_cq.view.GwEditText;

import java.util.List;

public class RegisterActivity extends BaseImmersivePermissionActivity<RegistContract.RegistPresenterContract,
        RegistContract.RegistViewContract> implements RegistContract.RegistViewContract {

    @BindView(R.id.activity_register_iv_back)
    View ivBack;

    @BindView(R.id.activity_register_rname_et)
    GwEditText etRname;
    @BindView(R.id.activity_register_username_et)
    GwEditText etUsername;
    @BindView(R.id.activity_register_password_et)
    GwEditText etPassword;
    @BindView(R.id.activity_register_repassword_et)
    GwEditText etRePassword;
    @BindView(R.id.activity_register_phone_et)
    GwEditText etPhone;
    @BindView(R.id.activity_register_verifycode_et)
    GwEditText etVerifyCode;
    @BindView(R.id.activity_register_region_tv)
    TextView tvRegion;
    @BindView(R.id.activity_register_get_verifycode)
    TextView btnVerifyCode;
    @BindView(R.id.activity_register_btn)
    Button btnRegister;
    @BindView(R.id.activity_choose_company_tv)
    TextView tvCompany;

    @BindView(R.id.activity_apply_office_et)
    EditText etOffice;

    private static final int REQUEST_REGION = 111;

    private String regionCode = "";

    private CountDownTimer countDownTimer;
    private Unbinder bind;
    private ProgressDialog progressDialog;

    private RegionBean regionBeanSelect;
    private DeptBean chooseDept;

    @Override
    protected RegistContract.RegistPresenterContract getPresenter() {
        // Reuses the presenter the base class already holds and builds a new RegistPresenter only
        // when none exists yet.
        return mPresenter == null ? new RegistPresenter() : mPresenter;
    }

    @Override
    protected String[] getPermissions() {
        // An empty array, so this screen lists no runtime permissions.
        return new String[0];
    }

    @Override
    public RegistContract.RegistViewContract getAction() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_register2;
    }

    @Override
    protected void initView() {
        // Keeps the Unbinder so onDestroy can release the bound views and click listeners.
        bind = ButterKnife.bind(this);
        this.setEditTextInhibitInputSpace(etPassword);

        // Checks the password when the field loses focus, and skips the check while it is still
        // empty. With a wrong length and no digit, both checks fail and the same message is shown
        // twice.
        etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && !TextUtils.isEmpty(etPassword.getText())) {
                    if (etPassword.length() != 8)
                        ToastUtil.showMsgInCenterShort(mContext, "密码请设置8位的数字和字母组合！");
                    if (!isContainNumAndLetter(etPassword.getText().toString().trim()))
                        ToastUtil.showMsgInCenterShort(mContext, "密码请设置8位的数字和字母组合！");
                }
            }
        });

        // Trims both fields before comparing, so "abc12345 " and "abc12345" count as equal.
        etRePassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && !TextUtils.isEmpty(etRePassword.getText())) {
                    if (!etPassword.getText().toString().trim().equals(etRePassword.getText().toString().trim())) {
                        ToastUtil.showMsgInCenterShort(mContext, "密码和确认密码不一致！");
                    }
                }
            }
        });
    }

    @Override
    protected void bindClick() {
        // do nothing
    }

    @OnClick({R.id.activity_register_iv_back, R.id.activity_register_region_tv,
            R.id.activity_register_btn, R.id.activity_register_get_verifycode, R.id.activity_choose_company_tv,
            R.id.activity_register_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_register_iv_back:
                onBackPressed();
                break;
            case R.id.activity_register_region_tv:
                chooseRegion();
                break;
            case R.id.activity_register_get_verifycode:
                // The button stays disabled until showAfterSendVerifyCode reports failure or the
                // 60-second countdown ends, which blocks repeat requests.
                if (!checkBeforeGetVerifyCode()) return;
                btnVerifyCode.setEnabled(false);
                mPresenter.getVerifyCode(etPhone.getText().toString().trim());
                break;
            case R.id.activity_choose_company_tv:
                if (!ConnectUtil.isNetworkConnected(mContext)) {
                    ToastUtil.showMsg(mContext, "当前网络连接不可用，请打开网络后再重试！");
                    return;
                }
                // regionCode is empty until a region has been returned in onActivityResult, so a
                // lookup made before that sends an empty code.
                mPresenter.getOrganizationByRegion(regionCode);
                break;
            case R.id.activity_register_btn:
                // Disabled first so a second tap can't send a duplicate request. Every early
                // return below re-enables it, and showAfterRegist re-enables it after the server
                // answers.
                btnRegister.setEnabled(false);
                if (!checkBeforeRegist()) {
                    btnRegister.setEnabled(true);
                    return;
                }
                if (!ConnectUtil.isNetworkConnected(mContext)) {
                    ToastUtil.showMsg(mContext, "当前网络连接不可用，请打开网络后再重试！");
                    btnRegister.setEnabled(true);
                    return;
                }
                String rName = etRname.getText().toString().trim();
                String username = etUsername.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                String phone = etPhone.getText().toString().trim();
                String verifyCode = etVerifyCode.getText().toString().trim();
                // The organization is checked here rather than in checkBeforeRegist. Its absence
                // is reported through showErrorMsg, not a toast.
                if (chooseDept == null || TextUtils.isEmpty(chooseDept.getOrganizationId())) {
                    showErrorMsg("请先选择单位");
                    btnRegister.setEnabled(true);
                    return;
                }
                String office = "";
                if (etOffice != null && etOffice.getText() != null &&
                        !TextUtils.isEmpty(etOffice.getText().toString().trim()))
                    office = etOffice.getText().toString().trim();
                // regionBeanSelect is non-null here because checkBeforeRegist returns false
                // without a selected region.
                mPresenter.regist(rName, username, password, phone, verifyCode, regionBeanSelect.getCode(),
                        chooseDept.getOrganizationName(), chooseDept.getOrganizationId(), office);
                break;
            case R.id.activity_register_login:
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the region picker with a level limit of 5 and a fixed root region code. The result
     * comes back in onActivityResult under REQUEST_REGION.
     */
    private void chooseRegion() {
        if (!ConnectUtil.isNetworkConnected(mContext)) {
            ToastUtil.showMsg(mContext, "当前网络连接不可用，请打开网络后再重试！");
            return;
        }
        Intent intent = new Intent(mContext, RegionSelectActivity.class);
        intent.putExtra("maxLevel", 5);
        intent.putExtra("rootRegionCode", "510000");
        startActivityForResult(intent, REQUEST_REGION);
    }


    //获取验证码前检查是否可以获取验证码
    private boolean checkBeforeGetVerifyCode() {
        if (!ConnectUtil.isNetworkConnected(mContext)) {
            ToastUtil.showMsg(mContext, "当前网络连接不可用，请打开网络后再重试！");
            return false;
        }
        // Checks in order: network, then non-empty, then the PhoneNumUtil format. The first
        // failure shows its message and stops, and only the empty case moves focus to the phone
        // field.
        if (etPhone.getText().toString().trim().equals("")) {
            ToastUtil.showMsg(this, "请先输入手机号码！");
            etPhone.requestFocus();
            return false;
        }
        if (!PhoneNumUtil.isMobileNO(etPhone.getText().toString().trim())) {
            ToastUtil.showMsg(this, "手机号码不合法！");
            return false;
        }
        return true;
    }

    //注册前检查各字段是否合乎要求，必填项等
    private boolean checkBeforeRegist() {
        // Fields are checked in a fixed order and only the first failure is reported. Most
        // failures also move focus to the offending field; the mismatch and missing-region cases
        // don't.
        if (TextUtils.isEmpty(etRname.getText().toString().trim())) {
            ToastUtil.showMsg(mContext, "真实姓名不能为空");
            etRname.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(etUsername.getText().toString().trim())) {
            ToastUtil.showMsg(mContext, "用户名不能为空");
            etUsername.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            ToastUtil.showMsg(mContext, "手机号不能为空");
            etPhone.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(etVerifyCode.getText().toString().trim())) {
            ToastUtil.showMsg(mContext, "验证码不能为空");
            etVerifyCode.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
            ToastUtil.showMsg(mContext, "密码不能为空");
            etPassword.requestFocus();
            return false;
        }
        // Uses the untrimmed length, while the later checks trim. Since spaces are blocked by the
        // input filter, the two normally agree.
        if (etPassword.length() != 8) {
            ToastUtil.showMsg(this, "请设置8位的数字和字母组合！");
            etPassword.requestFocus();
            return false;
        }
        if (!isContainNumAndLetter(etPassword.getText().toString().trim())) {
            ToastUtil.showMsg(this, "请设置8位的数字和字母组合！");
            etPassword.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(etRePassword.getText().toString().trim())) {
            ToastUtil.showMsg(mContext, "确认密码不能为空");
            etRePassword.requestFocus();
            return false;
        }
        if (!etRePassword.getText().toString().trim().equals(etPassword.getText().toString().trim())) {
            ToastUtil.showMsg(mContext, "密码和确认密码不一致！");
            return false;
        }
        if (regionBeanSelect == null) {
            ToastUtil.showMsg(mContext, "请先选择所在政区");
            return false;
        }
        return true;
    }
    //验证是否包含数字和字母
    private boolean isContainNumAndLetter(String str) {
        // Character.isDigit and isLetter accept any Unicode digit or letter, but the regex then
        // limits the whole string to ASCII. For example, "abcd1234" passes, "abcdefgh" fails
        // because it has no digit, and "abcd123é" fails the regex. An empty string fails too,
        // since "+" needs at least one character.
        boolean isDigit = false;
        boolean isLetter = false;
        for (int i = 0; i < str.length(); i++) {
            if (Character.isDigit(str.charAt(i))) {
                isDigit = true;
            } else {
                if (Character.isLetter(str.charAt(i))) {
                    isLetter = true;
                }
            }
        }
        boolean isRight = isDigit && isLetter && str.matches("^[a-zA-Z0-9]+$");
        return isRight;
    }

    //禁止输入空格
    public void setEditTextInhibitInputSpace(EditText editText) {
        // Returning "" drops the inserted text, and returning null keeps it unchanged. Only a
        // source that is exactly one space is dropped, so a pasted string containing spaces is let
        // through.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(" "))
                    return "";
                return null;
            }
        };
        // setFilters replaces any filters the field already had with this single one.
        editText.setFilters(new InputFilter[]{filter});
    }

    @Override
    public void showAfterSendVerifyCode(boolean isSuccess, String errorMsg) {
        if (isSuccess) {
            ToastUtil.showMsgInCenterLong(mContext, "已发送");
            // Counts down 60 s with a tick each second, showing whole seconds by integer division:
            // 59,400 ms left shows "59s". onFinish re-enables the button and restores its label
            // and color. The timer is kept in a field so onDestroy can cancel it.
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    btnVerifyCode.setTextColor(getResources().getColor(R.color.main_gray_color));
                    btnVerifyCode.setText("已发送(" + millisUntilFinished / 1000 + "s)");
                }

                @Override
                public void onFinish() {
                    btnVerifyCode.setEnabled(true);
                    btnVerifyCode.setTextColor(getResources().getColor(R.color.main_green_color));
                    btnVerifyCode.setText("获取验证码");
                }
            }.start();
        } else {
            ToastUtil.showMsgInCenterLong(mContext, "获取验证码失败：" + errorMsg);
            btnVerifyCode.setEnabled(true);
        }
    }

    @Override
    public void showAfterRegist(boolean isSuccess, String errorMsg) {
        // Re-enabled on both outcomes. On success the activity finishes anyway, and on failure the
        // user can retry.
        btnRegister.setEnabled(true);
        if (isSuccess) {
            ToastUtil.showMsg(this, "请联系上级工作人员进行审核！");
            // On success the typed username and password are written with commit() to the "user"
            // preferences before LoginActivity is opened.
            SharedPreferences.Editor editor = this.getSharedPreferences("user", MODE_PRIVATE).edit();
            editor.putString("username", etUsername.getText().toString().trim());
            editor.putString("password", etPassword.getText().toString().trim());
            editor.commit();
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            ToastUtil.showMsg(this, "注册失败：" + errorMsg);
        }
    }

    @Override
    public void showLoading(String title) {
        // Creates a single non-cancelable spinner dialog once and reuses it, updating only the
        // message on later calls.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage(title);
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    @Override
    public void showDeptPop(List<DeptBean> deptBeanList) {
        // An empty or missing list just shows a message and keeps any earlier choice. Otherwise a
        // bottom popup lists the organizations, and a selection sets both the label and
        // chooseDept.
        if (CollectionUtil.isEmpty(deptBeanList)) {
            showSuccessMsg("未搜索到单位");
        } else {
            DeptChoosePop pop = new DeptChoosePop(RegisterActivity.this, deptBeanList);
            pop.showAtLocation(tvRegion, Gravity.BOTTOM, 0, 0);
            pop.setOnSelectListener(new DeptChoosePop.OnSelectListener() {
                @Override
                public void OnSelect(DeptBean deptBean) {
                    tvCompany.setText(deptBean.getOrganizationName());
                    chooseDept = deptBean;
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any canceled result is ignored, so the earlier region, organization and office stay as
        // they were.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == REQUEST_REGION) {
            Bundle bundle = data.getExtras();
            regionBeanSelect = (RegionBean) bundle.getSerializable("region");
            List<RegionBean> regionList = (List<RegionBean>) bundle.getSerializable("regionList");
            // With more than one level the names are joined by "-". For example, A, B, C builds
            // "A-B-C-", and deleteCharAt removes the trailing dash. With zero or one entries, the
            // selected region's own name is shown.
            if (regionList != null && regionList.size() > 1) {
                StringBuilder sb = new StringBuilder();
                for (RegionBean regionBean : regionList) {
                    sb.append(regionBean.getName());
                    sb.append("-");
                }
                sb.deleteCharAt(sb.length() - 1);

                // When a region was already shown and the new label differs, the organization and
                // office are cleared, because they belong to the old region. The first selection
                // clears nothing.
                if (!TextUtils.isEmpty(tvRegion.getText().toString().trim()) && !tvRegion.getText().toString().trim().equals(sb.toString())) {
                    tvCompany.setText("");
                    chooseDept = null;
                    etOffice.setText("");
                }
                tvRegion.setText(sb.toString());
            } else {
                if (!TextUtils.isEmpty(tvRegion.getText().toString().trim()) && !tvRegion.getText().toString().trim().equals(regionBeanSelect.getName())) {
                    tvCompany.setText("");
                    chooseDept = null;
                    etOffice.setText("");
                }
                tvRegion.setText(regionBeanSelect.getName());

            }
            // Stored for the organization lookup in onClick, while regionBeanSelect supplies the
            // code sent by regist.
            regionCode = regionBeanSelect.getCode();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from updating the button after the activity is
        // gone. The views are released only after that.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (bind != null) {
            bind.unbind();
        }
    }

    @Override
    public void onBackPressed() {
        // Going back always opens LoginGuideActivity and closes this screen, instead of returning
        // to the previous activity. The back icon uses the same path.
        startActivity(new Intent(this, LoginGuideActivity.class));
        finish();
    }
}
