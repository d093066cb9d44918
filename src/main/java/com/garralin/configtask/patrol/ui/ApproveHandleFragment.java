/*
 * Shows an inspection task's approval records and results in two lists and, when the task awaits
 * review, an approval form whose choices decide which single bottom button is visible. The
 * constructor copies the incoming lists, and initView then binds them to adapters and sets the
 * form's starting state. Clicking an opinion or handling-type option updates the selection flags
 * and calls showEndBtnType. A bottom button runs showApproveTips, which requires a remark and then
 * either opens the confirmation dialog in submitApprove or asks the presenter to check the next
 * audit user. On confirmation getData builds an ApproveRecordBean from the selections,
 * submitAndPush maps userApproveLevel to a step and calls the presenter, and submitSuccess hides
 * the form and prepends the new record.
 */
package com.garralin.configtask.patrol.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garralin.base.CommonArgs;
import com.garralin.configtask.R;
import com.garralin.configtask.patrol.adapter.ApproveRecordAdapter;
import com.garralin.configtask.patrol.adapter.ApproveResultAdapter;
import com.garralin.configtask.patrol.bean.ApproveResultBean;
import com.garralin.configtask.patrol.contract.ApproveHandleContract;
import com.garralin.configtask.patrol.presenter.ApproveHandlePresenter;
import com.garralin.configtask.ui.widget.LogoffDialog2;
import com.garralin.configtasklib.patrol.bean.ApproveRecordBean;
import com.garralin.configtasklib.widget.scrollview.ScrollLayout;
import com.garralin.core.base.BaseFragment;
import com.garralin.core.databus.RxBus;
import com.garralin.core.util.CollectionUtil;
import com.garralin.core.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own view contract: getAction returns this, and the presenter created by getPresenter
 * is reached through mPresenter.
 */
public class ApproveHandleFragment extends BaseFragment<
    ApproveHandleContract.ApproveHandlePresenterContract,
    ApproveHandleContract.ApproveHandleViewContract> implements ApproveHandleContract.ApproveHandleViewContract{

    /**
     * Filled from the constructor argument; submitSuccess inserts each newly confirmed record at
     * index 0, so the newest record appears first.
     */
    private List<ApproveRecordBean> stepBeans = new ArrayList<>();//用于显示审批记录
    private List<ApproveResultBean> resultBeans = new ArrayList<>();//审批结果
    private String bizId;//详情
    private String tbId;//详情
    /**
     * Only the value 2 shows the approval form and bottom bar in initData; any other value,
     * including the 0 of the no-argument constructor, hides both.
     */
    private int approveState;//审批状态
    /**
     * Drives both the button choice and the step mapping. Levels 2 to 6 map to steps 1 to 5 in
     * submitAndPush. Level 6 differs throughout: the handling-type section is not revealed on
     * agree, its yes option starts selected, and pressing next skips the audit-user check.
     */
    private int userApproveLevel;//当前用户审核层级
    private int handelState;//处理状态
    private View view_handle;
    private View iv_shyj_yes,view_shyj_yes;
    private View iv_shyj_no,view_shyj_no;
    private View iv_shyj_zjbz,view_shyj_zjbz;
    private View view_sjlx,view_sjlx_child1;
    private View iv_sjlx_yes,view_sjlx_yes;
    private View iv_sjlx_no,view_sjlx_no;
    private View view_sjlx_ycz,iv_sjlx_ycz,tv_sjlx_ycz;
    private EditText et_desc;
    private RecyclerView recordRecyclerView;//审批记录
    private RecyclerView resultRecyclerView;//审批结果
    private ApproveRecordAdapter approveRecordAdapter;
    private ApproveResultAdapter approveResultAdapter;
    private View bottom_action,bottom_approve_end,bottom_approve_next,bottom_approve_back;//底部操作按钮

    /**
     * Used when the system recreates this fragment. The lists stay empty and approveState 0 hides
     * the form.
     */
    public ApproveHandleFragment() {
    }

    /**
     * Copies non-empty lists into this fragment's own lists, so null or empty arguments simply
     * leave them empty instead of failing.
     */
    public ApproveHandleFragment(String bizId,String tbId, List<ApproveRecordBean> stepBeans,
                                 List<ApproveResultBean> resultBeans,int approveState,
                                 int userApproveLevel,int handelState) {
        if(CollectionUtil.isNotEmpty(stepBeans)) {
            this.stepBeans.addAll(stepBeans);
        }
        if(CollectionUtil.isNotEmpty(resultBeans)) {
            this.resultBeans.addAll(resultBeans);
        }
        this.bizId = bizId;
        this.tbId = tbId;
        this.approveState = approveState;
        this.userApproveLevel = userApproveLevel;
        this.handelState = handelState;
    }

    @Override
    protected ApproveHandleContract.ApproveHandlePresenterContract getPresenter() {
        return new ApproveHandlePresenter();
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_approve_handle;
    }


    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy.
        RxBus.getInstance().register(this);
        view_handle = rootView.findViewById(R.id.view_handle);
        view_shyj_yes = rootView.findViewById(R.id.view_shyj_yes);
        iv_shyj_yes = rootView.findViewById(R.id.iv_shyj_yes);
        view_shyj_no = rootView.findViewById(R.id.view_shyj_no);
        iv_shyj_no = rootView.findViewById(R.id.iv_shyj_no);
        view_shyj_zjbz = rootView.findViewById(R.id.view_shyj_zjbz);
        iv_shyj_zjbz = rootView.findViewById(R.id.iv_shyj_zjbz);
        view_sjlx = rootView.findViewById(R.id.view_sjlx);
        view_sjlx_child1 = rootView.findViewById(R.id.view_sjlx_child1);
        view_sjlx_yes = rootView.findViewById(R.id.view_sjlx_yes);
        iv_sjlx_yes = rootView.findViewById(R.id.iv_sjlx_yes);
        view_sjlx_no = rootView.findViewById(R.id.view_sjlx_no);
        iv_sjlx_no = rootView.findViewById(R.id.iv_sjlx_no);
        view_sjlx_ycz = rootView.findViewById(R.id.view_sjlx_ycz);
        tv_sjlx_ycz = rootView.findViewById(R.id.tv_sjlx_ycz);
        iv_sjlx_ycz = rootView.findViewById(R.id.iv_sjlx_ycz);
        et_desc = rootView.findViewById(R.id.et_desc);
        recordRecyclerView = rootView.findViewById(R.id.recycler_record);
        recordRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        resultRecyclerView = rootView.findViewById(R.id.recycler_result);
        resultRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        bottom_action = rootView.findViewById(R.id.bottom_action);
        bottom_approve_end = rootView.findViewById(R.id.bottom_approve_end);
        bottom_approve_next = rootView.findViewById(R.id.bottom_approve_next);
        bottom_approve_back = rootView.findViewById(R.id.bottom_approve_back);
        // Must run after every findViewById above, because initRecycler uses the RecyclerViews and
        // initData sets the bottom buttons and form visibility.
        initRecycler();
        initData();
    }

    @Override
    protected void bindClick() {
        // Agree: for levels above 0 other than 6, reveals the handling-type section and shows the
        // escalate button (type 2) if the "no" handling icon is already selected. All other cases
        // show the end button (type 1).
        view_shyj_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_shyj_yes.setSelected(true);
                iv_shyj_no.setSelected(false);
                iv_shyj_zjbz.setSelected(false);
                int btnType = 1;
                if(userApproveLevel > 0 && userApproveLevel != 6){
                    view_sjlx.setVisibility(View.VISIBLE);
                    view_sjlx_child1.setVisibility(View.VISIBLE);
                    if(iv_sjlx_no.isSelected()){
                        btnType = 2;
                    }
                }
                else if (userApproveLevel == 6){

                }
                //设置底部按钮
                showEndBtnType(btnType);

            }
        });
        // Disagree hides the handling-type section and always shows the end button.
        view_shyj_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_shyj_yes.setSelected(false);
                iv_shyj_no.setSelected(true);
                iv_shyj_zjbz.setSelected(false);
                view_sjlx.setVisibility(View.GONE);
                //设置底部按钮
                showEndBtnType(1);
            }
        });
        // Agree-with-correction hides the handling-type section. Levels 2 through 6 get the reject
        // button (type 3); any other level, such as 1, gets the end button.
        view_shyj_zjbz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_shyj_yes.setSelected(false);
                iv_shyj_no.setSelected(false);
                iv_shyj_zjbz.setSelected(true);
                view_sjlx.setVisibility(View.GONE);
                int btnType = 1;
                if(userApproveLevel == 2 || userApproveLevel == 3 || userApproveLevel == 4||
                        userApproveLevel == 5 || userApproveLevel == 6){
                    btnType = 3;
                }
                //设置底部按钮
                showEndBtnType(btnType);
            }
        });
        // Handling type "yes" always leads to the end button.
        view_sjlx_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view_sjlx_yes.setSelected(true);
                view_sjlx_no.setSelected(false);
                view_sjlx_ycz.setSelected(false);
                //设置底部按钮
                showEndBtnType(1);
            }
        });
        // Handling type "no" escalates (type 2) for levels above 0 except 6; level 6 and levels of
        // 0 or below keep the end button.
        view_sjlx_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view_sjlx_yes.setSelected(false);
                view_sjlx_no.setSelected(true);
                view_sjlx_ycz.setSelected(false);
                int btnType = 1;
                if(userApproveLevel > 0 && userApproveLevel != 6){
                    btnType = 2;
                }
                //设置底部按钮
                showEndBtnType(btnType);
            }
        });
        // This option toggles its own selection instead of forcing it on, so a second click clears
        // it, while the button is reset to end either way.
        view_sjlx_ycz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view_sjlx_yes.setSelected(false);
                view_sjlx_no.setSelected(false);
                view_sjlx_ycz.setSelected(!view_sjlx_ycz.isSelected());
                //设置底部按钮
                showEndBtnType(1);
            }
        });
        // Each bottom button passes its own type to showApproveTips: 1 for end, 2 for escalate
        // (next) and 3 for reject (back).
        bottom_approve_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showApproveTips(1);
            }
        });
        bottom_approve_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showApproveTips(2);
            }
        });
        bottom_approve_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showApproveTips(3);
            }
        });
    }

    /**
     * Called from initView once both RecyclerViews have layout managers; each adapter receives
     * this fragment's own list field.
     */
    private void initRecycler(){
        //审批记录
        approveRecordAdapter = new ApproveRecordAdapter();
        approveRecordAdapter.setDatas(stepBeans);
        recordRecyclerView.setAdapter(approveRecordAdapter);
        //审核结果
        approveResultAdapter = new ApproveResultAdapter();
        approveResultAdapter.setDatas(resultBeans);
        resultRecyclerView.setAdapter(approveResultAdapter);
    }

    /**
     * At level 6 the handling-type "yes" starts selected and the end button is shown. For every
     * level, the local-handling option starts cleared.
     */
    private void initData(){
        //初始化审核结果
        if(userApproveLevel == 6){
            view_sjlx_yes.setSelected(true);
            view_sjlx_no.setSelected(false);
            //设置底部按钮
            showEndBtnType(1);
        }
        view_sjlx_ycz.setSelected(false);

        if(approveState == 2){//待审核
            //待审核状态显示审批控件，其他情况隐藏
            view_handle.setVisibility(View.VISIBLE);
            bottom_action.setVisibility(View.VISIBLE);
        }
        else{
            view_handle.setVisibility(View.GONE);
            bottom_action.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the record from the form, or shows an error and returns null. Option is 1 for agree,
     * 2 for disagree and 3 for agree-with-correction, and option 3 also requires a non-empty
     * remark. The handling type is read only while its section is visible: the yes, no and local
     * icons give sjlx 0, 1 and 2. If none is selected, levels above 0 except 6 are refused, while
     * level 6 leaves sjlx unset.
     */
    public ApproveRecordBean getData(){
        ApproveRecordBean data = new ApproveRecordBean();
        // A null text becomes an empty string, so the remark set here is never null.
        data.setRemark(et_desc.getText() != null ? et_desc.getText().toString() : "");
        if(iv_shyj_yes.isSelected()){//审核意见：同意
            data.setOption(1);
        }else if(iv_shyj_no.isSelected()){//审核意见：不同意
            data.setOption(2);
        }else if(iv_shyj_zjbz.isSelected()){//审核意见：不同意，请补正
            data.setOption(3);
            if(et_desc.getText() == null || TextUtils.isEmpty(et_desc.getText().toString())){
                showErrorMsg("请填写审核意见");
                return null;
            }
        }else{
            showErrorMsg("请选择审核结果");
            return null;
        }
        if(view_sjlx.getVisibility() == View.VISIBLE){
            //是否上级督办
            if(iv_sjlx_yes.isSelected()){
                data.setSjlx(0);
            }else if(iv_sjlx_no.isSelected()){//是否上报市级
                data.setSjlx(1);
            }else if(iv_sjlx_ycz.isSelected()){//退给乡级自行处置
                data.setSjlx(2);
            }else{
                if(userApproveLevel > 0 && userApproveLevel != 6) {
                    showErrorMsg("请选择处置结果");
                    return null;
                }
            }
        }
        return data;
    }

    /**
     * 底部显示操作按钮
     * @param type 1：审批完成，2：升级，3：驳回
     */
    public void showEndBtnType(int type){
        // Types 1 to 3 each leave exactly one of the three buttons visible; any other value leaves
        // the buttons as they were.
        if(type == 1){
            bottom_approve_end.setVisibility(View.VISIBLE);
            bottom_approve_next.setVisibility(View.GONE);
            bottom_approve_back.setVisibility(View.GONE);
        }else if(type == 2){
            bottom_approve_end.setVisibility(View.GONE);
            bottom_approve_next.setVisibility(View.VISIBLE);
            bottom_approve_back.setVisibility(View.GONE);
        }else if(type == 3){
            bottom_approve_end.setVisibility(View.GONE);
            bottom_approve_next.setVisibility(View.GONE);
            bottom_approve_back.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 提示结束还是同意
     */
    private void showApproveTips(int type){
        // A remark is required for every button, so even a plain agree or disagree cannot proceed
        // with an empty description.
        if(et_desc.getText() == null || TextUtils.isEmpty(et_desc.getText().toString())){
            showErrorMsg("请填写审核意见");
            return;
        }
        // End (type 1), and escalate at level 6, go straight to the confirmation dialog. For
        // example, level 6 pressing next gives type 2 and opens the dialog. Every other case, such
        // as level 3 escalating or any rejection, goes to the presenter's audit-user check with
        // tbId.
        if(type == 1 || (userApproveLevel == 6 && type == 2)){
            if(type == 1){
                submitApprove(type,"确认结束吗");

            }else{
                submitApprove(type,"确认结束吗");
            }
        }else{
            //查看下一个用户是否为空
            mPresenter.checkAuditUser(tbId,type);
        }


    }

    @Override
    public void submitApprove(int type,String tips) {
        // The dialog is dismissed before getData runs, so validation errors appear after it
        // closes, and a null result stops the submission. Cancel only dismisses.
        LogoffDialog2 dialog = new LogoffDialog2(getContext(), null,
                tips, 2);
        dialog.setOnDialogListener(new LogoffDialog2.OnDialogListener() {
            @Override
            public void setConfirm(LogoffDialog2 logoffDialog) {
                logoffDialog.dismiss();
                ApproveRecordBean approveRecordBean = getData();
                if(approveRecordBean == null){
                    return;
                }
                //提交并推送
                submitAndPush(type,approveRecordBean);
            }

            @Override
            public void setcancel(LogoffDialog2 logoffDialog) {
                logoffDialog.dismiss();
            }
        });
        dialog.setOperateStr("否", "是");
        dialog.show();
        dialog.setWidth(0.85);
    }

    /**
     * Maps the level to the step being recorded. Levels 2 to 5 overwrite sjlx with level + 1 and
     * use stepIndex level − 1 with the matching step name. Level 6 uses index 5 and keeps sjlx.
     * Example: level 4 gives sjlx 5 and stepIndex 3, and the presenter receives 4 as the next
     * step. When sjlx is 2, or the level is outside 2 to 6, stepIndex stays 0 and stepName stays
     * empty.
     */
    private void submitAndPush(int type,ApproveRecordBean approveRecordBean){
        String stepName = "";
        int stepIndex = 0;

        if(approveRecordBean.getSjlx() != 2){//退给乡级自行处置时不设置审核步骤
            if(userApproveLevel == 2){
                approveRecordBean.setSjlx(3);
                stepIndex = 1;
                stepName = "村级田长审核";
            }else if(userApproveLevel == 3){
                approveRecordBean.setSjlx(4);
                stepIndex = 2;
                stepName = "乡级审核员审核";
            }else if(userApproveLevel == 4){
                approveRecordBean.setSjlx(5);
                stepIndex = 3;
                stepName = "县级审核员审核";
            }else if(userApproveLevel == 5){
                approveRecordBean.setSjlx(6);
                stepIndex = 4;
                stepName = "市级审核员审核";
            }else if(userApproveLevel == 6){
                stepIndex = 5;
                stepName = "省级审核员审核";
            }
        }


        // End and escalate share one submit call that passes both stepIndex + 1 and stepIndex.
        // Reject passes only the remark, user, step name and record.
        if(type == 1 || type == 2){//结束或升级
            mPresenter.submitApproveRecord(bizId,tbId, CommonArgs.USERNAME,approveRecordBean.getDescription(),
                    stepIndex + 1,approveRecordBean.getOption(),approveRecordBean.getRemark(),
                    approveRecordBean.getSjlx(),stepIndex,stepName,userApproveLevel,approveRecordBean,type);
        }else if(type == 3){//驳回
            mPresenter.rejectTask(bizId,tbId,approveRecordBean.getRemark(),CommonArgs.USERNAME,
                    stepName,approveRecordBean,type);
        }
    }

    @Override
    public void submitSuccess(ApproveRecordBean recordBean,int type) {
        // Broadcasts a refresh of approval lists on the bus, then hides the form and buttons,
        // stamps the current user on the returned record and puts it at the top of the record
        // list.
        RxBus.getInstance().sendDataActoin("all", "refreshApproveList");
        showSuccessMsg("确认完成!");
        view_handle.setVisibility(View.GONE);
        bottom_action.setVisibility(View.GONE);
        if(recordBean != null && approveRecordAdapter != null) {
            recordBean.setApproveUser(CommonArgs.USERNAME);
            stepBeans.add(0,recordBean);
            approveRecordAdapter.notifyDataSetChanged();
        }
        if(recordBean != null && type == 1) {
            recordBean.getOption();
        }
    }

    /**
     * 底部按钮处理
     */
    public void onScrollChange(ScrollLayout.Status currentStatus,int height){
        // Returns early before the bottom bar is found or once there is no context. The bar keeps
        // a 5dp bottom margin when the scroll layout is closed or exited, and is raised by height
        // pixels when opened: for example, height 300 gives 300 plus 5dp converted to pixels.
        if(bottom_action == null || getContext() == null){
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottom_action.getLayoutParams();
        if(currentStatus == ScrollLayout.Status.CLOSED){
            layoutParams.setMargins(layoutParams.leftMargin,layoutParams.topMargin,layoutParams.rightMargin,
                    DensityUtil.dip2px(getContext(),5f));
        }else if(currentStatus == ScrollLayout.Status.OPENED){
            layoutParams.setMargins(layoutParams.leftMargin,layoutParams.topMargin,layoutParams.rightMargin,
                    DensityUtil.dip2px(getContext(),5f) + height);
        }else if(currentStatus == ScrollLayout.Status.EXIT){
            layoutParams.setMargins(layoutParams.leftMargin,layoutParams.topMargin,layoutParams.rightMargin,
                    DensityUtil.dip2px(getContext(),5f));
        }

        // Reassigning the params requests a new layout, which is what applies the changed margin.
        bottom_action.setLayoutParams(layoutParams);

    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, matching the register call in initView.
        RxBus.getInstance().unRegister(this);
        super.onDestroy();
    }


    @Override
    public ApproveHandleContract.ApproveHandleViewContract getAction() {
        return this;
    }
}
