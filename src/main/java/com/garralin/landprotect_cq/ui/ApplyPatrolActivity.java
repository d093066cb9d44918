/*
 * Collects a patroller application in a fixed order. A region must come first, chosen through
 * RegionSelectActivity and received in onActivityResult. The presenter then fetches the
 * organisations, roles and villages for that region, and the user picks them in a popup or
 * dialogs. submit checks every required field before handing the form to the presenter. Choosing a
 * different region discards the organisation, role and villages picked for the old one. The fields
 * region, dept, role and communities are the shared state that the callbacks fill and submit
 * reads; applySuccess closes the screen once the presenter reports success.
 */
package com.garralin.landprotect_cq.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garralin.base.CommonArgs;
import com.garralin.core.base.BaseImmersiveActivity;
import com.garralin.core.util.CollectionUtil;
import com.garralin.core.util.SharedPrefrencesUtil;
import com.garralin.core.util.ToastUtil;
import com.garralin.landprotect_cq.R;
import com.garralin.landprotect_cq.bean.CommunityBean;
import com.garralin.landprotect_cq.bean.DeptBean;
import com.garralin.landprotect_cq.bean.RegionBean;
import com.garralin.landprotect_cq.bean.UserRoleBean;
import com.garralin.landprotect_cq.contract.ApplyPatrolContract;
import com.garralin.landprotect_cq.presenter.ApplyPatrolPresenter;
import com.garralin.landprotect_cq.view.DeptChoosePop;

import java.util.ArrayList;
import java.util.List;

/**
 * Applying to become a grid patroller: the town (region), the organisation there, the post, a role
 * of the region's level and the villages to look after. The application is reviewed by the
 * server's staff.
 */
public class ApplyPatrolActivity extends BaseImmersiveActivity<ApplyPatrolContract.ApplyPatrolPresenterContract, ApplyPatrolContract.ApplyPatrolViewContract>
        implements ApplyPatrolContract.ApplyPatrolViewContract {

    /**
     * Request code that matches the picker's result to this screen in onActivityResult.
     */
    private static final int REQUEST_REGION = 0x41;
    /** Same root and depth as registration. */
    private static final String ROOT_REGION_CODE = "510000";
    private static final int MAX_LEVEL = 5;

    private EditText etRname;
    private TextView tvRegion;
    private TextView tvDept;
    private EditText etPost;
    private TextView tvRole;
    private TextView tvCommunity;

    /**
     * Null until a region comes back from the picker; checkRegion guards each use.
     */
    private RegionBean region;
    /**
     * dept and role stay null until picked and are reset when the region changes; submit will not
     * send while either is null.
     */
    private DeptBean dept;
    private UserRoleBean role;
    /**
     * Final and cleared in place, so the dialog callbacks and submit always share one list; it may
     * still be empty at submit.
     */
    private final List<CommunityBean> communities = new ArrayList<>();

    @Override
    protected ApplyPatrolContract.ApplyPatrolPresenterContract getPresenter() {
        return mPresenter == null ? new ApplyPatrolPresenter() : mPresenter;
    }

    @Override
    public ApplyPatrolContract.ApplyPatrolViewContract getAction() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.lp_activity_apply_patrol;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.lp_title_tv)).setText("申请成为网格巡查员");
        etRname = findViewById(R.id.lp_apply_rname_et);
        tvRegion = findViewById(R.id.lp_apply_region_tv);
        tvDept = findViewById(R.id.lp_apply_dept_tv);
        etPost = findViewById(R.id.lp_apply_post_et);
        tvRole = findViewById(R.id.lp_apply_role_tv);
        tvCommunity = findViewById(R.id.lp_apply_community_tv);
        // Pre-fills the real name from the "user" preferences, empty when none is stored; the user
        // can still edit it.
        etRname.setText((String) SharedPrefrencesUtil.getData(mContext, "user", "rname", ""));
    }

    @Override
    protected void bindClick() {
        findViewById(R.id.lp_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is expected to return RESULT_OK with a RegionBean extra named
                // "region", which onActivityResult reads.
                Intent intent = new Intent(mContext, RegionSelectActivity.class);
                intent.putExtra("maxLevel", MAX_LEVEL);
                intent.putExtra("rootRegionCode", ROOT_REGION_CODE);
                startActivityForResult(intent, REQUEST_REGION);
            }
        });
        tvDept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each lookup needs a region first; without one a toast asks for it and no request
                // is sent.
                if (checkRegion()) {
                    mPresenter.getOrganizationByRegion(region.getCode());
                }
            }
        });
        tvRole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkRegion()) {
                    // Roles depend only on the region's level, not on its code.
                    mPresenter.getUserRoleList(region.getLevel());
                }
            }
        });
        tvCommunity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkRegion()) {
                    mPresenter.getCommunityList(region.getCode());
                }
            }
        });
        findViewById(R.id.lp_apply_submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Shows the toast itself, so callers only return on false.
     */
    private boolean checkRegion() {
        if (region == null) {
            ToastUtil.showMsg(mContext, "请先选择所在政区");
            return false;
        }
        return true;
    }

    /**
     * Checks run in form order and stop at the first gap: name, region, organisation, post, role.
     * Empty text fields also get the focus. Villages are optional.
     */
    private void submit() {
        // Trimmed, so a name made only of spaces counts as empty.
        String rname = etRname.getText().toString().trim();
        String post = etPost.getText().toString().trim();
        if (TextUtils.isEmpty(rname)) {
            ToastUtil.showMsg(mContext, "真实姓名不能为空");
            etRname.requestFocus();
            return;
        }
        if (!checkRegion()) {
            return;
        }
        if (dept == null) {
            ToastUtil.showMsg(mContext, "请选择单位");
            return;
        }
        if (TextUtils.isEmpty(post)) {
            ToastUtil.showMsg(mContext, "岗位不能为空");
            etPost.requestFocus();
            return;
        }
        if (role == null) {
            ToastUtil.showMsg(mContext, "请选择角色");
            return;
        }
        // Joins the village codes with commas: codes 11 and 12 give "11,12", and no villages give
        // an empty string.
        StringBuilder ids = new StringBuilder();
        for (CommunityBean c : communities) {
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(c.getRegionCode());
        }
        // The account name comes from CommonArgs.USERNAME, not from the form.
        mPresenter.applyPatrol(region.getCode(), dept.getOrganizationId(), post, CommonArgs.USERNAME, rname,
                region.getLevel(), role.getId(), ids.toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled picker and a missing result.
        if (requestCode != REQUEST_REGION || resultCode != RESULT_OK || data == null) {
            return;
        }
        // A missing extra gives null, and the result is then ignored.
        RegionBean chosen = (RegionBean) data.getSerializableExtra("region");
        if (chosen == null) {
            return;
        }
        // Regions are compared by code, so picking the same region again keeps the organisation,
        // role and villages already chosen.
        if (region == null || !chosen.getCode().equals(region.getCode())) {
            // Organisation, role and villages belong to the region: a new region clears them.
            dept = null;
            role = null;
            communities.clear();
            tvDept.setText("");
            tvRole.setText("");
            tvCommunity.setText("");
        }
        region = chosen;
        tvRegion.setText(chosen.getName());
    }

    @Override
    public void showDeptPop(List<DeptBean> list) {
        // A null or empty list, which the contract allows when the region has no organisation,
        // shows an error instead of a popup.
        if (CollectionUtil.isEmpty(list)) {
            showErrorMsg("该政区下未找到单位");
            return;
        }
        DeptChoosePop pop = new DeptChoosePop(this, list);
        pop.setOnSelectListener(new DeptChoosePop.OnSelectListener() {
            @Override
            public void OnSelect(DeptBean deptBean) {
                // Only this selection sets dept; the text view just shows its name.
                dept = deptBean;
                tvDept.setText(deptBean.getOrganizationName());
            }
        });
        // Anchored through tvRegion's window, at the bottom of the screen.
        pop.showAtLocation(tvRegion, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void showUserRolePop(final List<UserRoleBean> list) {
        if (CollectionUtil.isEmpty(list)) {
            showErrorMsg("该级别没有可申请的角色");
            return;
        }
        // Items are the role names in list order, so the clicked index maps straight back into
        // list.
        String[] names = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            names[i] = list.get(i).getRoleName();
        }
        new AlertDialog.Builder(mContext)
                .setTitle("选择角色")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // list is final so this listener can still read it after the method has
                        // returned.
                        role = list.get(which);
                        tvRole.setText(role.getRoleName());
                    }
                })
                .show();
    }

    @Override
    public void showCommunityPop(final List<CommunityBean> list) {
        if (CollectionUtil.isEmpty(list)) {
            showErrorMsg("该政区下没有村（社区）");
            return;
        }
        String[] names = new String[list.size()];
        // Starts from the current selection, matched by region code, so reopening the dialog shows
        // earlier picks.
        final boolean[] checked = new boolean[list.size()];
        for (int i = 0; i < list.size(); i++) {
            names[i] = list.get(i).getRegionName();
            // Compares each offered village with each held one: 20 offered and 3 held make 60
            // comparisons.
            for (CommunityBean c : communities) {
                // A held village with a null code never matches.
                if (c.getRegionCode() != null && c.getRegionCode().equals(list.get(i).getRegionCode())) {
                    checked[i] = true;
                }
            }
        }
        new AlertDialog.Builder(mContext)
                .setTitle("选择负责的村（社区）")
                .setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        // Ticks only change the array; communities changes on 确定, so 取消 keeps the
                        // earlier selection.
                        checked[which] = isChecked;
                    }
                })
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Rebuilt from scratch out of the ticked rows in list order, with names
                        // joined by '、' for display. If nothing is ticked, communities is left
                        // empty and the text blank.
                        communities.clear();
                        StringBuilder text = new StringBuilder();
                        for (int i = 0; i < checked.length; i++) {
                            if (checked[i]) {
                                communities.add(list.get(i));
                                if (text.length() > 0) {
                                    text.append('、');
                                }
                                text.append(list.get(i).getRegionName());
                            }
                        }
                        tvCommunity.setText(text.toString());
                    }
                })
                .show();
    }

    @Override
    public void applySuccess() {
        // Closes the screen once the presenter reports success; no result is passed back to the
        // caller.
        ToastUtil.showMsg(mContext, "申请已提交，请等待审核");
        finish();
    }
}
