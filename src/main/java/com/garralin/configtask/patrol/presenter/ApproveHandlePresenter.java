/*
 * Runs the approval actions for a map patch (图斑) against the patrol server. The actions are
 * checking the next approver, submitting an approval record, rejecting a task and pushing to the
 * enforcement system. Each builds a Retrofit `PatrolApi` call, moves the result to the main thread
 * through `RxUtil.transToMain` and registers it with `addSubscribe`. The success consumer treats a
 * case-insensitive "ok" `status` as success and otherwise shows the server's `message`. Every
 * outcome calls `stateMain` to clear the loading state. `checkAuditUser` does not submit anything
 * itself: it hands the action type and a confirmation title to the view through `submitApprove`.
 */
package com.garralin.configtask.patrol.presenter;

import android.text.TextUtils;

import com.garralin.base.CommonArgs;
import com.garralin.configtask.patrol.PatrolArgs;
import com.garralin.configtask.patrol.api.PatrolApi;
import com.garralin.configtask.patrol.contract.ApproveHandleContract;
import com.garralin.configtasklib.patrol.bean.ApproveRecordBean;
import com.garralin.core.base.RxPresenter;
import com.garralin.configtasklib.net.NetManager;
import com.garralin.core.util.NetworkUtils;
import com.garralin.core.util.RxUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:处理审批
 */
public class ApproveHandlePresenter extends RxPresenter<ApproveHandleContract.ApproveHandleViewContract, ApproveHandleContract.ApproveHandleModelContract, ApproveHandleContract.ApproveHandlePresenterContract>
        implements ApproveHandleContract.ApproveHandlePresenterContract {
    /**
     * 检测审批用户
     *
     * @param tbId 图斑标识
     * @param type 2流转3驳回
     */
    @Override
    public void checkAuditUser(String tbId, final int type) {
        // The offline-login check runs before the connectivity check, so an offline login reports
        // the offline message even when a network is present. Both early exits call `stateMain`
        // first, so no loading state is left showing.
        if (CommonArgs.IS_ONLINE_LOGIN == false) {
            getView().stateMain();
            getView().showErrorMsg("离线登录状态，不支持使用该功能!");
            return;
        }
        if (!NetworkUtils.isConnectInternet(getView().getContxt())) {
            getView().stateMain();
            getView().showErrorMsg("当前网络连接不可用，请打开网络后再重试！");
            return;
        }

        // The code sends a mapped number, not `type`. For forwarding (2) with
        // `PatrolArgs.userRole` greater than 0, it sends `userRole + 1`, so role 3 sends 4.
        // Otherwise it sends `type - 1`, so forwarding with role 0 sends 1 and rejecting (3) sends
        // 2.
        getView().stateLoading();
        addSubscribe(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(PatrolApi.class)
                .checkAuditUser(tbId, type == 2 && PatrolArgs.userRole > 0 ? PatrolArgs.userRole + 1 : type - 1)
                .compose(RxUtil.<JsonObject>transToMain())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject json) throws Exception {
                        // If `status` or `message` is absent, `get` returns null and the call
                        // throws. RxJava 2 passes an exception thrown in this consumer to the
                        // error consumer below.
                        getView().stateMain();
                        if ("ok".equalsIgnoreCase(json.get("status").getAsString())) {
                            // Any type other than 2 gets the reject title. The title stays at this
                            // default when `data` is JSON null, is an empty array, or has an empty
                            // `rolename`.
                            String title = type == 2 ? "确认流转吗" : "确认驳回吗";
                            if (!json.get("data").isJsonNull()) {
                                JsonArray jsonArray = json.get("data").getAsJsonArray();
                                if (jsonArray.size() > 0) {
                                    // Only the first entry's `rolename` is read. Any further
                                    // entries are ignored.
                                    String object = jsonArray.get(0).getAsJsonObject().get("rolename").getAsString();
                                    if (!TextUtils.isEmpty(object)) {
                                        // The role name is added to the title only for types 2 and
                                        // 3. Any other type keeps the generic title.
                                        if (type == 2) {
                                            title = "确认流转至" + object;
                                        } else if (type == 3) {
                                            title = "确认驳回至" + object;
                                        }
                                    }
                                }
                            }
                            // The original `type` is passed back so the view knows which action
                            // the confirmation title belongs to.
                            getView().submitApprove(type, title);
                        } else {
                            String s = json.get("message").getAsString();
                            getView().showErrorMsg(s);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A transport or parsing failure clears the loading state and shows the
                        // throwable's own message.
                        getView().stateMain();
                        getView().showErrorMsg(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void submitApproveRecord(final String taskid, final String tbid, final String approveUser, final String description, final int nextstep,
                                    final int option, final String remark, final int sjlx, final int stepindex, final String stepname, final int userRole,
                                    final ApproveRecordBean recordBean, final int handleType) {
        // The request body is a JSON object whose keys match the parameter names. On Android,
        // `put` with a null string removes the key, so null arguments are left out of the body.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("taskid", taskid);
            jsonObject.put("tbid", tbid);
            jsonObject.put("approveUser", approveUser);
            jsonObject.put("description", description);
            jsonObject.put("nextstep", nextstep);
            jsonObject.put("option", option);
            jsonObject.put("remark", remark);
            jsonObject.put("sjlx", sjlx);
            jsonObject.put("stepindex", stepindex);
            jsonObject.put("stepname", stepname);
            jsonObject.put("userRole", userRole);
        } catch (JSONException e) {
            e.printStackTrace();
            // The error is shown before `stateLoading` has been called, so this exit needs no
            // `stateMain`.
            getView().showErrorMsg("参数组织失败:" + e.getMessage());
            return;
        }
        // Loading starts only after the body has been built successfully.
        getView().stateLoading();
        final String jsonStr = jsonObject.toString();
        // The serialized object is sent as a UTF-8 JSON request body rather than as form or query
        // fields.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        addSubscribe(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(PatrolApi.class)
                .submitApproveRecord(body)
                .compose(RxUtil.<JsonObject>transToMain())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject json) throws Exception {
                        getView().stateMain();
                        if ("ok".equalsIgnoreCase(json.get("status").getAsString())) {
                            // `recordBean` and `handleType` are not sent to the server. They are
                            // passed back unchanged so the view can tell which record and action
                            // succeeded.
                            getView().submitSuccess(recordBean, handleType);
                        } else {
                            String s = json.get("message").getAsString();
                            getView().showErrorMsg(s);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().stateMain();
                        getView().showErrorMsg(throwable.getMessage());
                    }
                }));
    }

    /**
     * 驳回
     */
    @Override
    public void rejectTask(String taskId, String tbId, final String remark, String userName, String stepName, final ApproveRecordBean recordBean, final int handleType) {
        // This method does no offline or connectivity check. Without a network, the failure
        // arrives through the error consumer.
        getView().stateLoading();
        addSubscribe(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(PatrolApi.class)
                .rejectTask(taskId, tbId, remark, userName, stepName)
                .compose(RxUtil.<JsonObject>transToMain())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject json) throws Exception {
                        getView().stateMain();
                        if ("ok".equalsIgnoreCase(json.get("status").getAsString())) {
                            // On success, `rejectTask` reports through the same `submitSuccess`
                            // callback as `submitApproveRecord`, with the caller's record and
                            // handle type.
                            getView().submitSuccess(recordBean, handleType);
                        } else {
                            String s = json.get("message").getAsString();
                            getView().showErrorMsg(s);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().stateMain();
                        getView().showErrorMsg(throwable.getMessage());
                    }
                }));
    }

    /**
     * 推送执法系统接口
     */
    @Override
    public void pushApprove(String taskId, String tbId) {
        // This method does no offline or connectivity check either.
        getView().stateLoading();
        addSubscribe(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(PatrolApi.class)
                .pushApprove(taskId, tbId)
                .compose(RxUtil.<JsonObject>transToMain())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject json) throws Exception {
                        getView().stateMain();
                        if ("ok".equalsIgnoreCase(json.get("status").getAsString())) {
                            // Success only shows a fixed message. No record or handle type is
                            // reported back to the view.
                            getView().showSuccessMsg("推送执法系统成功");
                        } else {
                            String s = json.get("message").getAsString();
                            getView().showErrorMsg(s);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().stateMain();
                        getView().showErrorMsg(throwable.getMessage());
                    }
                }));
    }

    @Override
    protected ApproveHandleContract.ApproveHandleModelContract getModel() {
        return null;
    }

    @Override
    public ApproveHandleContract.ApproveHandlePresenterContract getAction() {
        return null;
    }
}
