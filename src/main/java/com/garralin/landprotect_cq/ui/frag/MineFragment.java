/*
 * Shows the signed-in user's personal page inside PersonInfoActivity and routes its taps. initView
 * binds the views and fills the header from CommonArgs and shared preferences. bindClick then asks
 * the presenter for the points balance and the number of unsubmitted tasks, and the answers come
 * back through showJf, showWorkNum and refreshHeadImg. Picking an avatar and scanning a QR code
 * leave through startActivityForResult and return in onActivityResult, which uploads the image or
 * asks the user to confirm a web login. Each balance shown is also broadcast, so other screens can
 * match it.
 */
package com.garralin.landprotect_cq.ui.frag;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garralin.base.CommonArgs;
import com.garralin.core.base.BaseFragment;
import com.garralin.core.navigation.ARouterManager;
import com.garralin.core.util.SharedPrefrencesUtil;
import com.garralin.landprotect_cq.R;
import com.garralin.landprotect_cq.bean.BroadcastFilter;
import com.garralin.landprotect_cq.contract.MineFragContract;
import com.garralin.landprotect_cq.presenter.MineFragPresenter;
import com.garralin.landprotect_cq.ui.ApplyPatrolActivity;
import com.garralin.landprotect_cq.ui.PersonInfoActivity;
import com.garralin.landprotect_cq.ui.QuestionaireActivity;
import com.garralin.landprotect_cq.util.AppInfoUtil;
import com.garralin.landprotect_cq.util.UpdateApkUtil;

/**
 * The personal page shown by PersonInfoActivity: avatar, user, points, unsubmitted tasks, QR web
 * login and the entries to the points, apply-patrol, questionnaire, help and settings pages. Views
 * are bound by MineFragment_ViewBinding.
 */
public class MineFragment extends BaseFragment<MineFragContract.MineFragPresenterContract, MineFragContract.MineFragViewContract>
        implements MineFragContract.MineFragViewContract {

    private static final int REQUEST_PICK_HEAD = 0x32;
    /** Same request code MainActivity uses for the scanner. */
    private static final int REQUEST_CODE_SCAN = 0x74;

    /** Names of the server's web pages (web-info list GDBHGZBAPP). */
    static final String WEB_QUESTIONNAIRE = "GDBHGZ_WJDC";
    static final String WEB_HELP = "GDBHGZ_SYBZ";
    static final String WEB_ADDRESS = "GDBHGZ_SHDZ";

    ImageView ivUserIcon;
    TextView tvUsername;
    TextView tvUserId;
    View mineApplyPatrol;
    TextView mineJfTv;
    View mineWork;
    TextView mineWorkNumTv;

    private Unbinder unbinder;

    @Override
    protected int getLayout() {
        return R.layout.lp_fragment_mine;
    }

    @Override
    protected MineFragContract.MineFragPresenterContract getPresenter() {
        // Keeps one presenter: a new one is made only while none exists yet.
        return mPresenter == null ? new MineFragPresenter() : mPresenter;
    }

    @Override
    public MineFragContract.MineFragViewContract getAction() {
        return this;
    }

    @Override
    protected void initView() {
        // Binding must come first, because tvUserId, ivUserIcon and mineApplyPatrol below stay
        // null until it runs.
        unbinder = ButterKnife.bind(this, rootView);
        ((TextView) rootView.findViewById(R.id.lp_title_tv)).setText("我的");
        // A null USERNAME shows as an empty account instead of the text null.
        tvUserId.setText("账号：" + (CommonArgs.USERNAME == null ? "" : CommonArgs.USERNAME));
        ((TextView) rootView.findViewById(R.id.mine_version_tv)).setText("V" + AppInfoUtil.getVersionName(getActivity()));
        PersonInfoActivity.loadHead(ivUserIcon, CommonArgs.USER_ICON_URL);
        // Applying is for users who are not yet grid patrollers.
        mineApplyPatrol.setVisibility(isPatroller() ? View.GONE : View.VISIBLE);
    }

    /** Also on coming back from 修改姓名: the header shows the current name. */
    @Override
    public void onResume() {
        super.onResume();
        // The name is read on every resume rather than once in initView, so a name changed on
        // another page shows on return. An empty stored name falls back to the login name.
        String rname = (String) SharedPrefrencesUtil.getData(getActivity(), "user", "rname", "");
        tvUsername.setText(TextUtils.isEmpty(rname) ? CommonArgs.USERNAME : rname);
    }

    private boolean isPatroller() {
        // Without a stored roleFlag the user counts as no patroller, so the apply entry is shown.
        return (boolean) SharedPrefrencesUtil.getData(getActivity(), "user", "roleFlag", false);
    }

    @Override
    protected void bindClick() {
        rootView.findViewById(R.id.lp_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // The first balance and task count are requested here, and the answers arrive later
        // through showJf and showWorkNum.
        mPresenter.getJf();
        mPresenter.getWorkNum();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the balance is refreshed when the page is shown again, not the task count. The
        // presenter check keeps a call from running before setup.
        if (!hidden && mPresenter != null) {
            mPresenter.getJf();
        }
    }

    void onClick(View v) {
        Activity activity = getActivity();
        // Taps do nothing unless the host is PersonInfoActivity, since several entries call its
        // methods.
        if (!(activity instanceof PersonInfoActivity)) {
            return;
        }
        PersonInfoActivity host = (PersonInfoActivity) activity;
        int id = v.getId();
        if (id == R.id.mine_user_iv) {
            // Opens the system image picker, and the chosen image comes back to onActivityResult
            // under REQUEST_PICK_HEAD.
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK_HEAD);
        } else if (id == R.id.mine_user_info) {
            host.showInfoPanel("个人信息");
        } else if (id == R.id.mine_setting) {
            host.showInfoPanel("账号与设置");
        } else if (id == R.id.mine_qr_iv) {
            // The scanner's result comes back under REQUEST_CODE_SCAN, with the scanned text in
            // the extra codedContent.
            startActivityForResult(ARouterManager.getInstance().startToScanQR(), REQUEST_CODE_SCAN);
        } else if (id == R.id.mine_jf) {
            host.showJf();
        } else if (id == R.id.mine_dh) {
            host.showJfDh();
        } else if (id == R.id.mine_work) {
            // The task list module (tag 3) holds the unsubmitted tasks.
            host.openModule(3);
        } else if (id == R.id.mine_apply_patrol) {
            startActivity(new Intent(activity, ApplyPatrolActivity.class));
        } else if (id == R.id.mine_questionnaire) {
            QuestionaireActivity.startWithName(activity, "问卷调查", WEB_QUESTIONNAIRE);
        } else if (id == R.id.mine_help) {
            QuestionaireActivity.startWithName(activity, "使用帮助", WEB_HELP);
        } else if (id == R.id.mine_address) {
            QuestionaireActivity.startWithName(activity, "收货地址", WEB_ADDRESS);
        } else if (id == R.id.mine_version) {
            checkVersion(activity);
        }
    }

    /** Uses the version answer the splash fetched (DataHolder "appinfo"). */
    private void checkVersion(Activity activity) {
        if (UpdateApkUtil.needUpdate(activity)) {
            UpdateApkUtil.processVersion(activity);
        } else {
            showSuccessMsg("当前已是最新版本 V" + AppInfoUtil.getVersionName(activity));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or scan, or one without data, is ignored for both request codes.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_PICK_HEAD) {
            // The picked image is first copied to a local path. A null path means it could not be
            // read, and then nothing is uploaded.
            String path = PersonInfoActivity.copyPickedHead(getActivity(), data.getData());
            if (path == null) {
                showErrorMsg("读取图片失败");
            } else {
                mPresenter.uploadHead(path);
            }
        } else if (requestCode == REQUEST_CODE_SCAN) {
            String content = data.getStringExtra("codedContent");
            // A web login QR code reads "login:<token>".
            if (content != null && content.startsWith("login:") && content.split(":").length > 1) {
                final String token = content.split(":")[1];
                new AlertDialog.Builder(getActivity())
                        .setTitle("确认登录?")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The login is sent only after the user confirms; Cancel just
                                // closes the dialog.
                                mPresenter.loginQRCode(token);
                            }
                        })
                        .show();
            } else {
                showErrorMsg("无法识别的二维码");
            }
        }
    }

    @Override
    public void refreshHeadImg(String path) {
        // Stores the new head address, then shows the cached file head_<USERID>.jpg from the cache
        // directory when it exists, otherwise the stored icon URL.
        PersonInfoActivity.saveHeadUrl(getActivity(), path);
        java.io.File local = new java.io.File(getActivity().getCacheDir(), "head_" + CommonArgs.USERID + ".jpg");
        PersonInfoActivity.loadHead(ivUserIcon, local.exists() ? local.getAbsolutePath() : CommonArgs.USER_ICON_URL);
    }

    @Override
    public void showJf(int jf) {
        // The answer may arrive after the views are unbound, so the text is set only while
        // mineJfTv exists. The broadcast goes out either way.
        if (mineJfTv != null) {
            mineJfTv.setText(String.valueOf(jf));
        }
        // MainActivity's top bar shows the same balance.
        Intent intent = new Intent(BroadcastFilter.JF_CHANGE);
        intent.putExtra("jf", jf);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    @Override
    public void showWorkNum(int num) {
        if (mineWorkNumTv != null) {
            mineWorkNumTv.setText(String.valueOf(num));
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinds before the base class tears down the view, and only once, since a second unbind
        // throws.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
