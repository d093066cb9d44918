/*
 * Shows a QR business card for one user and can save the card as an image. The name and id come
 * from the "name" and "id" extras set by start, with the signed-in user's name and stored userId
 * as alternatives. getQr downloads the QR image bytes for that id, and for the signed-in user
 * refreshUserImage also loads a signed avatar URL as a circle. saveQr captures the ly_qr layout to
 * a temp JPEG, copies it to the media folder and asks the media scanner to index it. All requests
 * share one CompositeDisposable that onDestroy releases.
 */
package com.garralin.cq_contacts.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garralin.base.CommonArgs;
import com.garralin.base.PathConstant;
import com.garralin.core.Common;
import com.garralin.core.api.SignApi;
import com.garralin.core.base.SimpleActivity;
import com.garralin.configtasklib.net.NetManager;
import com.garralin.core.util.FileUtil;
import com.garralin.core.util.SharedPrefrencesUtil;
import com.garralin.core.util.StringUtil;
import com.garralin.core.util.ToastUtil;
import com.garralin.cq_contacts.R;
import com.garralin.cq_contacts.api.PersonQRApi;
import com.garralin.cq_contacts.util.ScreenShotUtil;
import com.garralin.cq_contacts.view.GlideCircleTransform;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 二维码名片
 */
public class PersonQRActivity extends SimpleActivity {

    private ImageView iv_qr, iv_icon;
    private TextView tv_username, tv_userid, tv_save;
    private String userid, userName;
    private RelativeLayout ly_qr;
    protected CompositeDisposable mCompositeDisposable;
    private ProgressDialog mProgressDialog;
    private View m_back;
    private TextView tvTitle;

    /**
     * The "name" and "id" keys used here are the ones initUserInfo reads back.
     */
    public static void start(Context context, String username, String userid) {
        Intent qrActivity = new Intent(context, PersonQRActivity.class);
        qrActivity.putExtra("name", username);
        qrActivity.putExtra("id", userid);
        context.startActivity(qrActivity);
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_person_qr;
    }

    @Override
    protected void onViewCreated() {
        // The dialog is built before getQr shows it. It is non-cancelable, so it stays up until
        // the QR request's success or error consumer dismisses it.
        mProgressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_DARK);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage("正在生成二维码...");
        mProgressDialog.setTitle("");

        // initView must run first because initUserInfo writes into its views, and initUserInfo
        // must run before getQr because it sets userid.
        initView();
        initUserInfo();
        getQr();
    }

    private void initView() {
        m_back = findViewById(R.id.title_back);
        tvTitle = (TextView) findViewById(R.id.title_tv);
        ly_qr = (RelativeLayout) findViewById(R.id.ly_qr);
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        tv_username = (TextView) findViewById(R.id.activity_qr_username);
        tv_userid = (TextView) findViewById(R.id.activity_qr_userid);
        iv_qr = (ImageView) findViewById(R.id.activity_qr_iv);
        tv_save = (TextView) findViewById(R.id.activity_qr_save);
        tvTitle.setText("二维码名片");
        m_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveQr();
            }
        });
    }

    private void initUserInfo() {
        Intent intent = getIntent();
        userName = StringUtil.getString(intent.getStringExtra("name"), CommonArgs.USERNAME);
        // The stored userId is read from the "user" preferences with "" as the default, so userid
        // can end up empty. In that case getQr returns without a request.
        userid = StringUtil.getString(intent.getStringExtra("id"), (String) SharedPrefrencesUtil.getData(this, "user", "userId", ""));
        tv_username.setText(userName);
        tv_userid.setText("ID：" + userid);
        // Only the signed-in user's avatar address is known here; others keep the default icon.
        if (TextUtils.equals(userid, CommonArgs.USERID)) {
            refreshUserImage();
        }
    }

    private void refreshUserImage() {
        if (TextUtils.isEmpty(CommonArgs.BASEURL)) {
            ToastUtil.showMsg(this, "服务地址serverurl为空");
            return;
        }
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        // Asks the server for a signed address for CommonArgs.USER_ICON_URL, and on "ok" loads the
        // returned "data" URL as a circular image with icon_person_def as placeholder and error
        // image.
        mCompositeDisposable.add(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(SignApi.class)
                .getSignUrl(CommonArgs.USER_ICON_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        JSONObject response = new JSONObject(jsonObject.toString());
                        String status = response.getString("status");
                        if ("ok".equalsIgnoreCase(status)) {
                            String url = response.getString("data");
                            if (!TextUtils.isEmpty(url)) {
                                Glide.with(PersonQRActivity.this)
                                        .load(url)
                                        .apply(new RequestOptions()
                                                .transform(new GlideCircleTransform())
                                                .placeholder(R.mipmap.icon_person_def)
                                                .error(R.mipmap.icon_person_def))
                                        .into(iv_icon);
                            }
                        } else {
                            // The error consumer below is empty, so a non-"ok" status or network
                            // failure leaves the icon unchanged with no message.
                            throw new Exception(response.getString("message"));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    private void getQr() {
        if (TextUtils.isEmpty(CommonArgs.BASEURL)) {
            ToastUtil.showMsg(this, "服务地址serverurl为空");
            return;
        }
        // Without an id there is nothing to request, so the method returns silently and the dialog
        // is never shown.
        if (TextUtils.isEmpty(userid)) {
            return;
        }
        mProgressDialog.show();
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(PersonQRApi.class)
                .getQRCodeById(userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        // The dialog is dismissed before inspecting the body, so an empty-body
                        // toast also closes the spinner.
                        mProgressDialog.dismiss();
                        byte[] bytes = null;
                        if (responseBody != null) {
                            // bytes() reads the whole response body into memory. A null or
                            // zero-length body is reported as a failure below.
                            bytes = responseBody.bytes();
                        }
                        if (bytes != null && bytes.length != 0) {
                            Glide.with(PersonQRActivity.this).asBitmap().load(bytes).into(iv_qr);
                            // The save button is made visible only after a QR image has been
                            // handed to Glide.
                            tv_save.setVisibility(View.VISIBLE);
                        } else {
                            ToastUtil.showMsg(PersonQRActivity.this, "获取二维码失败！");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mProgressDialog.dismiss();
                        ToastUtil.showMsg(PersonQRActivity.this, "获取二维码失败: " + throwable.getMessage());
                    }
                }));
    }

    private void saveQr() {
        // The file is named after the current millisecond time, so repeated saves get distinct
        // names.
        String fileName = System.currentTimeMillis() + ".jpg";
        String filePath = PathConstant.TEMP_PATH + File.separator + fileName;
        File basePath = new File(PathConstant.TEMP_PATH);
        if (!basePath.exists()) {
            basePath.mkdirs();
        }
        File tmpFile = new File(PathConstant.TEMP_PATH, fileName);
        // ly_qr is invalidated before it is drawn into a bitmap, then written to filePath, which
        // is the same file as tmpFile.
        ly_qr.invalidate();
        if (!ScreenShotUtil.saveBitmap(ScreenShotUtil.getViewBitmap(ly_qr), filePath)) {
            // A failed write only toasts; the existence check below still runs and may show a
            // second message.
            ToastUtil.showMsgInCenterShort(this, "保存失败！");
        }
        if (tmpFile.exists()) {
            StringBuffer s = new StringBuffer();
            // copyFile keeps the same file name in Common.getSaveMediasPath() and appends any
            // error text to s, which the failure toast shows.
            if (FileUtil.copyFile(tmpFile.getParent(), tmpFile.getName(), Common.getSaveMediasPath(), tmpFile.getName(), null, s)) {
                // 通知系统媒体库扫描新保存的图片
                mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(Common.getSaveMediasPath(), tmpFile.getName()))));
                ToastUtil.showMsg(this, "保存成功！");
                // The temp file is deleted only after a successful copy; on failure it stays in
                // TEMP_PATH.
                tmpFile.delete();
            } else {
                ToastUtil.showMsg(this, "保存失败：" + s);
            }
        } else {
            ToastUtil.showMsg(this, "保存失败：文件不存在！");
        }
    }

    @Override
    protected void onDestroy() {
        if (mCompositeDisposable != null) {
            // clear drops the current subscriptions and dispose also rejects any added later, so
            // late callbacks from getQr or refreshUserImage do not reach the destroyed views.
            mCompositeDisposable.clear();
            mCompositeDisposable.dispose();
        }
        super.onDestroy();
    }
}
