/*
 * Edits one field of the signed-in user's profile, a work group's name, or a name for a new group,
 * with the field chosen by the int extra EXTRA_INFO_TYPE and prefilled from EXTRA_INFO.
 * onViewCreated reads the extras, then initUI sets the title and input rules for that type, and
 * initClick wires the back, submit and verify-code buttons. modify() checks login state, network
 * and server address, sends the type's update request, and on an "ok" status caches the value in
 * shared preferences and returns it as RESULT_INFO. The progress dialog and one lazily created
 * CompositeDisposable are shared by both request paths and released in onDestroy.
 */
package com.garralin.cq_contacts.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garralin.base.CommonArgs;
import com.garralin.core.Common;
import com.garralin.core.base.SimpleActivity;
import com.garralin.configtasklib.net.NetManager;
import com.garralin.core.util.ConnectUtil;
import com.garralin.core.util.SharedPrefrencesUtil;
import com.garralin.core.util.StringUtil;
import com.garralin.core.util.ToastUtil;
import com.garralin.core.widget.GwEditText;
import com.garralin.cq_contacts.R;
import com.garralin.cq_contacts.api.PersonQRApi;
import com.garralin.cq_contacts.api.WorkGroupApi;
import com.garralin.landprotect_cq.api.LoginApi;
import com.garralin.landprotect_cq.util.VerifyCodeButton;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 修改个人信息(工作组名称)
 */

public class ModifyPersonInfoActivity extends SimpleActivity {
    public static final String EXTRA_GROUP_ID = "EXTRA_GROUP_ID";
    private View backView, ly_verify_view;
    private TextView titleTv;
    private Button btn, btnGetVerifyCode;
    private GwEditText etVerifycode;
    private EditText et_info;
    /**
     * Set only for INFO_TYPE_GROUP_NAME and sent with updateWorkGroupInfoToServer.
     */
    private String workGroupId; //工作组ID
    public static final String EXTRA_INFO = "extra_info";
    public static final String EXTRA_INFO_TYPE = "extra_info_type";
    private String strInfo;
    /**
     * Defaults to 0 when the extra is missing; 0 matches no INFO_TYPE_* constant and falls to the
     * "工作组名称" title in initUI.
     */
    private int infoType = 0;
    public static final int INFO_TYPE_PHONE = 1;
    public static final int INFO_TYPE_ZWZC = 2;
    public static final int INFO_TYPE_YWLY = 3;//业务领域
    public static final int INFO_TYPE_QQ = 4;//QQ号
    public static final int INFO_TYPE_DEPT = 5;//工作单位
    public static final int INFO_TYPE_GROUP_NAME = 6;//工作组名称
    public static final int INFO_TYPE_RNAME = 7;//真实姓名
    public static final int INFO_TYPE_CREATE_GROUP_NAME = 8;//创建工作组的名称
    public static final String RESULT_INFO = "result_info";
    /** updateUserInfo fields by type 1..5; the phone (type 1) goes through renewPhoneNum instead. */
    private static final String[] USER_INFO_KEYS = {"phone", "post", "business", "qqNumber", "dept"};
    private ProgressDialog m_progressDialog;
    private CompositeDisposable mCompositeDisposable;
    private VerifyCodeButton verifyCode;

    @Override
    protected int getLayout() {
        return R.layout.activity_modify_person_info;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        strInfo = getIntent().getStringExtra(EXTRA_INFO);
        // The extras must be read before initUI and modify run, because both branch on infoType
        // and strInfo.
        infoType = getIntent().getIntExtra(EXTRA_INFO_TYPE, 0);
        if (infoType == INFO_TYPE_GROUP_NAME) {
            workGroupId = getIntent().getStringExtra(EXTRA_GROUP_ID);
        }
        initUI();
        initClick();
        et_info.requestFocus();
        // Puts the cursor after the prefilled text, measured after trimming.
        et_info.setSelection(et_info.getText().toString().trim().length());
    }


    private void initUI() {
        backView = findViewById(R.id.title_back);
        titleTv = (TextView) findViewById(R.id.title_tv);
        et_info = (EditText) findViewById(R.id.activity_modify_personinfo_et);
        btn = (Button) findViewById(R.id.activity_modify_personinfo_btn);
        ly_verify_view = findViewById(R.id.ly_verify_view);
        etVerifycode = (GwEditText) findViewById(R.id.verify_code);
        btnGetVerifyCode = (Button) findViewById(R.id.btn_get_verify_code);
        //默认显示
        et_info.setText(StringUtil.getString(strInfo, ""));
        if (infoType == INFO_TYPE_ZWZC) {
            setTitle("职务职称");
        } else if (infoType == INFO_TYPE_YWLY) {
            setTitle("业务领域");
        } else if (infoType == INFO_TYPE_PHONE) {
            setTitle("手机号");
            et_info.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Phone numbers are capped at 11 characters and, with the number input type, take
            // digits only.
            InputFilter[] filters = {new InputFilter.LengthFilter(11)};
            et_info.setFilters(filters);
            // The verify-code row is shown only for the phone type, because renewPhoneNum is the
            // only request that sends etVerifycode.
            ly_verify_view.setVisibility(View.VISIBLE);
        } else if (infoType == INFO_TYPE_QQ) {
            setTitle("QQ号");
            et_info.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (infoType == INFO_TYPE_RNAME) {
            setTitle("姓名");
            // Rebuilds the text the edit would produce (dest before dstart + source + dest after
            // dend) and rejects the edit by returning "" when that whole text fails
            // Common.CHINESE_XINJIANG_PATTERN. For example, with dest "张三" and the cursor at 2,
            // typing "a" tests "张三a". Deletions have an empty source and return "" at once, so
            // they are always allowed.
            InputFilter inputFilter = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end,
                                           Spanned dest, int dstart, int dend) {
                    if (TextUtils.isEmpty(source)) return "";
                    if (!Common.CHINESE_XINJIANG_PATTERN.matcher(dest.subSequence(0, dstart)
                            + source.toString() + dest.subSequence(dend, dest.length())).matches()) {
                        return "";
                    }
                    return source;
                }
            };
            InputFilter[] filters = {inputFilter};
            // setFilters replaces the field's filter array, so this is the only filter on the name
            // field.
            et_info.setFilters(filters);
        } else if (infoType == INFO_TYPE_DEPT) {
            setTitle("工作单位");
        } else {
            setTitle("工作组名称");
        }
    }

    private void initClick() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard before finishing so it does not stay open over the
                // previous screen.
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mContext.getWindow().getDecorView().getWindowToken(), 0);
                finish();
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modify();
            }
        });
        // VerifyCodeButton is given the code button and et_info, and it calls send with a phone
        // number. The callback must report the outcome through afterSend(true) or
        // afterSend(false).
        verifyCode = new VerifyCodeButton(mContext, btnGetVerifyCode, et_info, new VerifyCodeButton.Sender() {
            @Override
            public void send(String phone) {
                // send can run before modify, so the shared CompositeDisposable may not exist yet.
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                mCompositeDisposable.add(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(LoginApi.class).sendVertifyCode(phone)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<JsonObject>() {
                            @Override
                            public void accept(JsonObject jsonObject) throws Exception {
                                JSONObject response = new JSONObject(jsonObject.toString());
                                if (!"ok".equalsIgnoreCase(response.getString("status"))) {
                                    // A status other than "ok" is thrown here, and RxJava passes
                                    // an exception thrown in onNext to the error consumer. That
                                    // consumer then calls afterSend(false) and toasts the server
                                    // message.
                                    throw new Exception(response.getString("message"));
                                }
                                verifyCode.afterSend(true);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                verifyCode.afterSend(false);
                                Toast.makeText(mContext, "获取验证码失败：" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }));
            }
        });
    }

    private void setTitle(String string) {
        titleTv.setText(titleTv == null ? "" : string);
    }

    private void modify() {
        // The empty-name check runs before the login and network checks, so a blank group name is
        // rejected even when offline. Other types may be submitted empty.
        if ((infoType == INFO_TYPE_GROUP_NAME || infoType == INFO_TYPE_CREATE_GROUP_NAME) && TextUtils.isEmpty(et_info.getText().toString().trim())) {
            ToastUtil.showMsg(ModifyPersonInfoActivity.this, "工作组名称不能为空！");
            et_info.requestFocus();
            return;
        }
        // Checks run in order: online login, then network connectivity, then a non-empty BASEURL.
        // Each failure only toasts, so the dialog is never shown.
        if (!CommonArgs.IS_ONLINE_LOGIN) {
            ToastUtil.showMsg(mContext, "离线登录状态，不支持使用该功能!");
        } else if (!ConnectUtil.isNetworkConnected(mContext)) {
            ToastUtil.showMsg(mContext, "当前网络连接不可用，请打开网络后再重试！");
        } else {
            if (TextUtils.isEmpty(CommonArgs.BASEURL)) {
                ToastUtil.showMsg(mContext, "服务地址serverurl为空");
                return;
            }
            // The dialog is built once, reused on later taps, and set non-cancelable so only the
            // error consumer, or onDestroy after finish, closes it.
            if (m_progressDialog == null) {
                m_progressDialog = new ProgressDialog(mContext);
                m_progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                m_progressDialog.setTitle("加载中");
                m_progressDialog.setMessage("请等待......");
                m_progressDialog.setCancelable(false);
            }
            m_progressDialog.show();
            if (mCompositeDisposable == null) {
                mCompositeDisposable = new CompositeDisposable();
            }
            // INFO_TYPE_CREATE_GROUP_NAME is the only type that builds no request.
            Observable<JsonObject> jsonObjectObservable = null;
            // RNAME and PHONE are matched before the range check, so the range branch below only
            // handles types 2 to 5.
            if (infoType == INFO_TYPE_RNAME) {
                jsonObjectObservable = NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(PersonQRApi.class).updateRname(CommonArgs.USERID, et_info.getText().toString().trim());
            } else if (infoType == INFO_TYPE_PHONE) {
                jsonObjectObservable = NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(LoginApi.class).renewPhoneNum(et_info.getText().toString().trim(), etVerifycode.getText().toString().trim());
            } else if (infoType >= INFO_TYPE_PHONE && infoType <= INFO_TYPE_DEPT) {
                Map<String, Object> params = new HashMap<>();
                // USER_INFO_KEYS is indexed by infoType - 1. For example, INFO_TYPE_YWLY (3) gives
                // index 2, so the request map is {"business": trimmed text}.
                params.put(USER_INFO_KEYS[infoType - 1], et_info.getText().toString().trim());
                jsonObjectObservable = NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(PersonQRApi.class).updateUserInfo(params);
            } else if (infoType == INFO_TYPE_GROUP_NAME) {
                jsonObjectObservable = NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(WorkGroupApi.class).updateWorkGroupInfoToServer(CommonArgs.ACCESSTOKEN, workGroupId, et_info.getText().toString().trim());
            }
            // This check comes after the request chain, but because no Observable was built for
            // this type, nothing is sent. The dialog shown above is closed by onDestroy after
            // finish.
            if (infoType == INFO_TYPE_CREATE_GROUP_NAME) {
                // 创建工作组名称,不需要更新服务器，直接返回
                Intent intent = new Intent();
                intent.putExtra(RESULT_INFO, et_info.getText().toString().trim());
                setResult(RESULT_OK, intent);
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mContext.getWindow().getDecorView().getWindowToken(), 0);
                finish();
                return;
            }
            if (jsonObjectObservable != null) {
                mCompositeDisposable.add(jsonObjectObservable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<JsonObject>() {
                            @Override
                            public void accept(JsonObject jsonObject) throws Exception {
                                JSONObject response = new JSONObject(jsonObject.toString());
                                String status = response.getString("status");
                                // On "ok" the trimmed text is cached under a per-type key: the
                                // "user" preferences for profile fields, and
                                // "group"/"group_name_tmp" for a group rename.
                                if ("ok".equalsIgnoreCase(status)) {
                                    if (infoType == INFO_TYPE_PHONE) {
                                        SharedPrefrencesUtil.saveData(mContext, "user", "phone_num", et_info.getText().toString().trim());
                                    } else if (infoType == INFO_TYPE_ZWZC) {
                                        SharedPrefrencesUtil.saveData(mContext, "user", "zwzc", et_info.getText().toString().trim());
                                    } else if (infoType == INFO_TYPE_YWLY) {
                                        SharedPrefrencesUtil.saveData(mContext, "user", "ywly", et_info.getText().toString().trim());
                                    } else if (infoType == INFO_TYPE_QQ) {
                                        SharedPrefrencesUtil.saveData(mContext, "user", "qq", et_info.getText().toString().trim());
                                    } else if (infoType == INFO_TYPE_DEPT) {
                                        SharedPrefrencesUtil.saveData(mContext, "user", "dept", et_info.getText().toString().trim());
                                    } else if (infoType == INFO_TYPE_RNAME) {
                                        SharedPrefrencesUtil.saveData(mContext, "user", "rname", et_info.getText().toString().trim());
                                    } else if (infoType == INFO_TYPE_GROUP_NAME) {
                                        SharedPrefrencesUtil.saveData(mContext, "group", "group_name_tmp", et_info.getText().toString().trim());
                                        // A group rename is also broadcast locally with
                                        // ChatActivity.BROADCAST_REFRESH_MSG, carrying the new
                                        // name in ChatActivity.BUNDLE_GROUP_NAME.
                                        Intent intent = new Intent();
                                        intent.putExtra(ChatActivity.BUNDLE_GROUP_NAME, et_info.getText().toString().trim());
                                        intent.setAction(ChatActivity.BROADCAST_REFRESH_MSG);
                                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                    }
                                    // Every successful type returns the trimmed text as
                                    // RESULT_INFO with RESULT_OK. The dialog is not dismissed on
                                    // this path; onDestroy closes it after finish.
                                    Intent intent = new Intent();
                                    intent.putExtra(RESULT_INFO, et_info.getText().toString().trim());
                                    setResult(RESULT_OK, intent);
                                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(mContext.getWindow().getDecorView().getWindowToken(), 0);
                                    finish();
                                } else {
                                    // A non-"ok" status is thrown so the error consumer below
                                    // dismisses the dialog and toasts the server's message.
                                    throw new Exception(response.getString("message"));
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                m_progressDialog.dismiss();
                                Toast.makeText(mContext, "修改信息失败： " + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed here because the success paths finish without dismissing it.
        if (m_progressDialog != null) {
            m_progressDialog.dismiss();
        }
        // Disposing cancels in-flight requests so their callbacks do not touch views after the
        // activity is destroyed.
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
        // verifyCode is null if initClick never ran.
        if (verifyCode != null) {
            verifyCode.cancel();
        }
        super.onDestroy();
    }
}
