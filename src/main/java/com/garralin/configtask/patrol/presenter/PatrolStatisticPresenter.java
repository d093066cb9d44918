/*
 * Backs the patrol statistics screen by fetching area totals from the server and by finding the
 * business id of the patrol task, either in a local task database or in the server's task list.
 * Network results come back on the main thread through RxUtil.transToMain and are registered with
 * addSubscribe, and each callback calls stateMain on the view before it reports data or an error.
 * getPatrolBizId runs synchronously and returns null when nothing matches, while
 * getPatrolBizIdFromServer hands its result to the view instead of returning it. Both lookups
 * choose a task whose remark equals "DTXC".
 */
package com.garralin.configtask.patrol.presenter;

import android.text.TextUtils;

import com.garralin.base.CommonArgs;
import com.garralin.configtask.patrol.api.PatrolApi;
import com.garralin.configtask.patrol.bean.PatrolStatisticsNumBean;
import com.garralin.configtask.patrol.contract.PatrolStatisticContract;
import com.garralin.configtasklib.basedb.BaseDaoFactory;
import com.garralin.configtasklib.config.Common;
import com.garralin.configtasklib.config.api.MessageApi;
import com.garralin.configtasklib.config.dao.LowerTaskNoteDao;
import com.garralin.configtasklib.config.fixtable.LowerTaskNote;
import com.garralin.configtasklib.util.CollectionUtil;
import com.garralin.core.base.RxPresenter;
import com.garralin.configtasklib.net.NetManager;
import com.garralin.core.util.NetworkUtils;
import com.garralin.core.util.RxUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PatrolStatisticPresenter extends RxPresenter<PatrolStatisticContract.PatrolStatisticViewContract,PatrolStatisticContract.PatrolStatisticModelContract,PatrolStatisticContract.PatrolStatisticPresenterContract> implements PatrolStatisticContract.PatrolStatisticPresenterContract {

    @Override
    protected PatrolStatisticContract.PatrolStatisticModelContract getModel() {
        return null;
    }

    @Override
    public PatrolStatisticContract.PatrolStatisticPresenterContract getAction() {
        return null;
    }

    @Override
    public void getOverallData(String areaCode) {
        // The request goes out without the online-login and connectivity checks and without the
        // stateLoading call used in getPatrolBizIdFromServer.
        addSubscribe(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL)
                .create(PatrolApi.class)
                .getOverallDatas(areaCode)
                .compose(RxUtil.<JsonObject>transToMain())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        getView().stateMain();
                        // A missing "status" member makes get return null and getAsString throw,
                        // and RxJava then routes that exception to the error consumer below.
                        boolean isSuccess = "ok".equalsIgnoreCase(jsonObject.get("status").getAsString());
                        if (isSuccess) {
                            PatrolStatisticsNumBean statisticsNumBean = null;
                            // Gson's get returns null only for an absent member; a JSON null value
                            // arrives as JsonNull, and getAsJsonObject on it throws into the error
                            // consumer.
                            if (!(jsonObject.get("data") == null)) {
                                JsonObject jsonObject1 = jsonObject.get("data").getAsJsonObject();
                                if(jsonObject1!=null) {
                                    Gson gson = new Gson();
                                    // The anonymous TypeToken carries the bean type, and Gson maps
                                    // the fields of "data" onto it by name.
                                    statisticsNumBean = gson.fromJson(jsonObject1, new TypeToken<PatrolStatisticsNumBean>() {
                                    }.getType());
                                }

                            }
                            // An absent "data" and a "data" that parses to nothing both end in the
                            // no-data message, even though the status was "ok".
                            if (statisticsNumBean == null)
                                getView().showErrorMsg("没用获取到数据");
                            else
                                getView().setData(statisticsNumBean);
                            return;
                        } else {
                            // Throwing here sends the server's message to the error consumer, so
                            // server refusals and transport failures are shown the same way, as
                            // throwable.toString(), for example "java.lang.Exception: " followed
                            // by the message.
                            String msg = jsonObject.get("message").getAsString();
                            throw new Exception(msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().stateMain();
                        getView().showErrorMsg(throwable.toString());
                    }
                }));
    }

    @Override
    public String getPatrolBizId() {
        try {
            //构建数据库
            File file = new File(Common.getConfigTaskDbPath());
            // mkdirs creates the directory and any missing parents so the database file below can
            // be opened; its boolean result is ignored.
            if (!file.exists())
                file.mkdirs();
            // The no-argument constructor is called reflectively with setAccessible(true), which
            // yields a fresh factory that init then binds to lowertask.db inside the config task
            // directory.
            Constructor<BaseDaoFactory> constructor = BaseDaoFactory.class
                    .getDeclaredConstructor();
            constructor.setAccessible(true);
            BaseDaoFactory temp = constructor.newInstance();
            String filePath = Common.getConfigTaskDbPath() + File.separator + "lowertask.db";
            temp.init(filePath);
            LowerTaskNoteDao bno = temp.getBaseDao(
                    LowerTaskNoteDao.class, LowerTaskNote.class);
            // A null DAO falls through to the final return null.
            if (bno != null) {
                List<LowerTaskNote> lowertaskNotes = bno.queryAll();
                if(CollectionUtil.isNotEmpty(lowertaskNotes)){
                    for(LowerTaskNote item:lowertaskNotes){
                        // The first note in queryAll order wins if its remark is "DTXC" and its
                        // locapath names an existing file or directory; notes with an empty path
                        // or a missing file are skipped.
                        if("DTXC".equals(item.remark) && !TextUtils.isEmpty(item.locapath)){
                            //如果item.locapath工程文件存在 则使用该item
                            File lowerTask  =new File(item.locapath);
                            if(lowerTask.exists()){
                                return item.bizId;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any reflection, database or file failure is printed, and the method returns null,
            // the same result as finding no match.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void getPatrolBizIdFromServer() {
        // Both guards report an error without calling stateLoading or stateMain, so the view's
        // state is left as it was.
        if (!CommonArgs.IS_ONLINE_LOGIN) {
            getView().showErrorMsg("离线登录状态，不支持使用该功能!");
            return;
        }
        if (!NetworkUtils.isConnectInternet(getView().getContxt())) {
            getView().showErrorMsg("当前网络连接不可用，请打开网络后再重试！");
            return;
        }
        getView().stateLoading();
        String configUrl = CommonArgs.BASEURL;
        addSubscribe(NetManager.getInstance().getRetrofit(configUrl).create(MessageApi.class)
                .getConfigTaskList()
                .compose(RxUtil.<JsonObject>transToMain())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        getView().stateMain();
                        // The Gson object is reparsed into org.json; getString throws if "data" is
                        // absent, and on Android a JSON array value comes back as its text, which
                        // is parsed again just below.
                        JSONObject resultObj=new JSONObject(jsonObject.toString());
                        String data = resultObj.getString("data");
                        String patrolBizId = null;
                        if (!TextUtils.isEmpty(data)) {
                            JSONArray dataArr = new JSONArray(data);
                            // Only the first task with remark "DTXC" is used; entries without
                            // "remark" are skipped, but a matched task without "id" throws into
                            // the error consumer.
                            for(int i=0;i<dataArr.length();i++){
                                JSONObject task = dataArr.getJSONObject(i);
                                if (task != null && task.has("remark") && "DTXC".equals(task.getString("remark"))) {
                                    patrolBizId=task.getString("id");
                                    break;
                                }
                            }
                        }
                        // No match is shown as a success message rather than an error; for
                        // example, "data" of "[]" leaves patrolBizId null and shows the
                        // no-patrol-task message.
                        if (!TextUtils.isEmpty(patrolBizId))
                            getView().showApproveList(patrolBizId);
                        else
                            getView().showSuccessMsg("未分配巡查任务权限");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().stateMain();
                        getView().showErrorMsg("获取信息失败："+throwable.getLocalizedMessage());
                    }
                }));
    }
}
