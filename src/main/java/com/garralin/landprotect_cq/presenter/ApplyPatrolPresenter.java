/*
 * Presenter for a patrol application form. Each of the four request methods first checks the
 * online-login flag and the base URL in CommonArgs, then shows the view's loading state. It then
 * builds one Retrofit API from NetManager for that base URL and passes the resulting Disposable to
 * addSubscribe. A status of "ok", compared without case, goes to a view callback. Any other status
 * is thrown as an exception, so the single error consumer reports server and network failures
 * alike. The department, role and village lookups fill popups, and applyPatrol submits the chosen
 * values.
 */
package com.garralin.landprotect_cq.presenter;

import android.text.TextUtils;

import com.garralin.base.CommonArgs;
import com.garralin.core.base.RxPresenter;
import com.garralin.core.net.HttpResponse;
import com.garralin.configtasklib.net.NetManager;
import com.garralin.core.util.RxJavaUtil;
import com.garralin.core.util.RxUtil;
import com.garralin.landprotect_cq.api.RegionApi;
import com.garralin.landprotect_cq.api.RegistApi;
import com.garralin.landprotect_cq.bean.CommunityBean;
import com.garralin.landprotect_cq.bean.DeptBean;
import com.garralin.landprotect_cq.bean.UserRoleBean;
import com.garralin.landprotect_cq.contract.ApplyPatrolContract;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ApplyPatrolPresenter extends RxPresenter<ApplyPatrolContract.ApplyPatrolViewContract, ApplyPatrolContract.ApplyPatrolModelContract, ApplyPatrolContract.ApplyPatrolPresenterContract> implements ApplyPatrolContract.ApplyPatrolPresenterContract  {

    @Override
    public ApplyPatrolContract.ApplyPatrolPresenterContract getAction() {
        return null;
    }

    @Override
    protected ApplyPatrolContract.ApplyPatrolModelContract getModel() {
        return null;
    }

    @Override
    public void getOrganizationByRegion(String regionCode) {
        // The offline guard runs before the base-URL guard, so an offline session gets only the
        // offline message even when the URL is also empty. Both guards return before stateLoading,
        // so no loading state is left on screen.
        if (!CommonArgs.IS_ONLINE_LOGIN) {
            getView().showErrorMsg("离线登录状态，不支持使用该功能!");
            return;
        }
        if (TextUtils.isEmpty(CommonArgs.BASEURL)) {
            getView().showErrorMsg("服务地址serverurl为空");
            return;
        }
        // Loading starts only after both guards pass, and both consumers below call stateMain
        // first, so loading ends on success and on failure alike.
        getView().stateLoading();
        addSubscribe(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL)
                .create(RegistApi.class)
                .getOrganizationByRegion(regionCode)
                .compose(RxJavaUtil.transformerToMain())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        getView().stateMain();
                        // An exception thrown inside this consumer, whether from reading status or
                        // from the throw below, is routed by RxJava to the error consumer. That
                        // path still calls stateMain and shows a message.
                        String status = jsonObject.get("status").getAsString();
                        if ("ok".equalsIgnoreCase(status)) {
                            // The list stays null when data is JSON null or an empty array, so
                            // showDeptPop receives null rather than an empty list. For example,
                            // "data": [] reaches the view as null.
                            List<DeptBean> depConversionBeanList = null;
                            if (!jsonObject.get("data").isJsonNull()){
                                JsonArray dataList = jsonObject.get("data").getAsJsonArray();
                                if(dataList.size()>0){
                                    Gson gson = new Gson();
                                    // The anonymous TypeToken subclass keeps the generic
                                    // ArrayList<DeptBean> type at runtime, so Gson builds DeptBean
                                    // elements instead of plain maps.
                                    depConversionBeanList = gson.fromJson(dataList,new TypeToken<ArrayList<DeptBean>>(){}.getType());
                                }
                            }
                            getView().showDeptPop(depConversionBeanList);
                        } else {
                            // The server's message becomes the exception text, which the error
                            // consumer passes straight to showErrorMsg.
                            String message = jsonObject.get("message").getAsString();
                            throw new Exception(message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().stateMain();
                        getView().showErrorMsg(throwable.getMessage());
                    }
                })
        );
    }

    /**
     * This method uses the same guards and flow as getOrganizationByRegion. Because the response
     * is a typed HttpResponse, status, message and result come from its getters instead of raw
     * JSON. The result list is handed to showUserRolePop as it is, with no empty check.
     */
    @Override
    public void getUserRoleList(int userLevel) {
        if (!CommonArgs.IS_ONLINE_LOGIN) {
            getView().showErrorMsg("离线登录状态，不支持使用该功能!");
            return;
        }
        if (TextUtils.isEmpty(CommonArgs.BASEURL)) {
            getView().showErrorMsg("服务地址serverurl为空");
            return;
        }
        getView().stateLoading();
        addSubscribe(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL)
                .create(RegistApi.class)
                .getUserRoleList(userLevel)
                .compose(RxUtil.transToMain())
                .subscribe(new Consumer<HttpResponse<List<UserRoleBean>>>() {

                    @Override
                    public void accept(HttpResponse<List<UserRoleBean>> listHttpResponse) throws Exception {
                        getView().stateMain();
                        String status = listHttpResponse.getStatus();
                        if ("ok".equalsIgnoreCase(status)) {
                            getView().showUserRolePop(listHttpResponse.getResult());
                        } else {
                            String message = listHttpResponse.getMessage();
                            throw new Exception(message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().stateMain();
                        getView().showErrorMsg(throwable.getMessage());
                    }
                })
        );
    }

    /**获取乡镇下所有村及名称信息
     */
    @Override
    public void getCommunityList(String regionCode) {
        // The regionCode parameter is sent as the argument of getCommunityByVillageCode on
        // RegionApi, not RegistApi. The guards and the handling of the HttpResponse match
        // getUserRoleList.
        if (!CommonArgs.IS_ONLINE_LOGIN) {
            getView().showErrorMsg("离线登录状态，不支持使用该功能!");
            return;
        }
        if (TextUtils.isEmpty(CommonArgs.BASEURL)) {
            getView().showErrorMsg("服务地址serverurl为空");
            return;
        }
        getView().stateLoading();
        addSubscribe(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL)
                .create(RegionApi.class)
                .getCommunityByVillageCode(regionCode)
                .compose(RxJavaUtil.transformerToMain())
                .subscribe(new Consumer<HttpResponse<List<CommunityBean>>>() {
                    @Override
                    public void accept(HttpResponse<List<CommunityBean>> listHttpResponse) throws Exception {
                        getView().stateMain();
                        String status = listHttpResponse.getStatus();
                        if ("ok".equalsIgnoreCase(status)) {
                            getView().showCommunityPop(listHttpResponse.getResult());
                        } else {
                            String message = listHttpResponse.getMessage();
                            throw new Exception(message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().stateMain();
                        getView().showErrorMsg(throwable.getMessage());
                    }
                })
        );

    }

    /**
     * All eight arguments are forwarded unchanged and in this order to applyToGridMember, so the
     * order must match that API method's parameters. On "ok" only applySuccess is called, and
     * nothing else is read from the response.
     */
    @Override
    public void applyPatrol(String regionCode, String deptId, String postName, String userName, String rname, int userLevel, String roleId, String communityIds) {
        if (!CommonArgs.IS_ONLINE_LOGIN) {
            getView().showErrorMsg("离线登录状态，不支持使用该功能!");
            return;
        }
        if (TextUtils.isEmpty(CommonArgs.BASEURL)) {
            getView().showErrorMsg("服务地址serverurl为空");
            return;
        }
        getView().stateLoading();
        addSubscribe(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL)
                .create(RegistApi.class)
                .applyToGridMember(regionCode, deptId, postName, userName, rname, userLevel, roleId, communityIds)
                .compose(RxJavaUtil.transformerToMain())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        getView().stateMain();
                        String status = jsonObject.get("status").getAsString();
                        if ("ok".equalsIgnoreCase(status)) {
                            getView().applySuccess();
                        } else {
                            // A rejected application shows the server's message through the shared
                            // error consumer, after stateMain has already ended loading.
                            String message = jsonObject.get("message").getAsString();
                            throw new Exception(message);
                        }

                    }}, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().stateMain();
                        getView().showErrorMsg(throwable.getMessage());
                    }
                })
        );
    }



}
